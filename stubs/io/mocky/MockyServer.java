/*
 * Stand-in for the www.mocky.io web service, which these machines cannot reach: serves on
 * 127.0.0.1 the documents stored under a folder (stubs/www.mocky.io) by their path, and answers 404
 * to any other path. Run by hand: java -cp target/classes io.mocky.MockyServer
 */
package io.mocky;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class MockyServer {
    public static final int PORT = 18089;

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".png") ? "image/png" : "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(PORT, new File("stubs/www.mocky.io"));
        System.out.println("Serving stubs/www.mocky.io on http://127.0.0.1:" + PORT);
    }
}

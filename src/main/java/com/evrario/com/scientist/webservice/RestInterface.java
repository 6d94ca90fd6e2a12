/*
 * Retrofit call for one fixed path; the void method with a Callback runs asynchronously.
 */
package com.evrario.com.scientist.webservice;

import com.evrario.bean.ScientistBean;

import retrofit.Callback;
import retrofit.http.GET;

public interface RestInterface
{

	@GET("/56ec4df611000029018e8d76")
	void getResponse(Callback<ScientistBean> callback);

}

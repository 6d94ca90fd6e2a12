/*
 * Holds one MyResultObject as Result; SampleClass reaches it through output.
 */
package com.evrario.bean;

public class MyOutputObject {

	private MyResultObject Result;

}

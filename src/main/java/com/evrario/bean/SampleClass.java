/*
 * Top of the nested chain: output, then Result, Institution, Assessments.
 */
package com.evrario.bean;

public class SampleClass {

	
	private MyOutputObject output;
}

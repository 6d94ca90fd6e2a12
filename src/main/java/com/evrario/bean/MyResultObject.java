/*
 * Holds one MyInstitutaionObject as Institution, linking MyOutputObject down to the assessments.
 */
package com.evrario.bean;

public class MyResultObject {

	private MyInstitutaionObject Institution;
}

/*
 * Holds the Assessments list; MyResultObject reaches it through its Institution field.
 */
package com.evrario.bean;

import java.util.ArrayList;

public class MyInstitutaionObject {
	private ArrayList<Assesment> Assessments;
	
}

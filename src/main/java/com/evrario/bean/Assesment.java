/*
 * Serializable bean holding subId, subCode and a list of AssesmentFlip items.
 */
package com.evrario.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Assesment implements Serializable{
	private String subId;
	private String subCode;
	private ArrayList<AssesmentFlip> assmntFlipped;

}

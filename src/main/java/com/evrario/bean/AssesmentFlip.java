/*
 * Empty Serializable type used as the element type of Assesment's list.
 */
package com.evrario.bean;

import java.io.Serializable;

public class AssesmentFlip implements Serializable {

}

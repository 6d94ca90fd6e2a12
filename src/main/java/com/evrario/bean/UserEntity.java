/*
 * Holds one scientist's record as plain string fields with getters and setters. Being Serializable
 * lets a whole record travel as an Intent extra; the list test reads one back under "array_list".
 * Dates are strings, so the list row joins born and died as written, with no date parsing.
 */
package com.evrario.bean;

import java.io.Serializable;

/**
 * One scientist as the web service sends it and the database stores it.
 */
public class UserEntity implements Serializable {
	/**
	 * Has no setter, so it keeps whatever value was written into the field directly; the database
	 * lookups in the tests pass ids such as "2" as strings.
	 */
	private String id;
	private String name;
	/**
	 * The row text is built as born + "-" + died, so the record 1867 and 1934 shows as
	 * "1867-1934".
	 */
	private String born;
	private String died;
	private String country;
	private String about;
	private String fame;
	private String trivia;
	private String familyLife;
	private String img;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBorn() {
		return born;
	}

	public void setBorn(String born) {
		this.born = born;
	}

	public String getDied() {
		return died;
	}

	public void setDied(String died) {
		this.died = died;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getFame() {
		return fame;
	}

	public void setFame(String fame) {
		this.fame = fame;
	}

	public String getTrivia() {
		return trivia;
	}

	public void setTrivia(String trivia) {
		this.trivia = trivia;
	}

	public String getFamilyLife() {
		return familyLife;
	}

	public void setFamilyLife(String familyLife) {
		this.familyLife = familyLife;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}

package com.evrario.bean;

import java.util.ArrayList;

/**
 * Body of the web service's response: the scientists under "users".
 */
public class ScientistBean {
	private ArrayList<UserEntity> users;

	/**
	 * Hands out the stored list itself, so changes to it reach this bean.
	 */
	public ArrayList<UserEntity> getUsers() {
		return users;
	}
}

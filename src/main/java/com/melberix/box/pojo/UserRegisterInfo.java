/*
 * Realm-persisted record of a user's id, phone and email, plus a boolean flag named password, with
 * plain accessors only.
 */
package com.melberix.box.pojo;

import io.realm.RealmObject;

public class UserRegisterInfo extends RealmObject {

	private int userId;
	/**
	 * Holds only a true/false flag, not password text; it defaults to false and isPassword reads
	 * it.
	 */
	private boolean password;
	
	private String phone;
	private String email;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public boolean isPassword() {
		return password;
	}

	public void setPassword(boolean password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}


	
}

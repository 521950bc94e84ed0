/*
 * Plain holder for the auth token taken from a sign-in response, read and written through its
 * getter and setter.
 */
package com.ebay.half.com.model;

/** Model to store the result of a sign in */
public class SignInDataModel {
	/** Attribute to store the auth token */
	private String authToken;

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}
}

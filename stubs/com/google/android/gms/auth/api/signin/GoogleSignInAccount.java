package com.google.android.gms.auth.api.signin;

/** Stand-in for Play services' signed-in Google account: its id. */
public class GoogleSignInAccount {

	private final String id;

	GoogleSignInAccount(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}

package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play services' sign-in client; see GoogleSignIn. */
public class GoogleSignInClient {

	/** Action of the sign-in intent; its result goes to GoogleSignIn.getSignedInAccountFromIntent. */
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

	GoogleSignInClient() {
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN);
	}

	/** Succeeds only while a player is signed in from an earlier interactive sign-in. */
	public Task<GoogleSignInAccount> silentSignIn() {
		if (GoogleSignIn.signedIn == null)
			return Task.forException(new ApiException(GoogleSignIn.SIGN_IN_REQUIRED));
		return Task.forResult(GoogleSignIn.signedIn);
	}

	public Task<Void> signOut() {
		GoogleSignIn.signedIn = null;
		return Task.forResult(null);
	}
}

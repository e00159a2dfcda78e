package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' Google sign-in. No Google account exists on this machine: until the
 * interactive sign-in returns a result, nobody is signed in. A result handed back from the sign-in
 * intent signs in one local player, who stays signed in for this run until signOut.
 */
public class GoogleSignIn {

	/** Status of a sign-in that was cancelled (no result data came back). */
	public static final int SIGN_IN_CANCELLED = 12501;

	/** Status of a silent sign-in while nobody is signed in. */
	public static final int SIGN_IN_REQUIRED = 4;

	static GoogleSignInAccount signedIn;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return signedIn;
	}

	/** Reads the result of the sign-in intent: any result data signs the local player in. */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null)
			return Task.forException(new ApiException(SIGN_IN_CANCELLED));
		signedIn = new GoogleSignInAccount("local");
		return Task.forResult(signedIn);
	}
}

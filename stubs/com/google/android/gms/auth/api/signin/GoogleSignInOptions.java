package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Play services' sign-in options. The stand-in sign-in always signs in the one local
 * player, so the options asked for change nothing.
 */
public class GoogleSignInOptions {

	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

	public static class Builder {

		public Builder(GoogleSignInOptions options) {
		}

		public Builder requestScopes(Scope scope, Scope... scopes) {
			return this;
		}

		public Builder requestEmail() {
			return this;
		}

		public Builder requestProfile() {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}

package com.google.android.gms.common.api;

/** Stand-in for Play services' OAuth scope: a name asked for at sign-in. */
public class Scope {

	public Scope(String name) {
	}
}

package com.google.android.gms.common.api;

/** Stand-in for Play services' OAuth scope: a name asked for at sign-in. */
public class Scope {

	private final String name;

	public Scope(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}

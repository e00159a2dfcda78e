package com.google.android.gms.common.api;

/** Stand-in for Play services' failure of a call, with its status code. */
public class ApiException extends Exception {

	private final int statusCode;

	public ApiException(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

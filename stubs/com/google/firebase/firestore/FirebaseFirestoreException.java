package com.google.firebase.firestore;

/** Stand-in for the exception a Firestore transaction's function may throw to fail it. */
public class FirebaseFirestoreException extends Exception {

	public FirebaseFirestoreException(String message) {
		super(message);
	}
}

package com.google.firebase.firestore;

/**
 * Stand-in for the Firestore database client. The server can't be reached from here; the stand-in
 * server holds no documents: queries find none and a document read finds it missing.
 */
public class FirebaseFirestore {

	private static final FirebaseFirestore instance = new FirebaseFirestore();

	public static FirebaseFirestore getInstance() {
		return instance;
	}

	public CollectionReference collection(String collectionPath) {
		return new CollectionReference(collectionPath);
	}
}

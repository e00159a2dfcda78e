package com.google.firebase.firestore;

/** Stand-in for a Firestore collection: a query over its documents and a way to one of them. */
public class CollectionReference extends Query {

	private final String path;

	CollectionReference(String path) {
		this.path = path;
	}

	public DocumentReference document(String documentPath) {
		return new DocumentReference(path + "/" + documentPath);
	}
}

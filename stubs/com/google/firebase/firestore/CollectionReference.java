package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Map;

/** Stand-in for a Firestore collection: a query over all its documents and a way to one of them. */
public class CollectionReference extends Query {

	CollectionReference(Map<String, Map<String, Object>> documents) {
		super(documents, Collections.<Map.Entry<String, Object>>emptyList());
	}

	public DocumentReference document(String documentPath) {
		return new DocumentReference(documents, documentPath);
	}
}

package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a Firestore document of the stand-in store (see FirebaseFirestore). */
public class DocumentReference {

	private final Map<String, Map<String, Object>> documents;

	private final String id;

	DocumentReference(Map<String, Map<String, Object>> documents, String id) {
		this.documents = documents;
		this.id = id;
	}

	/** Reads the document: its fields as they are now, or none when it does not exist. */
	public Task<DocumentSnapshot> get() {
		Map<String, Object> data = documents.get(id);
		return Task.forResult(new DocumentSnapshot(id, data == null ? null : new HashMap<String, Object>(data)));
	}

	public Task<Void> delete() {
		documents.remove(id);
		return Task.forResult(null);
	}

	/** The operators' part: puts the document with these fields in place of any before. Only tests call it. */
	public void testOnlySet(Map<String, Object> data) {
		documents.put(id, new HashMap<String, Object>(data));
	}
}

package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

/** Stand-in for a Firestore document; the stand-in server holds none, so a read finds it missing. */
public class DocumentReference {

	private final String path;

	DocumentReference(String path) {
		this.path = path;
	}

	public Task<DocumentSnapshot> get() {
		return Task.forResult(new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), null));
	}

	public Task<Void> delete() {
		return Task.forResult(null);
	}
}

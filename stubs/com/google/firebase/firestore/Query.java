package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/** Stand-in for a Firestore query; the stand-in server holds no documents, so it finds none. */
public class Query {

	Query() {
	}

	public Query whereEqualTo(String field, Object value) {
		return this;
	}

	public Task<QuerySnapshot> get() {
		return Task.forResult(new QuerySnapshot(new ArrayList<DocumentSnapshot>()));
	}
}

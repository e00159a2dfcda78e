package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for a Firestore query: the documents of one collection whose fields hold every value asked for. */
public class Query {

	final Map<String, Map<String, Object>> documents;

	/** Each field and the value it must equal. */
	private final List<Map.Entry<String, Object>> equalTo;

	Query(Map<String, Map<String, Object>> documents, List<Map.Entry<String, Object>> equalTo) {
		this.documents = documents;
		this.equalTo = equalTo;
	}

	public Query whereEqualTo(String field, Object value) {
		List<Map.Entry<String, Object>> filters = new ArrayList<Map.Entry<String, Object>>(equalTo);
		filters.add(new AbstractMap.SimpleImmutableEntry<String, Object>(field, value));
		return new Query(documents, filters);
	}

	public Task<QuerySnapshot> get() {
		List<DocumentSnapshot> found = new ArrayList<DocumentSnapshot>();
		for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
			if (document.getValue().entrySet().containsAll(equalTo))
				found.add(new DocumentSnapshot(document.getKey(), new HashMap<String, Object>(document.getValue())));
		}
		return Task.forResult(new QuerySnapshot(found));
	}
}

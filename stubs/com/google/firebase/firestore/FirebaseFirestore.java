package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stand-in for the Firestore database client. The server can't be reached from here, so this
 * process holds a small store of its own for the run: collections of documents (their fields) by
 * id, read in the order of their ids. The operators put documents on the server; here only a test's
 * own call to DocumentReference.testOnlySet does.
 */
public class FirebaseFirestore {

	private static final FirebaseFirestore instance = new FirebaseFirestore();

	/** Each collection's documents by id. */
	private final Map<String, Map<String, Map<String, Object>>> collections = new ConcurrentHashMap<String, Map<String, Map<String, Object>>>();

	public static FirebaseFirestore getInstance() {
		return instance;
	}

	public CollectionReference collection(String collectionPath) {
		return new CollectionReference(collections.computeIfAbsent(collectionPath,
				path -> new ConcurrentSkipListMap<String, Map<String, Object>>()));
	}

	/** Runs the function's reads and writes as one step: one transaction at a time holds the store. */
	public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
		try {
			return Task.forResult(updateFunction.apply(new Transaction()));
		} catch (FirebaseFirestoreException e) {
			return Task.forException(e);
		}
	}
}

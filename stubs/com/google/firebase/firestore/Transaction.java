package com.google.firebase.firestore;

/** Stand-in for a Firestore transaction of the stand-in store (see FirebaseFirestore.runTransaction). */
public class Transaction {

	public interface Function<TResult> {
		TResult apply(Transaction transaction) throws FirebaseFirestoreException;
	}

	Transaction() {
	}

	public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
		return documentRef.get().getResult();
	}

	public Transaction delete(DocumentReference documentRef) {
		documentRef.delete();
		return this;
	}
}

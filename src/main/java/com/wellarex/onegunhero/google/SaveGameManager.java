package com.wellarex.onegunhero.google;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.QuerySnapshot;
import com.wellarex.onegunhero.gift.FirestoreGift;
import com.wellarex.onegunhero.gift.GiftCallback;

/**
 * Gifts sent to the signed-in player, kept as documents of the Firestore "gifts" collection whose
 * "UID" field is the player's id. save fetches them for the gift callback; load claims one.
 */
public class SaveGameManager {

	private static final String GIFTS = "gifts";

	private FirebaseFirestore firestore = FirebaseFirestore.getInstance();
	private String userId;
	private GiftCallback giftCallback;

	public void onSignedIn(GoogleSignInAccount account) {
		userId = account.getId();
	}

	public void onSignedOut() {
		userId = null;
	}

	public void setGiftCallback(GiftCallback callback) {
		giftCallback = callback;
	}

	/**
	 * Fetches the player's gifts and hands the valid ones to the gift callback. Nothing is fetched
	 * while signed out or before a callback is set.
	 */
	public void save() {
		if (userId == null || giftCallback == null)
			return;
		final GiftCallback callback = giftCallback;
		firestore.collection(GIFTS).whereEqualTo("UID", userId).get()
			.addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
				@Override
				public void onSuccess(QuerySnapshot result) {
					Array<FirestoreGift> gifts = new Array<FirestoreGift>();
					for (DocumentSnapshot document : result.getDocuments()) {
						FirestoreGift gift = new FirestoreGift(document.getId(), document.getData());
						if (gift.isValid())
							gifts.add(gift);
					}
					callback.onGiftsReceived(gifts);
				}
			});
	}

	/**
	 * Claims gift giftId: only a gift still on the server is deleted there, and then onClaimed runs on
	 * the game's thread, so each gift is granted once.
	 */
	public void load(String giftId, final Runnable onClaimed) {
		if (userId == null)
			return;
		final DocumentReference document = firestore.collection(GIFTS).document(giftId);
		firestore.runTransaction(new Transaction.Function<Boolean>() {
			@Override
			public Boolean apply(Transaction transaction) throws FirebaseFirestoreException {
				DocumentSnapshot snapshot = transaction.get(document);
				if (!snapshot.exists())
					return Boolean.FALSE;
				transaction.delete(document);
				return Boolean.TRUE;
			}
		}).addOnSuccessListener(new OnSuccessListener<Boolean>() {
			@Override
			public void onSuccess(Boolean claimed) {
				if (Boolean.TRUE.equals(claimed))
					Gdx.app.postRunnable(onClaimed);
			}
		});
	}
}

package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.utils.Array;

/**
 * Callback used to handle the gifts received from Firestore.
 */
public class GiftCallback {

    /**
     * Does nothing by default; callers override it to receive the fetched gifts.
     */
    public void onGiftsReceived(Array<FirestoreGift> gifts) {}

}

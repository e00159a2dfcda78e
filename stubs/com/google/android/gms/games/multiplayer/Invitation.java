package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

/** Stand-in for Play Games' invitation to a real-time room; the stand-in service sends none. */
public interface Invitation extends Parcelable {
	String getInvitationId();
}

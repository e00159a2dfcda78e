package com.google.android.gms.games;

import android.app.Activity;

/** Stand-in for Play Games' own activity result codes. */
public class GamesActivityResultCodes {

	/** The player left the room from the waiting-room screen. */
	public static final int RESULT_LEFT_ROOM = Activity.RESULT_FIRST_USER + 1;
}

package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Games' own multiplayer screens, which the game starts for a result: the waiting
 * room of a room of the stand-in RealTimeMultiplayerClient finishes with RESULT_OK once that room is
 * full and connected. The opponent picker and the invitation inbox have nobody to show (the
 * stand-in keeps no friends and sends no invitations), so they finish at once, cancelled.
 */
public class MultiplayerScreen extends Activity {

	static final String EXTRA_ROOM_ID = "room_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RealTimeMultiplayerClient.LocalRoom room = RealTimeMultiplayerClient.find(getIntent().getStringExtra(EXTRA_ROOM_ID));
		if (room == null)
			finish();
		else
			room.await(this);
	}

	void start() {
		setResult(RESULT_OK);
		finish();
	}
}

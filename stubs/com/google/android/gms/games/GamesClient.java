package com.google.android.gms.games;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Games' game client. The game is only ever started from its own launcher here,
 * never from a Play Games notification, so there is no activation hint.
 */
public class GamesClient {

	GamesClient() {
	}

	public Task<Bundle> getActivationHint() {
		return Task.forResult(null);
	}
}

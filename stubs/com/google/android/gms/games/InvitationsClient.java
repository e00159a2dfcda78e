package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Games' invitations to real-time rooms. The stand-in RealTimeMultiplayerClient
 * sends no invitations, so the inbox (a MultiplayerScreen) has none to show.
 */
public class InvitationsClient {

	private final Activity activity;

	InvitationsClient(Activity activity) {
		this.activity = activity;
	}

	public Task<Intent> getInvitationInboxIntent() {
		return Task.forResult(new Intent(activity, MultiplayerScreen.class));
	}
}

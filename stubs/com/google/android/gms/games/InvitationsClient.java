package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Games' invitations to real-time rooms. Like the stand-in RealTimeMultiplayerClient,
 * it can't reach the multiplayer service: the inbox fails as a failed network operation.
 */
public class InvitationsClient {

	InvitationsClient() {
	}

	public Task<Intent> getInvitationInboxIntent() {
		return Task.forException(new ApiException(GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED));
	}
}

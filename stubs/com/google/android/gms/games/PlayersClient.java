package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' players: the current player is the signed-in account's. */
public class PlayersClient {

	private final GoogleSignInAccount account;

	PlayersClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public Task<Player> getCurrentPlayer() {
		return Task.forResult(new Player(account.getId()));
	}
}

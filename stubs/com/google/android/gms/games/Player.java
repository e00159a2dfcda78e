package com.google.android.gms.games;

/** Stand-in for Play Games' player. */
public class Player {

	private final String playerId;

	Player(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerId() {
		return playerId;
	}
}

package com.google.android.gms.games.multiplayer;

/** Stand-in for Play Games' multiplayer extras of the select-opponents and inbox results. */
public class Multiplayer {

	public static final String EXTRA_INVITATION = "invitation";

	public static final String EXTRA_MIN_AUTOMATCH_PLAYERS = "min_automatch_players";

	public static final String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
}

package com.google.android.gms.games.leaderboard;

/**
 * Stand-in for Play Games' leaderboard variants. The stand-in leaderboards keep one all-time public
 * list each, so these only name it.
 */
public class LeaderboardVariant {

	public static final int TIME_SPAN_ALL_TIME = 2;

	public static final int COLLECTION_PUBLIC = 0;
}

/*
 * Callback that receives a leaderboard rank and score; LeaderboardController implements it.
 */
package com.wellarex.onegunhero.leaderboard;

public interface RankListener {
	void onRankUpdated(long rank, long score);
}

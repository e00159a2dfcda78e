package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games' leaderboards: keeps each player's best score per leaderboard for this run
 * and answers ranks from the scores kept (higher scores rank first).
 */
public class LeaderboardsClient {

	/** Action of the leaderboard screen's intent; the leaderboard id is its EXTRA_LEADERBOARD_ID. */
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

	/** Best score per leaderboard id and player id. */
	private static final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();

	private final GoogleSignInAccount account;

	LeaderboardsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return Task.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
	}

	/** Keeps score when it beats the player's best on that leaderboard. */
	public Task<Void> submitScoreImmediate(String leaderboardId, long score) {
		Map<String, Long> board = scores.get(leaderboardId);
		if (board == null) {
			board = new HashMap<String, Long>();
			scores.put(leaderboardId, board);
		}
		Long best = board.get(account.getId());
		if (best == null || score > best)
			board.put(account.getId(), score);
		return Task.forResult(null);
	}

	/** The player's entry, or data holding null when the player has no score there. */
	public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
		Map<String, Long> board = scores.get(leaderboardId);
		Long best = board == null ? null : board.get(account.getId());
		if (best == null)
			return Task.forResult(new AnnotatedData<LeaderboardScore>(null));
		long rank = 1;
		for (long other : board.values()) {
			if (other > best)
				rank++;
		}
		return Task.forResult(new AnnotatedData<LeaderboardScore>(new LeaderboardScore(rank, best)));
	}
}

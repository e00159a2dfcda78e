package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games services: hands out the stand-in clients for the signed-in account.
 */
public class Games {

	/** Result extra of the select-opponents screen: the ids of the players chosen. */
	public static final String EXTRA_PLAYER_IDS = "players";

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient(account);
	}

	public static VideosClient getVideosClient(Activity activity, GoogleSignInAccount account) {
		return new VideosClient();
	}

	public static RealTimeMultiplayerClient getRealTimeMultiplayerClient(Activity activity, GoogleSignInAccount account) {
		return new RealTimeMultiplayerClient(activity, account);
	}

	public static InvitationsClient getInvitationsClient(Activity activity, GoogleSignInAccount account) {
		return new InvitationsClient(activity);
	}

	public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
		return new PlayersClient(account);
	}

	public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
		return new GamesClient();
	}

	public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
		return new SnapshotsClient(account);
	}
}

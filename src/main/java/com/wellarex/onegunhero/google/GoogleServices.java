/*
 * Owns the Google sign-in client and the per-feature managers, and passes sign-in state to all of
 * them: onConnected hands the account to achievements, leaderboards, multiplayer and save games,
 * and onDisconnected signs each of them out. Sign-in happens either silently or through the
 * sign-in activity, whose result must be forwarded to onActivityResult along with the results of
 * the other Play Games screens. Public feature methods check isSignedIn first and then act, start
 * sign-in, or do nothing.
 */
package com.wellarex.onegunhero.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.wellarex.onegunhero.R;
import com.wellarex.onegunhero.gift.GiftCallback;
import com.wellarex.onegunhero.leaderboard.RankListener;
import com.wellarex.onegunhero.multiplayer.net.NetClient;

public class GoogleServices {
	private static final int RC_SIGN_IN = 9001;

	private Activity activity;
	/**
	 * Run once after an interactive sign-in succeeds; onActivityResult clears it after any result,
	 * so it never carries over to a later sign-in.
	 */
	private Runnable pendingCallback;
	private GoogleSignInClient signInClient;
	private AchievementsManager achievements;
	private LeaderboardManager leaderboards;
	private CaptureOverlayHelper invitations;
	private GoogleRealtimeClient multiplayer;
	private SaveGameManager saveGame;

	public GoogleServices(Activity activity) {
		this.activity = activity;

		// Play Games sign-in extended with the Drive app-folder scope plus email and profile.
		signInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Drive.SCOPE_APPFOLDER).requestEmail().requestProfile().build());
		achievements = new AchievementsManager(activity);
		leaderboards = new LeaderboardManager(activity);
		invitations = new CaptureOverlayHelper(activity);
		multiplayer = new GoogleRealtimeClient(activity);
		saveGame = new SaveGameManager();

	}

	public boolean isSignedIn() {
		// Based on the last signed-in account stored on the device.
		return GoogleSignIn.getLastSignedInAccount(activity) != null;
	}

	public void signIn(Runnable callback) {
		pendingCallback = callback;
		activity.startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_IN);
	}

	public void signInSilently() {
		Log.d("GoogleServices", "signInSilently()");

		signInClient.silentSignIn().addOnCompleteListener(
			activity,
			new OnCompleteListener<GoogleSignInAccount>() {
				@Override
				public void onComplete(Task<GoogleSignInAccount> task) {
					// Either outcome reaches the managers, so a failed silent sign-in leaves them
					// all signed out.
					if (task.isSuccessful()) {
						Log.d("GoogleServices", "signInSilently(): success");
						onConnected(task.getResult());
					}
					else {
						Log.d("GoogleServices", "signInSilently(): failure", task.getException());
						onDisconnected();
					}
				}
			});
	}

	public void signOut(final Runnable callback) {
		Log.d("GoogleServices", "signOut()");

		if (!isSignedIn()) {
			Log.w("GoogleServices",
					"signOut() called, but was not signed in!");
			return;
		}

		signInClient.signOut().addOnCompleteListener(activity,
			new OnCompleteListener<Void>() {
				@Override
				public void onComplete(Task<Void> task) {
					boolean successful = task.isSuccessful();
					// The callback runs only on success, but the managers are signed out either
					// way.
					if (successful) callback.run();
					Log.d("GoogleServices", "signOut(): " + (successful ? "success" : "failed"));
					onDisconnected();
				}
			});
	}

	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Log.d("GoogleServices", "onConnected()");

		achievements.onSignedIn(googleSignInAccount);
		leaderboards.onSignedIn(googleSignInAccount);
		multiplayer.onConnected(googleSignInAccount);
		saveGame.onSignedIn(googleSignInAccount);
	}

	private void onDisconnected() {
		Log.d("GoogleServices", "onDisconnected()");

		achievements.onSignedOut();
		leaderboards.onSignedOut();
		multiplayer.onDisconnected();
		saveGame.onSignedOut();
	}

	public void showLeaderboard(String id) {
		// When signed out, sign-in starts with no follow-up callback, so the leaderboard is not
		// shown until the user asks again.
		if (isSignedIn())
			leaderboards.showLeaderboard(id);
		else
			signIn(null);
	}

	public void incrementAchievement(String id, int amount) {
		// Submits amount as a leaderboard score under id; nothing happens when signed out.
		if (isSignedIn())
			leaderboards.submitScore(id, amount);
	}

	public void showAchievements() {
		if (isSignedIn())
			achievements.showAchievements();
		else
			signIn(null);
	}

	public void reconnect() {
		signInSilently();
	}

	public void onActivityResult(int request, int response, Intent data) {
		if (request == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

			// getResult throws ApiException on failure; an empty or missing exception message is
			// replaced with a generic string.
			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);
				onConnected(account);

				if (pendingCallback != null)
					pendingCallback.run();
			} catch (ApiException exception) {
				String message = exception.getMessage();

				if (message == null || message.isEmpty())
					message = activity.getString(R.string.signin_other_error);

				onDisconnected();

				new AlertDialog.Builder(activity).setMessage(message)
					.setNeutralButton(android.R.string.ok, null).show();
			}
		} else {
			// Results other than sign-in go to both achievements and multiplayer, and each acts on
			// its own request codes.
			achievements.onActivityResult(request, response, data);
			multiplayer.onActivityResult(request, response, data);
		}

		pendingCallback = null;
	}

	public void setResultListener(AchievementsManager.ResultListener listener) {
		achievements.setResultListener(listener);
	}

	public void loadCurrentScore(String id, RankListener listener) {
		leaderboards.loadCurrentScore(id, listener);
	}

	public void onStop() {
		invitations.showCaptureOverlay();
	}

	public void onDestroy() {
	}

	public void startMultiplayer() {
		// Calls the multiplayer client's onStop, which leaves any current room and clears the
		// keep-screen-on flag.
		multiplayer.onStop();
	}

	public void saveGameNow() {
		saveGame.save();
	}

	public NetClient getMultiplayerClient() {
		// The same client instance for the life of this object, so game code and forwarded
		// activity results share room state.
		return multiplayer;
	}

	public void loadGame(String id, Runnable callback) {
		saveGame.load(id, callback);
	}

	public void setGiftCallback(GiftCallback callback) {
		saveGame.setGiftCallback(callback);
	}
}

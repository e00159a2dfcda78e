package com.wellarex.onegunhero.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Cloud saves through Play Games saved games. showAchievements opens the saved-games screen; a save
 * picked there is loaded into the game, and asking for a new one saves the game's current bytes.
 * The client exists only between onSignedIn and onSignedOut.
 */
public class AchievementsManager {

	/** The game whose progress is saved and loaded. */
	public interface ResultListener {
		void loadSaveBytes(byte[] bytes);

		byte[] getSaveBytes();
	}

	/**
	 * GoogleServices forwards every non-sign-in result here, so this code must differ from the
	 * sign-in, leaderboard, capture and room codes.
	 */
	private static final int RC_SAVED_GAMES = 9009;

	private Activity activity;
	private SnapshotsClient snapshotsClient;
	private ResultListener resultListener;

	public AchievementsManager(Activity activity) {
		this.activity = activity;
	}

	public void onSignedIn(GoogleSignInAccount account) {
		snapshotsClient = Games.getSnapshotsClient(activity, account);
	}

	public void onSignedOut() {
		snapshotsClient = null;
	}

	public void setResultListener(ResultListener listener) {
		resultListener = listener;
	}

	public void showAchievements() {
		if (snapshotsClient == null)
			return;
		snapshotsClient.getSelectSnapshotIntent("Saved games", true, true, 5)
			.addOnSuccessListener(new OnSuccessListener<Intent>() {
				@Override
				public void onSuccess(Intent intent) {
					activity.startActivityForResult(intent, RC_SAVED_GAMES);
				}
			});
	}

	public void onActivityResult(int request, int response, Intent data) {
		if (request != RC_SAVED_GAMES || data == null || snapshotsClient == null || resultListener == null)
			return;

		if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
			SnapshotMetadata metadata = data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
			final SnapshotsClient client = snapshotsClient;
			client.open(metadata.getUniqueName(), false)
				.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
					@Override
					public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
						Snapshot snapshot = result.getData();
						resultListener.loadSaveBytes(snapshot.getSnapshotContents().readFully());
						client.discardAndClose(snapshot);
					}
				});
		} else if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
			final SnapshotsClient client = snapshotsClient;
			client.open("save" + System.currentTimeMillis(), true)
				.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
					@Override
					public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {
						Snapshot snapshot = result.getData();
						snapshot.getSnapshotContents().writeBytes(resultListener.getSaveBytes());
						client.commitAndClose(snapshot, SnapshotMetadataChange.EMPTY_CHANGE);
					}
				});
		}
	}
}

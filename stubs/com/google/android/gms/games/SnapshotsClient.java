package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games' saved games: keeps each player's saves by name for this run. The
 * saved-games screen answers through its activity result: EXTRA_SNAPSHOT_METADATA names a save
 * picked, EXTRA_SNAPSHOT_NEW asks for a new one.
 */
public class SnapshotsClient {

	public static final String ACTION_SELECT_SNAPSHOT = "com.google.android.gms.games.SELECT_SNAPSHOT";

	public static final String EXTRA_SNAPSHOT_METADATA = "snapshot_metadata";

	public static final String EXTRA_SNAPSHOT_NEW = "snapshot_new";

	/** Status of opening a save that does not exist. */
	public static final int SNAPSHOT_NOT_FOUND = 26570;

	/** Saved bytes per player id and save name. */
	private static final Map<String, Map<String, byte[]>> saves = new HashMap<String, Map<String, byte[]>>();

	private final GoogleSignInAccount account;

	SnapshotsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	/** A save opened, or a conflict between two versions of it; the stand-in has no conflicts. */
	public static class DataOrConflict<T> {

		private final T data;

		DataOrConflict(T data) {
			this.data = data;
		}

		public T getData() {
			return data;
		}
	}

	public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
		return Task.forResult(new Intent(ACTION_SELECT_SNAPSHOT));
	}

	public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
		byte[] bytes = savesOfPlayer().get(fileName);
		if (bytes == null && !createIfNotFound)
			return Task.forException(new ApiException(SNAPSHOT_NOT_FOUND));
		return Task.forResult(new DataOrConflict<Snapshot>(new Snapshot(new SnapshotMetadata(fileName), bytes)));
	}

	public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
		savesOfPlayer().put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
		return Task.forResult(snapshot.getMetadata());
	}

	/** Closes a save opened for reading, leaving it as it was. */
	public Task<Void> discardAndClose(Snapshot snapshot) {
		return Task.forResult(null);
	}

	private Map<String, byte[]> savesOfPlayer() {
		Map<String, byte[]> playerSaves = saves.get(account.getId());
		if (playerSaves == null) {
			playerSaves = new HashMap<String, byte[]>();
			saves.put(account.getId(), playerSaves);
		}
		return playerSaves;
	}
}

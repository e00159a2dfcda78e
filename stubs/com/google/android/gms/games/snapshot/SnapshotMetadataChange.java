package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games' change to a save's description; the stand-in keeps no description but the name. */
public class SnapshotMetadataChange {

	public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}

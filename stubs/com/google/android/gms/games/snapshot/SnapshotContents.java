package com.google.android.gms.games.snapshot;

/** Stand-in for Play Games' contents of an open save. */
public class SnapshotContents {

	private byte[] bytes;

	SnapshotContents(byte[] bytes) {
		this.bytes = bytes == null ? new byte[0] : bytes.clone();
	}

	public byte[] readFully() {
		return bytes.clone();
	}

	public boolean writeBytes(byte[] content) {
		bytes = content.clone();
		return true;
	}
}

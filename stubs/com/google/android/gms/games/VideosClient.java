package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' video recording: hands out the intent of the capture overlay. */
public class VideosClient {

	public static final String ACTION_CAPTURE_OVERLAY = "com.google.android.gms.games.CAPTURE_OVERLAY";

	VideosClient() {
	}

	public Task<Intent> getCaptureOverlayIntent() {
		return Task.forResult(new Intent(ACTION_CAPTURE_OVERLAY));
	}
}

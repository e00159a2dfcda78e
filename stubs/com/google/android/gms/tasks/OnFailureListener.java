package com.google.android.gms.tasks;

/** Stand-in for Play services' listener of a Task that failed. */
public interface OnFailureListener {
	void onFailure(Exception e);
}

package com.google.android.gms.tasks;

/** Stand-in for Play services' listener of a Task that succeeded. */
public interface OnSuccessListener<TResult> {
	void onSuccess(TResult result);
}

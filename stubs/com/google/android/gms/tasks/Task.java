package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Play services' Task: the result of a call to the stand-in Play services. Every task
 * here is complete when it is handed out, so each listener runs at once on the calling thread.
 */
public class Task<TResult> {

	private final TResult result;

	private final Exception exception;

	private Task(TResult result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	/** A task that succeeded with result. */
	public static <T> Task<T> forResult(T result) {
		return new Task<T>(result, null);
	}

	/** A task that failed with exception. */
	public static <T> Task<T> forException(Exception exception) {
		return new Task<T>(null, exception);
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public Exception getException() {
		return exception;
	}

	public TResult getResult() {
		if (exception != null)
			throw new IllegalStateException(exception);
		return result;
	}

	/** The result, or the failure thrown as X when it is one. */
	public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
		if (exceptionType.isInstance(exception))
			throw exceptionType.cast(exception);
		return getResult();
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		listener.onComplete(this);
		return this;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		if (exception == null)
			listener.onSuccess(result);
		return this;
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		if (exception != null)
			listener.onFailure(exception);
		return this;
	}
}

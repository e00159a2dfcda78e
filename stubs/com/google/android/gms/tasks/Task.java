package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' Task: the result of a call to the stand-in Play services. Every task
 * here is complete when it is handed out; as in Play services, a listener added to it runs after
 * the call has returned, on the main thread (posted to the main looper), never inside the call.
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

	private static void post(Runnable listenerCall) {
		new Handler(Looper.getMainLooper()).post(listenerCall);
	}

	public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
		post(() -> listener.onComplete(this));
		return this;
	}

	public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
		if (exception == null)
			post(() -> listener.onSuccess(result));
		return this;
	}

	public Task<TResult> addOnFailureListener(OnFailureListener listener) {
		if (exception != null)
			post(() -> listener.onFailure(exception));
		return this;
	}
}

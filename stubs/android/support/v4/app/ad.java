package android.support.v4.app;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the support library's TaskStackBuilder (shrunk to the name ad): hands each call on to
 * android.app.TaskStackBuilder.
 */
public class ad {

	private final TaskStackBuilder builder;

	private ad(Context context) {
		builder = TaskStackBuilder.create(context);
	}

	/** create */
	public static ad a(Context context) {
		return new ad(context);
	}

	/** addParentStack */
	public ad a(Class<?> activityClass) {
		builder.addParentStack(activityClass);
		return this;
	}

	/** addNextIntent */
	public ad a(Intent intent) {
		builder.addNextIntent(intent);
		return this;
	}

	/** getPendingIntent */
	public PendingIntent a(int requestCode, int flags) {
		return builder.getPendingIntent(requestCode, flags);
	}
}

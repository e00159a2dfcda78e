package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the support library's NotificationCompat (shrunk to the name v): its Builder c hands
 * each call on to android.app.Notification.Builder.
 */
public class v {

	public static class c {

		private final Notification.Builder builder;

		public c(Context context) {
			builder = new Notification.Builder(context);
		}

		/** setContentTitle */
		public c a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		/** setContentText */
		public c b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		/** setAutoCancel */
		public c a(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		/** setSound */
		public c a(Uri sound) {
			builder.setSound(sound);
			return this;
		}

		/** setSmallIcon */
		public c a(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		/** setContentIntent */
		public c a(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		/** build */
		public Notification b() {
			return builder.build();
		}
	}
}

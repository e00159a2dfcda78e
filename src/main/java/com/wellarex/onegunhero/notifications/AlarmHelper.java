/*
 * Static helpers for delayed broadcasts and notifications. scheduleAlarm enables the receiver
 * component and sets a one-shot wake-up alarm after a relative delay. cancelAlarm disables that
 * component and cancels the alarm that matches the same class and id. The id is the PendingIntent
 * request code, so schedule and cancel must use the same class and id to refer to one alarm. The
 * notification methods use their id both as the notification id and as the content intent's
 * request code.
 */
package com.wellarex.onegunhero.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import com.wellarex.onegunhero.R;

import java.util.Calendar;

public class AlarmHelper {

    public static void scheduleAlarm(Context context, Class<?> cls, int hour, int minute, int id) {
        Calendar calendar = Calendar.getInstance();
        // Hour and minute are added to the current time, not set as a clock time: called at 10:30
        // with hour 2 and minute 45, the alarm fires at 13:15.
        calendar.add(Calendar.HOUR, hour);
        calendar.add(Calendar.MINUTE, minute);
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        // The receiver component is enabled so the broadcast can be delivered; DONT_KILL_APP keeps
        // the running app from being stopped by the change.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        // FLAG_UPDATE_CURRENT reuses any PendingIntent for the same class and id, so scheduling
        // again with that id replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancelAlarm(Context context, Class<?> cls, int id) {
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        Intent intent = new Intent(context, cls);
        // An equal intent and id give back the PendingIntent that scheduleAlarm registered, which
        // is what AlarmManager matches when cancelling.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && sender != null) {
            alarmManager.cancel(sender);
            // Cancelling the PendingIntent itself removes it from the system, so it can no longer
            // be fired.
            sender.cancel();
        }
    }

    public static void showNotification(Context con, Class<?> cls, String title, String content, int id) {
        // Uses "empty" as both the extra's key and its value.
        AlarmHelper.showNotificationWithExtra(con, cls, title, content, id, "empty");
    }

    public static void showNotificationWithExtra(Context con, Class<?> cls, String title, String content, int id, String extra) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(con, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same string is both key and value, so the opened activity can test for the key
        // alone.
        intent.putExtra(extra, extra);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(con);
        // The parent stack makes Back from the opened activity go to its declared parent rather
        // than leave the app.
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(intent);
        // Reusing the notification id as the request code gives each notification its own content
        // intent, and posting the same id again replaces both.
        PendingIntent pIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder notification = new Notification.Builder(con)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pIntent);

        Notification n = notification.build();
        notificationManager.notify(id, n);
    }
}

/*
 * Broadcast receiver that, whenever it is triggered, posts a fixed new-missions notification
 * through AlarmHelper with id 101, AndroidLauncher.class and the MISSIONS key.
 */
package com.wellarex.onegunhero.missions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarex.onegunhero.AndroidLauncher;
import com.wellarex.onegunhero.levels.NotificationKeys;
import com.wellarex.onegunhero.notifications.AlarmHelper;

public class MissionsAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmHelper.showNotificationWithExtra(context, AndroidLauncher.class, "One Gun: Stickman", "New missions are available! =)", 101, NotificationKeys.MISSIONS);
    }
}

/*
 * Handles the offline-mining alarm broadcast by showing a notification with a fixed title and text
 * that opens AndroidLauncher. Nothing is read from the incoming intent.
 */
package com.wellarex.onegunhero.offlineminig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellarex.onegunhero.AndroidLauncher;
import com.wellarex.onegunhero.notifications.AlarmHelper;

public class OfflineMiningAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmHelper.showNotification(context, AndroidLauncher.class, "One Gun: Stickman", "Take your money! =)", 100);
    }
}

package com.wellarex.onegunhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.missions.MissionsAlarmReceiver;
import com.wellarex.onegunhero.screens.DefaultScreen;
import com.wellarex.onegunhero.screens.NamedScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The program started as its users start it: the launcher activity on the phone (Robolectric, see TestPhone). */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Before
    public void setUp() throws Exception {
        TestPhone.reset();
    }

    @Test
    public void firstStartShowsTheMainMenu() throws Exception {
        assertSame(DefaultScreen.class, TestPhone.start(null).finishLoading().getClass());
        assertTrue(GameRenderer.instance.uiStage.getActors().contains(MainMenu.instance, true));
        // The version label asks the launcher (GameFacade.getToken), which reads the installed package.
        assertEquals("1.0:1", MainMenu.instance.versionLabel.getText().toString());
    }

    @Test
    public void pauseSavesAndTheNextStartRestores() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        Game.getInstance().addCoins(1234);
        long coins = Game.getInstance().getCoins();
        phone.pause();

        TestPhone.start(null);
        assertEquals(coins, Game.getInstance().getCoins());
    }

    /** With a save, the notification of the missions alarm starts the game in its launch mode: the menu with the missions window open. */
    @Test
    public void missionsNotificationOpensTheMissionsWindow() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        assertFalse(MainMenu.instance.rankPanel.panel.isVisible());
        phone.pause();

        // The missions alarm that the pause scheduled goes off; the player taps its notification.
        Context context = RuntimeEnvironment.getApplication();
        for (ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(MissionsAlarmReceiver.class.getName()))
                alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tapped = shadowOf(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(101).contentIntent)
                .getSavedIntent();

        assertSame(NamedScreen.class, TestPhone.start(tapped).finishLoading().getClass());
        assertTrue(MainMenu.instance.rankPanel.panel.isVisible());
    }
}

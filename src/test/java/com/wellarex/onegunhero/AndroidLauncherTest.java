package com.wellarex.onegunhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wellarex.onegunhero.analytics.EventTracker;
import com.wellarex.onegunhero.booster.BoosterItemWidget;
import com.wellarex.onegunhero.booster.BoosterManager;
import com.wellarex.onegunhero.booster.BoosterWindow;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.ads.NoVideoDialog;
import com.wellarex.onegunhero.l.map.MinePoint;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.StatMaps;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.missions.MissionsAlarmReceiver;
import com.wellarex.onegunhero.offlineminig.OfflineMiningAlarmReceiver;
import com.wellarex.onegunhero.screens.DefaultScreen;
import com.wellarex.onegunhero.screens.NamedScreen;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.ui.inventory.ItemData;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.TimeUtils2;

import java.lang.reflect.Field;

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
        Game game = Game.getInstance();
        game.addCoins(1234);
        Hero hero = game.getHero();
        hero.addXp(new HeroLevel(1, 0).getNextLevelXp());
        hero.learnPassiveSkill(PassiveStatIds.hpId);
        hero.equipItem(Equipment.helmetSlot, ThingModel.create("ancient_helmet", "B",
                StatMaps.toMap(Stat.create(StatIds.hpKey, Stat.FLAT, 7, 0, 0))));
        hero.equipItem(Equipment.weaponSlot, ThingGenerator.generateQuality("pistol", "B"));
        ItemData shotgun = new ItemData(ThingModel.create("shotgun", "B"));
        shotgun.x = 2;
        game.getInventory().getSlots().add(shotgun);
        // A won battle on the menu's map point, then its mine upgraded.
        game.setCurrentPoint("green_mine0");
        ((MinePoint) game.getMapModel().getPoint("green_mine0")).upgrade();
        phone.pause();
        String saved = GamePrefs.getInstance().loadData();

        TestPhone.start(null);
        Game loaded = Game.getInstance();
        assertEquals(game.getCoins(), loaded.getCoins());
        assertEquals(hero.getLevel(), loaded.getHero().getLevel());
        // The stats come back from the loaded items and skills.
        assertEquals(hero.getMaxHp(), loaded.getHero().getMaxHp(), 0.001f);
        assertEquals(hero.getDamage(), loaded.getHero().getDamage(), 0.001f);
        assertEquals("pistol", loaded.getHero().getEquippedItem(Equipment.weaponSlot).getId());
        assertEquals("shotgun", loaded.getInventory().getSlots().peek().thing.getId());
        assertEquals(2, loaded.getInventory().getSlots().peek().x);
        MinePoint mine = (MinePoint) loaded.getMapModel().getPoint("green_mine0");
        assertTrue(mine.isOpen());
        assertEquals(2, mine.getLevel());
        assertTrue(loaded.isPendingCapture());
        assertTrue(loaded.getLastOnlineTime() > 0);
        assertEquals(saved, Game.serialize());
    }

    /** A start offers the boosters window to a hero of level 2 or more while its toggle is on; the way back home from a battle does not. */
    @Test
    public void aStartWithALevelTwoSaveOffersTheBoostersUntilTheToggleIsOff() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        Game.getInstance().getHero().addXp(new HeroLevel(1, 0).getNextLevelXp());
        phone.pause();

        phone = TestPhone.start(null);
        phone.finishLoading();
        BoosterWindow boosters = MainMenu.instance.boosters.window;
        assertTrue(boosters.isVisible());
        TestGame.tap(boosters.closeButton);
        TestGame.tap(TestGame.portal().battleBtn);
        phone.finishLoading();
        TestGame.tap(GameHud.instance.optionsButton);
        TestGame.tap(GameHud.instance.settingsWindow.homeButton);
        phone.finishLoading();
        boosters = MainMenu.instance.boosters.window;
        assertFalse(boosters.isVisible());

        TestGame.tap(MainMenu.instance.optionsButton);
        TestGame.tap(MainMenu.instance.optionsPanel.boostersButton);
        TestGame.tap(boosters.toggleButton);
        phone.frame();
        phone.pause();
        TestPhone.start(null).finishLoading();
        assertFalse(MainMenu.instance.boosters.window.isVisible());
    }

    /** With a save, the notification of the missions alarm starts the game in its launch mode: the menu with the missions window open. */
    @Test
    public void missionsNotificationOpensTheMissionsWindow() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        assertFalse(MainMenu.instance.missions.panel.isVisible());
        phone.pause();

        // The missions alarm that the pause scheduled goes off; the player taps its notification.
        Intent tapped = notificationTap(alarmOf(MissionsAlarmReceiver.class), 101);

        assertSame(NamedScreen.class, TestPhone.start(tapped).finishLoading().getClass());
        assertTrue(MainMenu.instance.missions.panel.isVisible());
    }

    private static ScheduledAlarm alarmOf(Class<?> receiver) {
        Context context = RuntimeEnvironment.getApplication();
        for (ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
                return alarm;
        return null;
    }

    /** The alarm goes off: the intent that a tap on the notification (that id) it shows starts. */
    private static Intent notificationTap(ScheduledAlarm alarm, int id) throws Exception {
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent();
    }

    /** Pause sets the offline-mining alarm 3 h ahead, its notification opens the game, and coming back cancels it. */
    @Test
    public void offlineMiningAlarmIsSetOnPauseAndCancelledOnResume() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        long paused = System.currentTimeMillis();
        phone.pause();
        ScheduledAlarm mining = alarmOf(OfflineMiningAlarmReceiver.class);
        assertNotNull(mining);
        assertEquals(paused + 3 * TimeUtils2.hourMillis, mining.triggerAtTime, TimeUtils2.minuteMillis);

        Intent tapped = notificationTap(mining, 100);
        assertEquals(AndroidLauncher.class.getName(), tapped.getComponent().getClassName());

        phone.controller.resume();
        phone.frame();
        assertNull(alarmOf(OfflineMiningAlarmReceiver.class));
    }

    /** A booster's video asked for on the phone: the ad service has none, so the game says so and grants nothing. */
    @Test
    public void noRewardedVideoShowsTheNoVideoDialogAndGrantsNothing() throws Exception {
        TestPhone.start(null).finishLoading();
        TestGame.tap(MainMenu.instance.optionsButton);
        TestGame.tap(MainMenu.instance.optionsPanel.boostersButton);
        NoVideoDialog noVideo = TestGame.findAll(MainMenu.instance, NoVideoDialog.class).first();
        assertFalse(noVideo.isVisible());
        TestGame.tap(TestGame.findAll(MainMenu.instance, BoosterItemWidget.class).get(1).upgradeButton);

        assertTrue(noVideo.isVisible());
        assertEquals(1f, BoosterManager.getCoinMultiplier(), 0f);
        TestGame.tap(noVideo.okButton);
        assertFalse(noVideo.isVisible());
    }

    /** Analytics events reach Firebase with their params; the remote-config defaults answer the game's ConfigValues. */
    @Test
    public void eventsReachAnalyticsAndRemoteDefaultsAnswerTheGame() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        Bundle[] logged = { null };
        Field tracker = AndroidLauncher.class.getDeclaredField("eventTracker");
        tracker.setAccessible(true);
        Field firebase = EventTracker.class.getDeclaredField("analytics");
        firebase.setAccessible(true);
        firebase.set(tracker.get(phone.activity), new FirebaseAnalytics() {
            @Override
            public void logEvent(String name, Bundle params) {
                if (name.equals("booster_can_show")) logged[0] = params;
            }
        });

        TestGame.tap(MainMenu.instance.optionsButton);
        TestGame.tap(MainMenu.instance.optionsPanel.boostersButton);
        BoosterWindow boosters = TestGame.findAll(MainMenu.instance, BoosterWindow.class).first();
        TestGame.tap(boosters.toggleButton);
        assertNotNull(logged[0]);
        // Shown at launch by default: the toggle turns it off.
        assertEquals("false", logged[0].getString("val"));

        assertEquals(5000, GameFacade.getStore().getAmount("bitcoin5k"));
        assertEquals(2.0, GameFacade.getStore().getDouble("offline_mining_remote_key"), 0.0);
        // The booster window tells the time booster's length from the remote default of 10 minutes.
        boolean told = false;
        for (Label label : TestGame.findAll(boosters, Label.class))
            told |= label.getText().toString().contains("is 10 minutes");
        assertTrue(told);
    }
}

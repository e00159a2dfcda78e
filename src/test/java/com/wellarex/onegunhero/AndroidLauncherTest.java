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
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.map.MinePoint;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.StatMaps;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.missions.MissionsAlarmReceiver;
import com.wellarex.onegunhero.screens.DefaultScreen;
import com.wellarex.onegunhero.screens.NamedScreen;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.ui.inventory.ItemData;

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
        assertEquals("shotgun", loaded.getInventory().getSlots().first().thing.getId());
        assertEquals(2, loaded.getInventory().getSlots().first().x);
        MinePoint mine = (MinePoint) loaded.getMapModel().getPoint("green_mine0");
        assertTrue(mine.isOpen());
        assertEquals(2, mine.getLevel());
        assertTrue(loaded.isPendingCapture());
        assertTrue(loaded.getLastOnlineTime() > 0);
        assertEquals(saved, Game.serialize());
    }

    /** Cloud save: the bytes the launcher hands to the saved-games service, loaded back over the running game. */
    @Test
    public void cloudSavedBytesLoadBackOverTheRunningGame() throws Exception {
        TestPhone phone = TestPhone.start(null);
        phone.finishLoading();
        long coins = Game.getInstance().getCoins();
        byte[] bytes = phone.activity.getSaveBytes();
        Game.getInstance().addCoins(50);

        phone.activity.loadSaveBytes(bytes);
        phone.frame();
        assertEquals(coins, Game.getInstance().getCoins());
        assertSame(NamedScreen.class, OneGunHeroGame.instance.getScreen().getClass());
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

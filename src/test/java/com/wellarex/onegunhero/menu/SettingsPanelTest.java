package com.wellarex.onegunhero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.VideosClient;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.TestPhone;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.playgames.PlayGamesDialog;
import com.wellarex.onegunhero.screens.NamedScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The menu's diskette opens the Play Games dialog on the phone (Robolectric, see TestPhone). */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {

    private TestPhone phone;

    @Before
    public void setUp() throws Exception {
        TestPhone.reset();
        phone = TestPhone.start(null);
        phone.finishLoading();
    }

    @After
    public void tearDown() {
        // The stand-in sign-in keeps its player for the whole run.
        if (GoogleSignIn.getLastSignedInAccount(phone.activity) != null)
            phone.activity.runOnBackground(() -> { });
    }

    /** A frame passes, then the screen that the last button started answers, as the phone hands its result to the launcher. */
    private Intent answer(Intent result) {
        phone.frame();
        ShadowActivity.IntentForResult started = shadowOf(phone.activity).getNextStartedActivityForResult();
        shadowOf(phone.activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        return started.intent;
    }

    @Test
    public void signInCloudSaveRecordVideoAndSignOut() throws Exception {
        TestGame.tap(MainMenu.instance.diskette);
        PlayGamesDialog dialog = TestGame.findAll(MainMenu.instance, PlayGamesDialog.class).first();
        assertTrue(dialog.isVisible());
        assertEquals(Touchable.disabled, dialog.cloudSaveButton.getTouchable());

        TestGame.tap(dialog.signInButton);
        answer(new Intent());
        assertTrue(dialog.signInButton.label.textEquals(Translator.translate("sign_out")));
        assertEquals(Touchable.enabled, dialog.cloudSaveButton.getTouchable());

        // Cloud save: the saved-games screen asks for a new save, which gets the game's bytes;
        // picked later, that save is loaded over the running game.
        long coins = Game.getInstance().getCoins();
        TestGame.tap(dialog.cloudSaveButton);
        answer(new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW, true));
        phone.frame();
        Game.getInstance().addCoins(50);

        TestGame.tap(dialog.recordVideoButton);
        assertEquals(VideosClient.ACTION_CAPTURE_OVERLAY, answer(null).getAction());

        TestGame.tap(dialog.signInButton);
        phone.frame();
        assertTrue(dialog.signInButton.label.textEquals(Translator.translate("sign_in")));
        assertEquals(Touchable.disabled, dialog.recordVideoButton.getTouchable());

        TestGame.tap(dialog.signInButton);
        answer(new Intent());
        TestGame.tap(dialog.cloudSaveButton);
        answer(new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata(savedName())));
        phone.frame();
        assertEquals(coins, Game.getInstance().getCoins());
        assertSame(NamedScreen.class, OneGunHeroGame.instance.getScreen().getClass());
    }

    /** The name of the latest save ("save" + time) that the stand-in holds for the signed-in player. */
    @SuppressWarnings("unchecked")
    private String savedName() throws Exception {
        Field saves = SnapshotsClient.class.getDeclaredField("saves");
        saves.setAccessible(true);
        String player = GoogleSignIn.getLastSignedInAccount(phone.activity).getId();
        return Collections.max(((Map<String, Map<String, byte[]>>) saves.get(null)).get(player).keySet());
    }
}

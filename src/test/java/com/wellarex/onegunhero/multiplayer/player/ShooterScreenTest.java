package com.wellarex.onegunhero.multiplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.MultiplayerScreen;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.TestPhone;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.google.GoogleRealtimeClient;
import com.wellarex.onegunhero.multiplayer.LeaveRoomMenu;
import com.wellarex.onegunhero.multiplayer.MultiplayerMenu;
import com.wellarex.onegunhero.multiplayer.menu.RoomPanel;
import com.wellarex.onegunhero.multiplayer.net.NetClient;
import com.wellarex.onegunhero.multiplayer.net.Transport;
import com.wellarex.onegunhero.multiplayer.protocol.ShooterProtocol;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.StyledLabel;
import com.wellarex.onegunhero.util.GameFacade;

/**
 * Online play on the phone (TestPhone) through Play Games' real-time multiplayer (its stand-in).
 * The phone's player is alice (the stand-in sign-in's local player); a second participant, bob, is
 * played by the test on a second phone through the same stand-in: he stands 150 to the right of
 * where alice's packets say she is, and respawns on the spot once her shots have taken his health.
 */
@RunWith(RobolectricTestRunner.class)
public class ShooterScreenTest {

    private TestPhone phone;
    private GoogleRealtimeClient bob;
    private int hitsOnBob;
    private final List<ShooterProtocol.PlayerUpdate> alicesMoves = new ArrayList<>();
    private final List<Integer> leftBobsRoom = new ArrayList<>();

    private final NetClient.EventListener bobsGame = new NetClient.EventListener() {
        @Override
        public void onPacket(int senderId, Object object) {
            if (object instanceof ShooterProtocol.PlayerUpdate) {
                ShooterProtocol.PlayerUpdate alice = (ShooterProtocol.PlayerUpdate) object, move = new ShooterProtocol.PlayerUpdate();
                alicesMoves.add(alice);
                move.timestamp = alice.timestamp;
                move.x = (short) (alice.x + 150);
                move.y = alice.y;
                bob.sendObjectAll(move, Transport.UDP);
            } else if (object instanceof ShooterProtocol.PlayerDamage && ((ShooterProtocol.PlayerDamage) object).victimId == bob.getId()
                    && ++hitsOnBob % (PlayerActor.maxHealth / PlayerConfig.DAMAGE_PER_SHOT) == 0) {
                ShooterProtocol.PlayerUpdate at = alicesMoves.get(alicesMoves.size() - 1);
                ShooterProtocol.PlayerRespawn respawn = new ShooterProtocol.PlayerRespawn();
                respawn.spawnX = (short) (at.x + 150);
                respawn.spawnY = at.y;
                bob.sendObjectAll(respawn, Transport.TCP);
            }
        }

        @Override
        public void onPlayerLeft(int playerId) {
            leftBobsRoom.add(playerId);
        }
    };

    @Before
    public void setUp() throws Exception {
        TestPhone.reset();
    }

    @After
    public void tearDown() {
        GameRenderer.debugEnabled = false;
        if (bob != null) {
            bob.leaveGame();
            phone.frame();
        }
        // The stand-in sign-in keeps its player for the whole run.
        if (GameFacade.isOnline()) GameFacade.runOnBackground(() -> { });
    }

    /**
     * The phone's frames until the condition holds (at most 30 s), about 30 a second (the game's
     * clock is the real one); before each, its main thread runs what was posted to it (Play Games'
     * callbacks and messages).
     */
    private void playUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); !condition.getAsBoolean(); Thread.sleep(1000 / 30)) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            phone.frame();
        }
    }

    private void play(float seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        playUntil(() -> System.nanoTime() > end);
    }

    /** The phone runs the Play Games screen that was started (its result is set when it finishes). */
    private static Activity screen(IntentForResult started) {
        return Robolectric.buildActivity(MultiplayerScreen.class, started.intent).setup().get();
    }

    private static <T extends Actor> T find(Class<T> type) {
        return TestGame.findAll(TestGame.ui().getRoot(), type).first();
    }

    private static PlayerActor localPlayer() throws ReflectiveOperationException {
        Field local = ShooterScreen.class.getDeclaredField("localPlayer");
        local.setAccessible(true);
        return (PlayerActor) local.get(OneGunHeroGame.instance.getScreen());
    }

    /** A second finger goes down on (or lifts from) the right end of the actor, halfway up. */
    private static void touchRight(Actor actor, boolean down) {
        Stage stage = actor.getStage();
        Vector2 point = stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() * 0.9f, actor.getHeight() / 2)));
        if (down) stage.touchDown((int) point.x, (int) point.y, 1, Input.Buttons.LEFT);
        else stage.touchUp((int) point.x, (int) point.y, 1, Input.Buttons.LEFT);
    }

    @Test
    public void quickGameOfTwoIsWonWithTenKillsThenThePlayerLeavesTheRoom() throws Exception {
        phone = TestPhone.start(null);
        phone.finishLoading();
        TestGame.tap(TestGame.portal().onlineBtn);
        // Play Games' sign-in screen answers; signed in, the online menu opens.
        IntentForResult signIn = shadowOf(phone.activity).getNextStartedActivityForResult();
        shadowOf(phone.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        phone.finishLoading();
        MultiplayerMenu menu = find(MultiplayerMenu.class);
        assertTrue(menu.isVisible());

        // Invite Friends, Accept Invites: Play Games' picker and inbox have nobody to show, and backing out returns to the menu.
        for (Button button : new Button[] { menu.inviteFriendsButton, menu.acceptInvitesButton }) {
            TestGame.tap(button);
            assertFalse(menu.isVisible());
            phone.frame();
            IntentForResult picker = shadowOf(phone.activity).getNextStartedActivityForResult();
            shadowOf(phone.activity).receiveResult(picker.intent, shadowOf(screen(picker)).getResultCode(), null);
            play(0.1f);
            assertTrue(menu.isVisible());
        }

        // Quick Game of 2 players (the first choice): the lobby, and Play Games' waiting room until a second player comes.
        TestGame.tap(menu.quickGameButton);
        LeaveRoomMenu lobby = find(LeaveRoomMenu.class);
        assertTrue(lobby.isVisible());
        phone.frame();
        IntentForResult aliceWaiting = shadowOf(phone.activity).getNextStartedActivityForResult();
        Activity aliceWaitingRoom = screen(aliceWaiting);
        assertFalse(aliceWaitingRoom.isFinishing());

        // Bob, signed in on his phone, asks for the same game: the room is full and both waiting rooms return.
        Activity bobsPhone = Robolectric.buildActivity(Activity.class).setup().get();
        bob = new GoogleRealtimeClient(bobsPhone);
        Constructor<GoogleSignInAccount> account = GoogleSignInAccount.class.getDeclaredConstructor(String.class);
        account.setAccessible(true);
        bob.onConnected(account.newInstance("bob"));
        bob.setEventListener(bobsGame);
        bob.requestNewGame(2, 2, PlayerConfig.GAME_KEY);
        phone.frame();
        IntentForResult bobWaiting = shadowOf(bobsPhone).getNextStartedActivityForResult();
        bob.onActivityResult(bobWaiting.requestCode, shadowOf(screen(bobWaiting)).getResultCode(), null);
        assertTrue(aliceWaitingRoom.isFinishing());
        shadowOf(phone.activity).receiveResult(aliceWaiting.intent, shadowOf(aliceWaitingRoom).getResultCode(), null);
        play(0.5f);
        RoomPanel hud = find(RoomPanel.class);
        assertTrue(hud.isVisible());
        assertFalse(lobby.isVisible());
        PlayerActor alice = localPlayer();
        assertEquals(2, GameFacade.getClient().getRoom().players.size);
        assertEquals(2, bob.getRoom().players.size);
        assertEquals(alice.player.playerId, bob.getRoom().players.get(0).playerId);

        // Alice walks right with the move stick; bob sees her there.
        float x = alice.getX();
        touchRight(hud.backdrop.moveJoystick, true);
        playUntil(() -> alice.getX() > x + 50);
        touchRight(hud.backdrop.moveJoystick, false);
        play(0.2f);
        assertEquals((short) alice.getX(), alicesMoves.get(alicesMoves.size() - 1).x);

        // She holds the aim stick to the right, at bob, until the match is won.
        touchRight(hud.backdrop.aimJoystick, true);
        playUntil(hud.scoreboard.winnerLabel::isVisible);
        touchRight(hud.backdrop.aimJoystick, false);
        phone.frame();
        assertEquals("local is winner!", hud.scoreboard.winnerLabel.getText().toString());
        assertEquals(PlayerConfig.KILLS_TO_WIN * PlayerActor.maxHealth / PlayerConfig.DAMAGE_PER_SHOT, hitsOnBob);
        StringBuilder scores = new StringBuilder();
        for (StyledLabel cell : TestGame.findAll(hud.scoreboard.table, StyledLabel.class)) scores.append(cell.getText()).append(' ');
        assertEquals("place name kills 0 local 10 1 bob 0 ", scores.toString());

        TestGame.tap(hud.scoreboard.leaveButton);
        TestGame.tap(hud.scoreboard.leaveDialog.yesButton);
        assertFalse(hud.scoreboard.leaveDialog.isVisible());
        play(0.1f);
        assertTrue(menu.isVisible());
        assertFalse(hud.isVisible());
        assertEquals(List.of(alice.player.playerId), leftBobsRoom);
    }

    @Test
    public void leavingAQuickGameLobbyAfterASingleGameTakesThePlayerOutOfTheRoom() throws Exception {
        GameRenderer.debugEnabled = true;
        phone = TestPhone.start(null);
        phone.finishLoading();
        TestGame.tap(TestGame.portal().onlineBtn);
        IntentForResult signIn = shadowOf(phone.activity).getNextStartedActivityForResult();
        shadowOf(phone.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        phone.finishLoading();
        MultiplayerMenu menu = find(MultiplayerMenu.class);

        // A single game, left through the scoreboard.
        TestGame.tap(menu.singleGameButton);
        play(0.2f);
        RoomPanel hud = find(RoomPanel.class);
        TestGame.tap(hud.rankButton);
        TestGame.tap(hud.scoreboard.leaveButton);
        TestGame.tap(hud.scoreboard.leaveDialog.yesButton);
        playUntil(menu::isVisible);

        // A Quick Game of 2, left from the lobby while Play Games waits for a second player.
        TestGame.tap(menu.quickGameButton);
        LeaveRoomMenu lobby = find(LeaveRoomMenu.class);
        phone.frame();
        TestGame.tap(lobby.leaveRoomButton);
        TestGame.tap(lobby.roomInfo.yesButton);
        playUntil(menu::isVisible);

        // Bob asks for the same game: alice is no longer in any room, so he waits alone.
        Activity bobsPhone = Robolectric.buildActivity(Activity.class).setup().get();
        bob = new GoogleRealtimeClient(bobsPhone);
        Constructor<GoogleSignInAccount> account = GoogleSignInAccount.class.getDeclaredConstructor(String.class);
        account.setAccessible(true);
        bob.onConnected(account.newInstance("bob"));
        bob.requestNewGame(2, 2, PlayerConfig.GAME_KEY);
        phone.frame();
        assertFalse(screen(shadowOf(bobsPhone).getNextStartedActivityForResult()).isFinishing());
    }
}

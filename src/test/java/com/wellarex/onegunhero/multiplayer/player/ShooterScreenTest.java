package com.wellarex.onegunhero.multiplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.multiplayer.LeaveRoomMenu;
import com.wellarex.onegunhero.multiplayer.MultiplayerMenu;
import com.wellarex.onegunhero.multiplayer.menu.RoomPanel;
import com.wellarex.onegunhero.multiplayer.net.ClientManager;
import com.wellarex.onegunhero.multiplayer.net.KryoClient;
import com.wellarex.onegunhero.multiplayer.net.KryoRelayTest;
import com.wellarex.onegunhero.multiplayer.net.Transport;
import com.wellarex.onegunhero.multiplayer.protocol.ShooterProtocol;
import com.wellarex.onegunhero.util.ScreenNavigator;

/**
 * The online screen over Kryonet (the desktop platform), with the relay server on loopback and a
 * second player, bob, as a plain client. Network events reach the screen on the client's own
 * thread, so the test renders no frame while it waits for them.
 */
public class ShooterScreenTest {

    @Rule
    public final TestGame program = new TestGame();

    /** Started once the program is, stopped before it is. */
    @Rule(order = 1)
    public final ExternalResource relay = KryoRelayTest.relay();

    private byte savedPlatform;
    private KryoClient bob;

    @Before
    public void useKryonet() {
        savedPlatform = PlayerConfig.platform;
        PlayerConfig.platform = ClientManager.KRYONET;
    }

    @After
    public void tearDown() {
        if (bob != null) bob.finish();
        PlayerConfig.platform = savedPlatform;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10); !condition.getAsBoolean(); Thread.sleep(5))
            if (System.nanoTime() > end) throw new AssertionError("timed out");
        // The event handler that met it runs to its end.
        Thread.sleep(50);
    }

    /** Frames of 1/30 s of the online screen, as OneGunHeroGame.render runs them. */
    private static void play(float seconds) {
        for (int frame = 0; frame < seconds * 30; frame++) {
            TestGame.game.getScreen().render(1 / 30f);
            TestGame.play(1 / 30f);
        }
    }

    private static <T extends Actor> T find(Class<T> type) {
        return TestGame.findAll(TestGame.ui().getRoot(), type).first();
    }

    private static PlayerActor localPlayer() throws ReflectiveOperationException {
        Field local = ShooterScreen.class.getDeclaredField("localPlayer");
        local.setAccessible(true);
        return (PlayerActor) local.get(TestGame.game.getScreen());
    }

    @Test
    public void quickGameIsWonWithTenKillsThenThePlayerLeavesTheRoom() throws Exception {
        // What the portal's Online button opens once signed in.
        ScreenNavigator.showMultiplayerLobby();
        TestGame.finishLoading();
        MultiplayerMenu menu = find(MultiplayerMenu.class);
        assertTrue(menu.isVisible());
        assertTrue(menu.nickLabel.getText().toString().startsWith("quest"));
        // The player taps the nick and types one.
        Input input = Gdx.input;
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
                (proxy, method, args) -> {
                    if (!method.getName().equals("getTextInput")) return method.invoke(input, args);
                    ((Input.TextInputListener) args[0]).input("alice");
                    return null;
                });
        try {
            TestGame.tap(menu.nickLabel);
        } finally {
            Gdx.input = input;
        }
        assertEquals("alice", menu.nickLabel.getText().toString());

        TestGame.tap(menu.quickGameButton);
        LeaveRoomMenu lobby = find(LeaveRoomMenu.class);
        assertTrue(lobby.isVisible());

        bob = new KryoClient();
        bob.init();
        bob.nick = "bob";
        bob.requestNewGame(2, 2, PlayerConfig.GAME_KEY);
        RoomPanel hud = find(RoomPanel.class);
        await(hud::isVisible);
        assertFalse(lobby.isVisible());
        // Bob's room knows the typed nick.
        assertTrue(bob.getRoom().players.get(0).nick.equals("alice") || bob.getRoom().players.get(1).nick.equals("alice"));
        PlayerActor alice = localPlayer();
        assertEquals(PlayerActor.maxHealth, alice.health);

        // Bob's hits: five kill, and the dead player is back 3 s later.
        ShooterProtocol.PlayerDamage hit = new ShooterProtocol.PlayerDamage();
        hit.victimId = alice.player.playerId;
        for (int kill = 1; kill <= PlayerConfig.KILLS_TO_WIN; kill++) {
            for (int shot = 0; shot < PlayerActor.maxHealth / PlayerConfig.DAMAGE_PER_SHOT; shot++)
                bob.sendObjectAll(hit, Transport.TCP);
            await(alice::isDead);
            assertEquals(kill < PlayerConfig.KILLS_TO_WIN, !hud.scoreboard.winnerLabel.isVisible());
            if (kill < PlayerConfig.KILLS_TO_WIN) play(3.1f);
            assertEquals(kill < PlayerConfig.KILLS_TO_WIN, !alice.isDead());
        }
        assertEquals("bob is winner!", hud.scoreboard.winnerLabel.getText().toString());

        TestGame.tap(hud.scoreboard.leaveButton);
        TestGame.tap(hud.scoreboard.leaveDialog.yesButton);
        assertTrue(menu.isVisible());
        assertFalse(hud.isVisible());
    }
}

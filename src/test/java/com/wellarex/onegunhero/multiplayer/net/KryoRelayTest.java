/*
 * Starts a KryoServer relay on loopback ports for each test, then connects KryoClient game clients
 * to it and checks what the relay passes between players in one room. The relay rule chooses free
 * ports, writes them into ServerConfig's static fields and starts the server. Because the rule
 * wraps JUnit's @Before and @After, the server is up before alice connects and stops only after
 * both clients have finished. Each Events listener turns the client's callbacks into a latch and
 * queues, so the test thread can wait on them with timeouts. Bob is created and matched only by
 * the tests that call matchBob.
 */
package com.wellarex.onegunhero.multiplayer.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import com.esotericsoftware.kryonet.Server;
import com.wellarex.onegunhero.multiplayer.protocol.ShooterProtocol;

/** The standalone relay server on loopback, with two game clients matched into one room. */
public class KryoRelayTest {

    /**
     * The rule's before() runs ahead of startClient and its after() runs behind stop(), so clients
     * never outlive the server.
     */
    @Rule
    public final ExternalResource relay = relay();

    /**
     * JUnit makes a new instance for each test, so bob stays null unless that test calls matchBob;
     * stop() relies on this.
     */
    private KryoClient alice, bob;
    private Events aliceEvents, bobEvents;

    /**
     * Callbacks arrive on the client's threads; the latch and blocking queues let the test thread
     * read them safely and wait with a timeout.
     */
    static class Events extends NetClient.EventListener {
        final CountDownLatch started = new CountDownLatch(1);
        final BlockingQueue<Integer> joined = new LinkedBlockingQueue<>(), left = new LinkedBlockingQueue<>();
        /**
         * Each packet is stored as {senderId, object}, read back as first[0] and first[1].
         */
        final BlockingQueue<Object[]> packets = new LinkedBlockingQueue<>();

        @Override public void onGameStarted() { started.countDown(); }
        @Override public void onPlayerJoin(Player player) { joined.add(player.playerId); }
        @Override public void onPlayerLeft(int playerId) { left.add(playerId); }
        @Override public void onPacket(int senderId, Object object) { packets.add(new Object[] { senderId, object }); }
    }

    /**
     * As a rule: the relay server started on free loopback ports (ServerConfig's), stopped after the
     * test and ServerConfig's ports put back.
     */
    public static ExternalResource relay() {
        return new ExternalResource() {
            // The configured ports, saved so after() can put them back.
            private int savedTcp, savedUdp;
            private KryoServer server;

            @Override
            protected void before() throws Exception {
                savedTcp = ServerConfig.PORT_TCP;
                savedUdp = ServerConfig.PORT_UDP;
                // Binding port 0 lets the OS pick a free port; try-with-resources closes both
                // sockets before the server binds the same numbers.
                try (ServerSocket tcp = new ServerSocket(0); DatagramSocket udp = new DatagramSocket(0)) {
                    ServerConfig.PORT_TCP = tcp.getLocalPort();
                    ServerConfig.PORT_UDP = udp.getLocalPort();
                }
                server = new KryoServer();
                server.start(ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
            }

            @Override
            protected void after() {
                try {
                    // The kryonet Server sits in KryoServer's private field "server", so
                    // reflection is used to reach it and stop it.
                    Field f = KryoServer.class.getDeclaredField("server");
                    f.setAccessible(true);
                    ((Server) f.get(server)).stop();
                } catch (ReflectiveOperationException e) {
                    // A missing field fails the test instead of leaving the server running
                    // silently.
                    throw new AssertionError(e);
                } finally {
                    // The finally block restores the ports even if stopping throws.
                    ServerConfig.PORT_TCP = savedTcp;
                    ServerConfig.PORT_UDP = savedUdp;
                }
            }
        };
    }

    @Before
    public void startClient() {
        // Clients dial ServerConfig.SERVER_IP, so it must be loopback to reach the server this
        // rule started.
        assertEquals("127.0.0.1", ServerConfig.SERVER_IP);
        // Alice asks for a game alone and waits in matchmaking until bob comes.
        alice = client("alice", aliceEvents = new Events());
    }

    /**
     * Bob asks with the same requestNewGame arguments as alice, so the server can put both in one
     * room; each latch must fire within 10 s.
     */
    private void matchBob() throws Exception {
        bob = client("bob", bobEvents = new Events());
        assertTrue(aliceEvents.started.await(10, TimeUnit.SECONDS));
        assertTrue(bobEvents.started.await(10, TimeUnit.SECONDS));
    }

    private KryoClient client(String nick, Events events) {
        KryoClient client = new KryoClient();
        client.setEventListener(events);
        client.init();
        client.nick = nick;
        client.requestNewGame(2, 2, 1);
        return client;
    }

    @After
    public void stop() {
        alice.finish();
        if (bob != null) bob.finish();
    }

    @Test
    public void relaysInRoomMessagesToTheOtherPlayer() throws Exception {
        matchBob();
        // Both clients are in the room bob sees.
        assertEquals(2, bob.getRoom().players.size);
        ShooterProtocol.PlayerDamage damage = new ShooterProtocol.PlayerDamage();
        damage.victimId = bob.getId();
        alice.sendObjectAll(damage, Transport.TCP);
        Object[] first = bobEvents.packets.poll(10, TimeUnit.SECONDS);
        assertNotNull(first);
        // The relay tags each packet with its sender, so bob sees alice's id.
        assertEquals(alice.getId(), first[0]);
        assertEquals(bob.getId(), ((ShooterProtocol.PlayerDamage) first[1]).victimId);

        ShooterProtocol.PlayerUpdate update = new ShooterProtocol.PlayerUpdate();
        update.x = 120;
        alice.sendObjectAll(update, Transport.UDP);
        Object[] second = bobEvents.packets.poll(10, TimeUnit.SECONDS);
        assertNotNull(second);
        assertEquals(120, ((ShooterProtocol.PlayerUpdate) second[1]).x);
        // Neither packet came back to alice, so the relay sends only to the other players.
        assertTrue(aliceEvents.packets.isEmpty());
    }

    @Test
    public void leavingTheRoomTellsTheOtherPlayer() throws Exception {
        matchBob();
        alice.leaveGame();
        assertEquals(Integer.valueOf(alice.getId()), bobEvents.left.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aPlayerWhoLeftTheLobbyIsNoLongerWaitingInIt() throws Exception {
        // Alice leaves before any match and asks again; the room then holds two distinct ids, so
        // her first wait was dropped and not counted twice.
        alice.leaveGame();
        alice.requestNewGame(2, 2, 1);
        matchBob();
        assertEquals(2, bob.getRoom().players.size);
        assertTrue(bob.getRoom().players.get(0).playerId != bob.getRoom().players.get(1).playerId);
    }
}

/*
 * Defines the lobby and in-room network messages and registers them with a Kryo instance. Each
 * message is a plain data holder with public fields and a no-argument constructor that Kryo can
 * instantiate on receipt. Client and server must both call register in the same way, because Kryo
 * numbers classes in the order they are registered and both ends must agree on those numbers.
 * Messages relayed inside a room extend P2PInRoom, which adds sender, receiver and a transport
 * byte.
 */
package com.wellarex.onegunhero.multiplayer.protocol;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.Kryo;
import com.wellarex.onegunhero.multiplayer.net.ArraySerializer;
import com.wellarex.onegunhero.multiplayer.net.Player;
import com.wellarex.onegunhero.multiplayer.net.PlayerSerializer;
import com.wellarex.onegunhero.multiplayer.net.Room;

public class Protocol {

    /**
     * Receiver id that addresses every other player in the room rather than one player; it is the
     * default receiverId of each P2PInRoom message.
     */
    public static int P2P_BROADCAST_ID = -1;

    /**
     * Registration order fixes each class's Kryo id. Inserting, removing or reordering a line here
     * shifts the ids of everything after it, and peers still using the old order would then decode
     * the wrong classes. Player and Array get custom serializers, and ShooterProtocol's classes
     * are registered last.
     */
    public static void register(Kryo k) {
        k.register(RequestNewGame.class);
        k.register(ResponseNewGameCreated.class);
        k.register(ResponseNewGameFailed.class);
        k.register(RequestLeaveGame.class);
        k.register(RequestUpdateRoom.class);
        k.register(RequestServerInfo.class);
        k.register(ResponseServerInfo.class);
        k.register(Room.class);
        k.register(int[].class);
        k.register(P2PInRoom.class);
        k.register(Player.class, new PlayerSerializer());
        k.register(String.class);
        k.register(Array.class, new ArraySerializer());

        ShooterProtocol.register(k);
    }

    /**
     * When Kryo creates this message with the no-argument constructor, the defaults of 1 to 4
     * players and game type 0 apply only until the received field values overwrite them.
     */
    public static class RequestNewGame {
        public int minPlayers = 1;
        public int maxPlayers = 4;
        public int gameType = 0;
        public String newPlayerNick;

        public RequestNewGame() {
        }

        public RequestNewGame(int minPlayers, int maxPlayers, int gameType, String newPlayerNick) {
            super();
            this.minPlayers = minPlayers;
            this.maxPlayers = maxPlayers;
            this.gameType = gameType;
            this.newPlayerNick = newPlayerNick;
        }

        public String toString() {
            return "RequestNewGame{" +
                    "minPlayers=" + minPlayers +
                    ", maxPlayers=" + maxPlayers +
                    ", gameType=" + gameType +
                    ", newPlayerNick='" + newPlayerNick + '\'' +
                    '}';
        }
    }

    /**
     * Reports that a game could not be created. cause stays 0 unless the constructor sets it, and
     * its values are not interpreted here.
     */
    public static class ResponseNewGameFailed {
        public int cause = 0;

        public ResponseNewGameFailed() {
        }

        public ResponseNewGameFailed(int cause) {
            super();
            this.cause = cause;
        }

        public String toString() {
            return "ResponseNewGameFailed{" +
                    "cause=" + cause +
                    '}';
        }
    }

    public static class ResponseNewGameCreated {
        public Room room;

        public ResponseNewGameCreated() {
        }

        public ResponseNewGameCreated(Room room) {
            super();
            this.room = room;
        }

        public String toString() {
            return "ResponseNewGameCreated{" +
                    "room=" + room +
                    '}';
        }

    }

    /**
     * Has no fields, so the class alone carries the request.
     */
    public static class RequestLeaveGame {

    }

    public static class RequestUpdateRoom {
        public Room room;

        public RequestUpdateRoom() {
        }

        public RequestUpdateRoom(Room r) {
            super();
            this.room = r;
        }

        public String toString() {
            return "RequestUpdateRoom{" +
                    "room=" + room +
                    '}';
        }

    }

    /**
     * Has no fields, so the class alone asks for the counts returned in ResponseServerInfo.
     */
    public static class RequestServerInfo {

    }

    public static class ResponseServerInfo {
        int playersCount, roomsCount;

        public ResponseServerInfo() {

        }

        public ResponseServerInfo(int playersCount, int roomsCount) {
            this.playersCount = playersCount;
            this.roomsCount = roomsCount;
        }

        public String toString() {
            return "players: " + playersCount + ", rooms: " + roomsCount;
        }
    }

    /**
     * Routing header shared by every message relayed within a room. The shooter messages inherit
     * these three fields, so each of them is serialized together with their own fields.
     */
    public static class P2PInRoom {
        public int senderId;
        public int receiverId = P2P_BROADCAST_ID;

        public byte transport;

        /**
         * Fills the whole header in one call before sending. Passing P2P_BROADCAST_ID as
         * receiverId sends the message to the entire room.
         */
        public void setUp(int senderId, int receiverId, byte transport) {
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.transport = transport;
        }

        public String toString() {
            return "P2PInRoom{" +
                    "senderId=" + senderId +
                    ", receiverId=" + receiverId +
                    ", transport=" + transport +
                    '}';
        }
    }

}

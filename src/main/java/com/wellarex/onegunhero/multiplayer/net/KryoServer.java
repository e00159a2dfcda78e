/*
 * Matchmaking and relay server built on KryoNet. A connection becomes a Player, keyed by
 * connection id. A RequestNewGame places the player in the first waiting room with the same min,
 * max and game type, or in a new room. When a room reaches maxPlayers it moves from waitRooms to
 * the started-room maps and every member gets ResponseNewGameCreated. After that, P2PInRoom
 * packets are forwarded to one receiver or to the rest of the sender's room. Leaving or
 * disconnecting removes the player and sends the updated room to those who remain.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.esotericsoftware.minlog.Log;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.P2PInRoom;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.RequestNewGame;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.RequestUpdateRoom;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.ResponseNewGameCreated;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.ResponseServerInfo;

import java.io.IOException;

public class KryoServer {
  private static final String TAG = "Server";

  private Server server;

  /**
   * Rooms still filling up; they hold no entry in roomIdToRoomMap or playerIdToRoomMap.
   */
  private Array<Room> waitRooms;
  /**
   * Every connected player, keyed by connection id, whether or not it is in a room.
   */
  private ObjectMap<Integer, Player> playerIdToConnectionMap;
  private ObjectMap<Integer, Room> roomIdToRoomMap;
  /**
   * Only players of started rooms appear here, so waiting players are absent.
   */
  private ObjectMap<Integer, Room> playerIdToRoomMap;

  /**
   * Incremented before use, so the first room gets id 1 and ids are not reused while the server
   * runs.
   */
  private int roomIndex;

  public KryoServer() {
    this.server = new Server();

    this.waitRooms = new Array<Room>();
    this.playerIdToConnectionMap = new ObjectMap<Integer, Player>();
    this.roomIdToRoomMap = new ObjectMap<Integer, Room>();
    this.playerIdToRoomMap = new ObjectMap<Integer, Room>();

    this.roomIndex = 0;
  }

  private Listener serverListener = new Listener() {
    @Override
    public void connected(Connection conn) {
      // The Player is created at connect time, so later requests can find it by connection id; its
      // nick is filled in by RequestNewGame.
      Player player = new Player();
      player.playerId = conn.getID();
      player.conn = conn;
      playerIdToConnectionMap.put(conn.getID(), player);
    }

    @Override
    public void disconnected(Connection conn) {
      int playerId = conn.getID();
      // Room removal comes first because it looks the Player up in playerIdToConnectionMap.
      removePlayerFromRoomIfContains(playerId);
      playerIdToConnectionMap.remove(playerId);
    }

    @Override
    public void received(Connection conn, Object object) {
      if (object instanceof P2PInRoom) {
        onP2PInRoom(conn.getID(), (P2PInRoom) object);
      } else {
        /* Game request */
        if (object instanceof RequestNewGame) {
          onRequestNewGame(conn, (RequestNewGame) object);
        } else if (object instanceof Protocol.RequestLeaveGame) {
          removePlayerFromRoomIfContains(conn.getID());
        } else if (object instanceof Protocol.RequestServerInfo) {
          // Reports connected players and started rooms; waiting rooms are not counted.
          conn.sendTCP(new ResponseServerInfo(playerIdToConnectionMap.size, roomIdToRoomMap.size));
        }
      }

    }
  };

  private void onP2PInRoom(int senderId, P2PInRoom object) {
    // A broadcast is only delivered when the sender is in a started room, and it skips the sender.
    if (object.receiverId == Protocol.P2P_BROADCAST_ID) {
      if (playerIdToRoomMap.containsKey(senderId)) {
        Room room = playerIdToRoomMap.get(senderId);
        sendAllInRoomExceptOne(room, object, senderId, object.transport);
      }
    } else {
      Player sendPlayer = playerIdToConnectionMap.get(object.receiverId);
      if (sendPlayer == null) {
        return; // receiver is no longer connected
      }

      if (object.transport == Transport.UDP) {
        sendPlayer.conn.sendUDP(object);
      } else {
        sendPlayer.conn.sendTCP(object);
      }
    }
  }

  /* Manage server */
  public void start(int tcpPort, int udpPort) {
    Log.set(6);

    server.start();
    try {
      // A bind failure stops the server and throws, so start never returns with a server that is
      // not listening.
      server.bind(tcpPort, udpPort);
    } catch (IOException e) {
      e.printStackTrace();
      server.stop();
      throw new IllegalStateException("Unable to bind server ports", e);
    }
    server.addListener(serverListener);
    Protocol.register(server.getKryo());
  }

  /* Server Logic */
  private boolean isRoomLimit() {
    // The limit counts only started rooms in roomIdToRoomMap.
    return roomIdToRoomMap.size >= ServerConfig.MAX_ROOMS;
  }

  // at RequestNewGame for know playerNick
  public void onRequestNewGame(Connection conn, RequestNewGame requestNewGame) {
    if (isRoomLimit()) {
      conn.sendTCP(new Protocol.ResponseNewGameFailed(ServerCause.ROOM_LIMIT));
      return;
    } else {
      // Each new request overwrites the nick on the player's connect-time record.
      Player newPlayer = playerIdToConnectionMap.get(conn.getID());
      newPlayer.nick = requestNewGame.newPlayerNick;
      // When no waiting room matches, a new one is created, so a request never fails here apart
      // from the room limit.
      Room room = findWaitRoom(requestNewGame.minPlayers, requestNewGame.maxPlayers, requestNewGame.gameType);
      if (room == null) {
        room = addRoom(requestNewGame.minPlayers, requestNewGame.maxPlayers, requestNewGame.gameType);
      }
      addPlayerToRoom(newPlayer, room);
    }
  }

  /* Internals */
  private Room addRoom(int minPlayers, int maxPlayers, int gameType) {
    // With roomIndex 0, the first room becomes room 1.
    roomIndex++;
    Room room = new Room(roomIndex, minPlayers, maxPlayers, gameType);
    waitRooms.add(room);
    return room;
  }

  private void removeRoom(int roomId) {
    roomIdToRoomMap.remove(roomId);
  }

  /**
   * Returns the first match in waitRooms order, and all three properties must be equal.
   */
  private Room findWaitRoom(int minPlayers, int maxPlayers, int gameType) {
    Room room;
    for (Room room1 : waitRooms) {
      room = room1;
      if (room.hasProperties(minPlayers, maxPlayers, gameType)) {
        return room;
      }
    }

    return null;
  }

  private void startRoomGame(Room room) {
    // Moves the room from waiting to started. Each member is then mapped to the room, and the
    // start notice goes out over TCP to every member, including the one who just joined.
    waitRooms.removeValue(room, true);
    roomIdToRoomMap.put(room.roomId, room);
    for (int i = 0; i < room.players.size; i++) {
      Player player = room.players.get(i);
      playerIdToRoomMap.put(player.playerId, room);
    }
    sendAllInRoom(room, new ResponseNewGameCreated(room));
  }

  private void addPlayerToRoom(Player player, Room room) {
    room.players.add(player);
    // A room starts exactly when its size reaches maxPlayers; with a maximum of 2, the second join
    // starts it.
    if (room.isReady()) {
      startRoomGame(room);
    }
  }

  private void removePlayerFromRoom(Player player, Room room) {
    // removeValue with identity false uses Player.equals, which compares playerId only.
    room.players.removeValue(player, false);
    playerIdToRoomMap.remove(player.playerId);
    // An emptied room is dropped from the started map; otherwise the members who remain receive
    // the new player list.
    if (room.isEmpty()) {
      removeRoom(room.roomId);
    } else {
      // room not empty, notify ost players
      sendAllInRoom(room, new RequestUpdateRoom(room));
    }
  }

  private void removePlayerFromRoomIfContains(int playerId) {
    if (playerIdToRoomMap.containsKey(playerId)) {
      Player player = playerIdToConnectionMap.get(playerId);
      Room room = playerIdToRoomMap.get(playerId);
      removePlayerFromRoom(player, room);
    } else {
      // a player still waiting for the room to fill leaves its wait room
      for (Room room : waitRooms) room.players.removeValue(playerIdToConnectionMap.get(playerId), false);
    }
  }

  /* Methods */
  private void sendAllInRoom(Room room, Object object) {
    // Passes -1 as the excluded id with TCP, for reliable delivery to the room.
    sendAllInRoomExceptOne(room, object, -1, Transport.TCP);
  }

  /**
   * The transport arrives as an int, so it is compared against the byte constant after widening.
   */
  private void sendAllInRoomExceptOne(Room room, Object object, int exceptionPlayerId, int transport) {
    for (int i = 0; i < room.players.size; i++) {
      Player player = room.players.get(i);
      if (player.playerId != exceptionPlayerId) {
        if (transport == Transport.UDP) {
          player.conn.sendUDP(object);
        } else {
          player.conn.sendTCP(object);
        }
      }
    }
  }

  /**
   * Runs a standalone server on the configured TCP and UDP ports.
   */
  public static void main(String[] args) {
    KryoServer server = new KryoServer();
    server.start(ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
  }
}

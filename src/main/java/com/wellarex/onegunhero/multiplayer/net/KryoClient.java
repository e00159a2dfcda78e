/*
 * NetClient backed by a KryoNet client that talks to the server named in ServerConfig. Requests
 * open the connection on demand and are sent over TCP. Replies arrive on KryoNet's listener and
 * are routed to NetClient's handlers, which update the shared room and raise events on the
 * EventListener. In-room game packets are stamped with sender and receiver ids, and the server
 * relays them.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.P2PInRoom;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.RequestLeaveGame;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.RequestNewGame;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.RequestUpdateRoom;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.ResponseNewGameCreated;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.ResponseNewGameFailed;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol.ResponseServerInfo;

import java.io.IOException;

public class KryoClient extends NetClient {

  private Client client = new Client();
  /**
   * Routes each incoming object by its type; objects of any other type are ignored.
   */
  private Listener clientListener = new Listener() {
    @Override
    public void connected(Connection connection) {
      System.out.println("NetClient connected: id: " + connection.getID());
    }

    @Override
    public void disconnected(Connection connection) {
      System.out.println("NetClient disconnected: id: " + connection.getID());
      onDisconnect();
    }

    @Override
    public void received(Connection connection, Object object) {
      // Peer-to-peer packets are checked first, so ordinary game traffic skips the server-message
      // chain.
      if (object instanceof P2PInRoom) {
        onP2PInRoom((P2PInRoom) object);
      } else {

			/* Game request */
        if (object instanceof ResponseNewGameCreated) {
          System.out.println("NetClient received: ResponseNewGameCreated: " + object.toString());
          onResponseNewGameCreate((ResponseNewGameCreated) object);
        } else if (object instanceof ResponseNewGameFailed) {
          System.out.println("NetClient received: ResponseNewGameFailed: " + object.toString());
          onResponseNewGameFailed((ResponseNewGameFailed) object);
        }

			/* Room updates */
        else if (object instanceof RequestUpdateRoom) {
          System.out.println("NetClient received: RequestUpdateRoom: " + object.toString());
          onRequestUpdateRoom((RequestUpdateRoom) object);
        }

			/* Response server info */
        else if (object instanceof ResponseServerInfo) {
          // Only the text form of the server info reaches listeners.
          onServerInfo(object.toString());
        }
      }
    }
  };

  @Override
  public void init() {
    // The client is started, given its listener and has its classes registered before any request
    // is sent. The registration must match the server's, or messages cannot be decoded.
    client.start();
    this.client.addListener(clientListener);

    Protocol.register(client.getKryo());
  }

  /**
   * Connects lazily on the first request that needs the server, with a 5000 ms timeout. A failed
   * connect is reported as a disconnect.
   */
  private void checkConnect() {
    if (!client.isConnected()) {
      try {
        client.connect(5000, ServerConfig.SERVER_IP, ServerConfig.PORT_TCP, ServerConfig.PORT_UDP);
      } catch (IOException e) {
        onDisconnect();
      }
    }
  }

  @Override
  public void finish() {
    client.stop();
  }

  /* Room Requests */
  @Override
  public void requestNewGame(int minPlayers, int maxPlayers, int gameType) {
    checkConnect();
    // Clearing the room first keeps players from an earlier game out of the new one. The requested
    // sizes are stored locally because the server's room copy only brings the id and players.
    this.room.clear();
    this.room.minPlayers = minPlayers;
    this.room.maxPlayers = maxPlayers;
    this.room.gameType = gameType;
    client.sendTCP(new RequestNewGame(minPlayers, maxPlayers, gameType, nick));
  }

  @Override
  public void leaveGame() {
    client.sendTCP(new RequestLeaveGame());
  }

  @Override
  public void sendObjectAll(Object object, byte transport) {
    P2PInRoom p = (P2PInRoom) object;
    // Marks the packet as a broadcast from this client so the server fans it out to the rest of
    // the room. The object must be a P2PInRoom, or the cast throws.
    p.setUp(client.getID(), Protocol.P2P_BROADCAST_ID, transport);
    sendObject(object, transport);
  }

  @Override
  public void sendObjectTo(int playerId, Object object, byte transport) {
    P2PInRoom p = (P2PInRoom) object;
    p.setUp(client.getID(), playerId, transport);
    sendObject(object, transport);
  }

  @Override
  public void sendObject(Object object, byte transport) {
    // Any transport value other than Transport.UDP goes over TCP.
    if (transport == Transport.UDP) {
      client.sendUDP(object);
    } else {
      client.sendTCP(object);
    }
  }

  @Override
  public int getId() {
    return client.getID();
  }

  /* Server info */
  @Override
  public void requestServerInfo() {
    checkConnect();
    client.sendTCP(new Protocol.RequestServerInfo());
  }

  /* Handlers */
  @Override
  protected void onResponseNewGameCreate(ResponseNewGameCreated response) {
    // Adopts the server's room, then announces every player, this client included, before
    // signalling that the game started.
    room.updateRoom(response.room);
    for (Player player : room.players) {
      onPlayerJoin(player);
    }
    onGameStarted();
  }

  @Override
  protected void onResponseNewGameFailed(ResponseNewGameFailed response) {
    onGameStartFailed(response.cause);
  }

  @Override
  protected void onP2PInRoom(P2PInRoom object) {
    onPacket(object.senderId, object);
  }

}

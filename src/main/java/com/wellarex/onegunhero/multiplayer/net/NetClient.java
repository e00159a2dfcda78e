/*
 * Base network client: its request and send methods do nothing, and getId returns 0. It tracks the
 * current room and forwards events to an optional EventListener. Subclasses override the requests
 * and the protected handlers. Each protected on* method forwards to the listener only when one has
 * been set, so events raised earlier are dropped.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol;

public class NetClient {

  /**
   * Every callback has an empty default, so users override only the events they need.
   */
  public static class EventListener {
    public void onGameStartFailed(int cause) {
    }

    public void onGameStarted() {
    }

    public void onPlayerJoin(Player player) {
    }

    public void onPlayerLeft(int playerId) {
    }

    public void onPacket(int senderId, Object object) {
    }

    public void onDisconnect() {
    }

    public void onServerInfo(String info) {
    }
  }

  protected static final String TAG = "NetClient";

  protected static int GAME_TYPE;
  public static int NICK_LENGTH = 8;

  public String nick;

  /**
   * Created once and then updated in place, so the object from getRoom stays current.
   */
  protected Room room;

  protected EventListener eventListener;

  public NetClient() {
    this.room = new Room();
  }

  /* Processing */
  public void init() {
  }

  public void finish() {
  }

  public int getId() {
    return 0;
  }

    /* Room Requests */

  public void requestNewGame(int minPlayers, int maxPlayers, int gameType) {
  }

  protected void onRequestUpdateRoom(Protocol.RequestUpdateRoom object) {
    updateRoom(object.room);
  }

  protected void updateRoom(Room newRoom) {
    // Both differences are taken against the old room before updateRoom overwrites it, and
    // departures are announced before arrivals. With old players {1,2} and new {2,3}, player 1
    // leaves, then player 3 joins.
    Array<Player> playersLeave = room.getLeftPlayers(newRoom);

    for (int i = 0; i < playersLeave.size; i++) {
      Player player = playersLeave.get(i);
      onPlayerLeft(player.playerId);
    }

    Array<Player> playersJoin = room.getJoinPlayers(newRoom);

    for (int i = 0; i < playersJoin.size; i++) {
      Player player = playersJoin.get(i);
      onPlayerJoin(player);
    }

    room.updateRoom(newRoom);
  }

  public void acceptInvites(int roomId) {
  }

  public void inviteFriends(int roomId) {
  }

  public void leaveGame() {
  }

   /* End Room Requests */

  public void sendObjectAll(Object object, byte transport) {
  }

  public void sendObjectTo(int receiverId, Object object, byte transport) {
  }

  public void sendObject(Object object, byte transport) {
  }

    /* Internals */

  public Room getRoom() {
    return room;
  }

    /* Listener */

  public void setEventListener(EventListener eventListener) {
    this.eventListener = eventListener;
  }

  /* Handlers */

  // Connect
  protected void onResponseNewGameCreate(Protocol.ResponseNewGameCreated object) {
  }

  // Can't connect
  protected void onResponseNewGameFailed(Protocol.ResponseNewGameFailed object) {
  }

  protected void onP2PInRoom(Protocol.P2PInRoom object) {
  }

  protected void onGameStarted() {
    if (eventListener != null) {
      eventListener.onGameStarted();
    }
  }

  protected void onGameStartFailed(int cause) {
    if (eventListener != null) {
      eventListener.onGameStartFailed(cause);
    }
  }

  protected void onPlayerJoin(Player player) {
    if (eventListener != null) {
      eventListener.onPlayerJoin(player);
    }
  }

  protected void onPlayerLeft(int playerId) {
    if (eventListener != null) {
      eventListener.onPlayerLeft(playerId);
    }
  }

  protected void onPacket(int senderId, Object object) {
    if (eventListener != null) {
      eventListener.onPacket(senderId, object);
    }
  }

  protected void onDisconnect() {
    if (eventListener != null) {
      eventListener.onDisconnect();
    }
  }

    /* Other */

  public void requestServerInfo() {
  }

  protected void onServerInfo(String info) {
    if (eventListener != null) {
      eventListener.onServerInfo(info);
    }
  }

}

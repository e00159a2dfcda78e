/*
 * Game room description: its id, size bounds, game type and the players in it. It decides when a
 * room is full, matches requests to rooms, and computes player differences between two snapshots
 * with Player.equals, which compares ids.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.badlogic.gdx.utils.Array;

public class Room {
  public int roomId;
  public int minPlayers;
  public int maxPlayers;
  public int gameType;
  public Array<Player> players;

  public Room() {
    // An id of -1 marks a room the client has not yet received from the server.
    this.roomId = -1;
    this.players = new Array<Player>();
  }

  public Room(int roomId, int minPlayers, int maxPlayers, int gameType) {
    this.roomId = roomId;
    this.minPlayers = minPlayers;
    this.maxPlayers = maxPlayers;
    this.gameType = gameType;
    // maxPlayers only presizes the array; it does not cap adds.
    this.players = new Array<Player>(maxPlayers);
  }

  public boolean isReady() {
    // Ready only at exactly maxPlayers; minPlayers is not consulted.
    return players.size == maxPlayers;
  }

  public boolean isEmpty() {
    return players.size == 0;
  }

  public boolean hasProperties(int minPlayers, int maxPlayers, int gameType) {
    if (this.minPlayers != minPlayers) {
      return false;
    }
    if (this.maxPlayers != maxPlayers) {
      return false;
    }
    if (this.gameType != gameType) {
      return false;
    }

    return true;
  }

  /**
   * Copies only the id and players; the sizes and game type are left as they were.
   */
  public void updateRoom(Room room) {
    this.roomId = room.roomId;
    this.players.clear();
    this.players.addAll(room.players);
  }

  /**
   * Returns players of room2 missing from room1. With room1 {1,2} and room2 {2,3}, the result is
   * {3}.
   */
  public static Array<Player> getPlayersNotInFirst(Room room1, Room room2) {
    Array<Player> players = new Array<Player>();

    for (int i = 0; i < room2.players.size; i++) {
      Player player = room2.players.get(i);

      if (!room1.players.contains(player, false)) {
        players.add(player);
      }
    }

    return players;
  }

  public Array<Player> getLeftPlayers(Room room2) {
    return Room.getPlayersNotInFirst(room2, this);
  }

  public Array<Player> getJoinPlayers(Room room2) {
    return Room.getPlayersNotInFirst(this, room2);
  }

  public void clear() {
    this.players.clear();
  }

  @Override
  public String toString() {
    return "Room{" + "roomId=" + roomId + ", minPlayers=" + minPlayers + ", maxPlayers=" + maxPlayers + ", gameType=" + gameType + ", players=" + players + '}';
  }
}

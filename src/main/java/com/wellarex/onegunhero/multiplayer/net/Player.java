/*
 * Network identity of a participant. Equality uses playerId only, so a deserialized copy (which
 * has no connection) matches the server's own record in Array contains and removeValue calls.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.esotericsoftware.kryonet.Connection;

public class Player {
  public int playerId;
  public String nick;
  /**
   * Also holds the connection, which is shown by toString.
   */
  public Connection conn; // used by the server

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    Player player = (Player) object;

    if (playerId != player.playerId) {
      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    return "Player{" + "playerId=" + playerId + ", nick='" + nick + '\'' + ", conn=" + conn + '}';
  }
}

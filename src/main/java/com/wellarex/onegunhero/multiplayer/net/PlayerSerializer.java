/*
 * Writes a player as a fixed 4-byte id followed by the nick; the connection is not written, so
 * players read back have a null conn.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class PlayerSerializer extends Serializer<Player> {
  @Override
  public void write(Kryo kryo, Output output, Player player) {
    output.writeInt(player.playerId);
    output.writeString(player.nick);
  }

  @Override
  public Player read(Kryo kryo, Input input, Class<Player> type) {
    Player player = new Player();
    player.playerId = input.readInt();
    player.nick = input.readString();
    return player;
  }
}

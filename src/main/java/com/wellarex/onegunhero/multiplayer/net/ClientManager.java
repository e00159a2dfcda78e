/*
 * Picks one of two NetClient instances, both created once when the class loads. KRYONET is never
 * assigned, so it is 0, and any byte other than GOOGLE_GAMES (0x01) returns the Kryo client.
 */
package com.wellarex.onegunhero.multiplayer.net;

import com.wellarex.onegunhero.util.GameFacade;

public class ClientManager {
  public static byte GOOGLE_GAMES = 0x01;
  public static byte KRYONET;

  private static KryoClient kryoClient = new KryoClient();
  private static NetClient googleClient = GameFacade.getClient();

  public static NetClient getClient(byte type) {
    if (type == GOOGLE_GAMES) {
      return googleClient;
    } else {
      return kryoClient;
    }
  }

}

/*
 * Holds network settings, fixed in the static initializer. With localServer set to true, the
 * client connects to the loopback address on the same ports the server binds.
 */
package com.wellarex.onegunhero.multiplayer.net;

public class ServerConfig {
  public static String SERVER_IP;
  public static int PORT_TCP;
  public static int PORT_UDP;

  public static int MAX_ROOMS;

  public static boolean localServer;

  static {
    localServer = true;

    MAX_ROOMS = 5000;

    PORT_TCP = 54555;
    PORT_UDP = 54666;

    SERVER_IP = (localServer ? "127.0.0.1" : "203.0.113.10");
  }

}

/*
 * Holds byte codes for the delivery channel, TCP 0 and UDP 1; senders treat any value other than
 * UDP as TCP.
 */
package com.wellarex.onegunhero.multiplayer.net;

public class Transport {
  public static byte TCP = 0x00;
  public static byte UDP = 0x01;
}

/*
 * Holds cause codes sent with failed game requests. ROOM_LIMIT is never assigned here, so it is 0.
 */
package com.wellarex.onegunhero.multiplayer.net;

public class ServerCause {
    public static int ROOM_LIMIT;
}

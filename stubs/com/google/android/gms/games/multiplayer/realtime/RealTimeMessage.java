package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games' message from a room peer. */
public interface RealTimeMessage {

	String getSenderParticipantId();

	byte[] getMessageData();
}

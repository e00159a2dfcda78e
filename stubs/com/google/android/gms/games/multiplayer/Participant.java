package com.google.android.gms.games.multiplayer;

/** Stand-in for Play Games' participant of a real-time room (see RealTimeMultiplayerClient). */
public interface Participant {

	int STATUS_JOINED = 2;

	String getParticipantId();

	String getDisplayName();

	int getStatus();
}

package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

/** Stand-in for Play Games' real-time room (see RealTimeMultiplayerClient). */
public interface Room {

	String getRoomId();

	String getParticipantId(String playerId);

	ArrayList<Participant> getParticipants();
}

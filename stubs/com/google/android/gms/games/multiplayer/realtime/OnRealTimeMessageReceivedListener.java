package com.google.android.gms.games.multiplayer.realtime;

/** Stand-in for Play Games' listener of messages from room peers. */
public interface OnRealTimeMessageReceivedListener {
	void onRealTimeMessageReceived(RealTimeMessage message);
}

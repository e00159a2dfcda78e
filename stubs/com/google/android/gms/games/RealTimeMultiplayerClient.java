package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play Games' real-time multiplayer, a service that can't be reached from here: every
 * request fails as a failed network operation, and a room asked for through create or join is
 * reported to the room's callback with that status, so no room ever opens.
 */
public class RealTimeMultiplayerClient {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	RealTimeMultiplayerClient() {
	}

	private static <T> Task<T> unreachable() {
		return Task.forException(new ApiException(GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED));
	}

	public Task<Void> create(RoomConfig config) {
		config.getRoomUpdateCallback().onRoomCreated(GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED, null);
		return unreachable();
	}

	public Task<Void> join(RoomConfig config) {
		config.getRoomUpdateCallback().onJoinedRoom(GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED, null);
		return unreachable();
	}

	public Task<Void> leave(RoomConfig config, String roomId) {
		return unreachable();
	}

	public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers) {
		return unreachable();
	}

	public Task<Intent> getWaitingRoomIntent(Room room, int minParticipantsToStart) {
		return unreachable();
	}

	public Task<Integer> sendReliableMessage(byte[] data, String roomId, String recipientParticipantId,
			ReliableMessageSentCallback callback) {
		return unreachable();
	}

	public Task<Void> sendUnreliableMessage(byte[] data, String roomId, String recipientParticipantId) {
		return unreachable();
	}
}

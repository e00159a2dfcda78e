package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for Play Games' description of a real-time room to create or join. */
public class RoomConfig {

	private final RoomUpdateCallback roomUpdateCallback;

	private RoomConfig(RoomUpdateCallback roomUpdateCallback) {
		this.roomUpdateCallback = roomUpdateCallback;
	}

	public RoomUpdateCallback getRoomUpdateCallback() {
		return roomUpdateCallback;
	}

	public static Builder builder(RoomUpdateCallback roomUpdateCallback) {
		return new Builder(roomUpdateCallback);
	}

	/** Criteria for auto-matched opponents; the counts leave out the local player. */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	/** The stand-in service opens no room, so only the update callback is kept. */
	public static class Builder {

		private final RoomUpdateCallback roomUpdateCallback;

		private Builder(RoomUpdateCallback roomUpdateCallback) {
			this.roomUpdateCallback = roomUpdateCallback;
		}

		public Builder setOnMessageReceivedListener(OnRealTimeMessageReceivedListener listener) {
			return this;
		}

		public Builder setRoomStatusUpdateCallback(RoomStatusUpdateCallback callback) {
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			return this;
		}

		public Builder setVariant(int variant) {
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(roomUpdateCallback);
		}
	}
}

/*
 * Each getter reads the builder the config was built with, so later builder calls also change
 * configs already built.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in for Play Games' description of a real-time room to create or join. */
public class RoomConfig {

	private final Builder builder;

	private RoomConfig(Builder builder) {
		this.builder = builder;
	}

	public RoomUpdateCallback getRoomUpdateCallback() {
		return builder.roomUpdateCallback;
	}

	public RoomStatusUpdateCallback getRoomStatusUpdateCallback() {
		return builder.roomStatusUpdateCallback;
	}

	public OnRealTimeMessageReceivedListener getOnMessageReceivedListener() {
		return builder.messageListener;
	}

	public Bundle getAutoMatchCriteria() {
		return builder.autoMatchCriteria;
	}

	public int getVariant() {
		return builder.variant;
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

	/**
	 * No invitations exist in the stand-in service (see RealTimeMultiplayerClient), so the players
	 * to invite and the invitation to accept are not kept.
	 */
	public static class Builder {

		private final RoomUpdateCallback roomUpdateCallback;

		private RoomStatusUpdateCallback roomStatusUpdateCallback;

		private OnRealTimeMessageReceivedListener messageListener;

		private Bundle autoMatchCriteria;

		private int variant;

		private Builder(RoomUpdateCallback roomUpdateCallback) {
			this.roomUpdateCallback = roomUpdateCallback;
		}

		public Builder setOnMessageReceivedListener(OnRealTimeMessageReceivedListener listener) {
			messageListener = listener;
			return this;
		}

		public Builder setRoomStatusUpdateCallback(RoomStatusUpdateCallback callback) {
			roomStatusUpdateCallback = callback;
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder setVariant(int variant) {
			this.variant = variant;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}

package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Games' real-time multiplayer, holding its rooms in this process: another
 * player joins through another client of this stand-in, as a second phone would. create() with
 * auto-match criteria joins an open room of the same variant and player counts or opens one; once
 * the room is full, every member's callbacks report it connected with its participants. Messages
 * reach the named participant's listener, and leave() reports the peer left to the others. As on
 * a phone, callbacks and messages come on the main thread (posted to the main looper) after the
 * call has returned. The waiting room is Play Games' own screen (MultiplayerScreen). No
 * invitations exist here (the opponent picker has nobody to offer), so joining one fails.
 */
public class RealTimeMultiplayerClient {

	public interface ReliableMessageSentCallback {
		void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
	}

	/** The rooms of this process; a room goes when its last member leaves. Used on the main thread only. */
	private static final List<LocalRoom> rooms = new ArrayList<LocalRoom>();

	private static int lastId;

	private final Activity activity;

	private final String playerId;

	private int lastToken;

	RealTimeMultiplayerClient(Activity activity, GoogleSignInAccount account) {
		this.activity = activity;
		this.playerId = account.getId();
	}

	private static void post(Runnable work) {
		new Handler(Looper.getMainLooper()).post(work);
	}

	static LocalRoom find(String roomId) {
		for (LocalRoom room : rooms)
			if (room.id.equals(roomId))
				return room;
		return null;
	}

	public Task<Void> create(final RoomConfig config) {
		post(new Runnable() {
			@Override
			public void run() {
				LocalRoom room = null;
				for (LocalRoom open : rooms)
					if (room == null && !open.connected && open.matches(config))
						room = open;
				if (room == null) {
					room = new LocalRoom(config);
					rooms.add(room);
				}
				room.join(new Member(playerId, config));
			}
		});
		return Task.forResult(null);
	}

	public Task<Void> join(final RoomConfig config) {
		post(new Runnable() {
			@Override
			public void run() {
				config.getRoomUpdateCallback().onJoinedRoom(GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED, null);
			}
		});
		return Task.forException(new ApiException(GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED));
	}

	public Task<Void> leave(final RoomConfig config, final String roomId) {
		post(new Runnable() {
			@Override
			public void run() {
				LocalRoom room = find(roomId);
				Member member = room == null ? null : room.memberOf(playerId);
				if (member != null)
					room.leave(member);
				config.getRoomUpdateCallback().onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
			}
		});
		return Task.forResult(null);
	}

	/** The picker: this stand-in keeps no friends, so it has nobody to offer. */
	public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers) {
		return Task.forResult(new Intent(activity, MultiplayerScreen.class));
	}

	/** The waiting room returns once the room is full (the game asks for every participant). */
	public Task<Intent> getWaitingRoomIntent(Room room, int minParticipantsToStart) {
		return Task.forResult(new Intent(activity, MultiplayerScreen.class)
				.putExtra(MultiplayerScreen.EXTRA_ROOM_ID, room.getRoomId()));
	}

	public Task<Integer> sendReliableMessage(byte[] data, final String roomId, final String recipientParticipantId,
			final ReliableMessageSentCallback callback) {
		final byte[] copy = data.clone();
		final int token = ++lastToken;
		post(new Runnable() {
			@Override
			public void run() {
				int status = deliver(copy, roomId, recipientParticipantId) ? GamesStatusCodes.STATUS_OK
						: GamesClientStatusCodes.NETWORK_ERROR_OPERATION_FAILED;
				callback.onRealTimeMessageSent(status, token, recipientParticipantId);
			}
		});
		return Task.forResult(token);
	}

	public Task<Void> sendUnreliableMessage(byte[] data, final String roomId, final String recipientParticipantId) {
		final byte[] copy = data.clone();
		post(new Runnable() {
			@Override
			public void run() {
				deliver(copy, roomId, recipientParticipantId);
			}
		});
		return Task.forResult(null);
	}

	/** Hands the message to the recipient's listener; false when either end is not in the room. */
	private boolean deliver(final byte[] data, String roomId, String recipientParticipantId) {
		LocalRoom room = find(roomId);
		final Member sender = room == null ? null : room.memberOf(playerId);
		Member recipient = room == null ? null : room.member(recipientParticipantId);
		if (sender == null || recipient == null)
			return false;
		recipient.config.getOnMessageReceivedListener().onRealTimeMessageReceived(new RealTimeMessage() {
			@Override
			public String getSenderParticipantId() {
				return sender.id;
			}

			@Override
			public byte[] getMessageData() {
				return data;
			}
		});
		return true;
	}

	/** A player in a room, with the config (callbacks and listener) it came in with. */
	private static class Member implements Participant {

		final String id = "p_" + ++lastId;

		final String playerId;

		final RoomConfig config;

		Member(String playerId, RoomConfig config) {
			this.playerId = playerId;
			this.config = config;
		}

		@Override
		public String getParticipantId() {
			return id;
		}

		@Override
		public String getDisplayName() {
			return playerId;
		}

		@Override
		public int getStatus() {
			return STATUS_JOINED;
		}
	}

	/** A room of this process: auto-matching until its members fill it, then connected. */
	static class LocalRoom implements Room {

		final String id = "room_" + ++lastId;

		private final int variant, minOpponents, maxOpponents;

		private final List<Member> members = new ArrayList<Member>();

		private final List<MultiplayerScreen> waitingRooms = new ArrayList<MultiplayerScreen>();

		boolean connected;

		LocalRoom(RoomConfig config) {
			Bundle criteria = config.getAutoMatchCriteria();
			variant = config.getVariant();
			minOpponents = criteria.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS);
			maxOpponents = criteria.getInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS);
		}

		boolean matches(RoomConfig config) {
			Bundle criteria = config.getAutoMatchCriteria();
			return config.getVariant() == variant
					&& criteria.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS) == minOpponents
					&& criteria.getInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS) == maxOpponents;
		}

		Member member(String participantId) {
			for (Member member : members)
				if (member.id.equals(participantId))
					return member;
			return null;
		}

		Member memberOf(String playerId) {
			for (Member member : members)
				if (member.playerId.equals(playerId))
					return member;
			return null;
		}

		void join(Member joining) {
			members.add(joining);
			joining.config.getRoomUpdateCallback().onRoomCreated(GamesStatusCodes.STATUS_OK, this);
			for (Member member : members)
				if (member != joining)
					member.config.getRoomStatusUpdateCallback().onPeerJoined(this, Collections.singletonList(joining.id));
			if (members.size() < 1 + maxOpponents)
				return;
			connected = true;
			for (Member member : members) {
				member.config.getRoomStatusUpdateCallback().onConnectedToRoom(this);
				member.config.getRoomUpdateCallback().onRoomConnected(GamesStatusCodes.STATUS_OK, this);
			}
			for (MultiplayerScreen screen : waitingRooms)
				screen.start();
			waitingRooms.clear();
		}

		void leave(Member leaving) {
			members.remove(leaving);
			if (members.isEmpty())
				rooms.remove(this);
			for (Member member : members)
				member.config.getRoomStatusUpdateCallback().onPeerLeft(this, Collections.singletonList(leaving.id));
		}

		/** A waiting room shown for this room returns as soon as the room is connected. */
		void await(MultiplayerScreen waitingRoom) {
			if (connected)
				waitingRoom.start();
			else
				waitingRooms.add(waitingRoom);
		}

		@Override
		public String getRoomId() {
			return id;
		}

		@Override
		public String getParticipantId(String playerId) {
			Member member = memberOf(playerId);
			return member == null ? null : member.id;
		}

		@Override
		public ArrayList<Participant> getParticipants() {
			return new ArrayList<Participant>(members);
		}
	}
}

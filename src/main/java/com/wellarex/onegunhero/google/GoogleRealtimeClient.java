/*
 * Adapts the Play Games real-time multiplayer API to the game's NetClient. It starts a room by
 * automatch, by picking friends or by accepting an invitation, then shows the platform waiting
 * room and reports when the game starts. Room callbacks rebuild a local Room and three participant
 * maps whenever peers change. Each player is identified by the String hashCode of its participant
 * id, and that same int is used for sending, receiving and getId. Outgoing objects are serialized
 * with Kryo into one shared buffer and sent reliably or unreliably according to the Transport
 * byte; incoming messages are decoded the same way and passed to the event listener. roomId and
 * roomConfig must both be set before leaving can reach the service, and roomId must be set before
 * any send.
 */
package com.wellarex.onegunhero.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.InvitationsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.OnRealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.wellarex.onegunhero.R;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.multiplayer.net.NetClient;
import com.wellarex.onegunhero.multiplayer.net.Room;
import com.wellarex.onegunhero.multiplayer.net.Transport;
import com.wellarex.onegunhero.multiplayer.protocol.Protocol;

import java.util.ArrayList;
import java.util.List;

public class GoogleRealtimeClient extends NetClient {
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the three platform screens
	 * apart by these values, so they must differ from each other and from the sign-in code 9001
	 * that GoogleServices routes through the same activity.
	 */
	private static final int RC_SELECT_PLAYERS = 10000;
	private static final int RC_INVITATION_INBOX = 10001;
	private static final int RC_WAITING_ROOM = 10002;

	private RealTimeMultiplayerClient realTimeClient = null;
	private InvitationsClient invitationsClient = null;

	private String roomId = null;
	private RoomConfig roomConfig;
	/**
	 * Three views of the current participants, always cleared and refilled together in
	 * updateParticipants; playerIdToParticipantId turns the hashed int ids the game uses back into
	 * participant ids for sending.
	 */
	private ObjectMap<String, Participant> participantsById = new ObjectMap<String, Participant>();
	private ObjectMap<Integer, String> playerIdToParticipantId = new ObjectMap<Integer, String>();
	private ObjectMap<String, Integer> participantIdToPlayerId = new ObjectMap<String, Integer>();
	/**
	 * Play Games player id of the signed-in user, loaded in onConnected; onConnectedToRoom uses it
	 * to find this device's participant id in the room.
	 */
	private String myPlayerId;
	private String myParticipantId = null;

	private Kryo kryo = new Kryo();
	/**
	 * Reused for every outgoing packet; it starts at 10 bytes and can grow to at most 128, so a
	 * serialized object must fit in 128 bytes.
	 */
	private ByteBufferOutput packetOutput = new ByteBufferOutput(10, 128);
	/**
	 * Its buffer is replaced with each received message's bytes before reading.
	 */
	private ByteBufferInput packetInput = new ByteBufferInput(128);
	/**
	 * Variant from the last request, stored before the room is configured and applied to every
	 * room config built here, so automatch only pairs players asking for the same variant.
	 */
	private int variant = 0;
	private GoogleSignInAccount account = null;

	/**
	 * Rebuilt in place on each peer change and handed to updateRoom.
	 */
	private Room currentRoom = new Room();
	private Activity activity;

	/*
	 * Room status update methods.
	 */
	private RoomStatusUpdateCallback roomStatusCallback = new RoomStatusUpdateCallback() {
		@Override
		public void onRoomConnecting(com.google.android.gms.games.multiplayer.realtime.Room room) {
			// A null notReady list means no participant is excluded from the rebuilt room.
			handleRoomPeers(room, null);
		}

		@Override
		public void onRoomAutoMatching(com.google.android.gms.games.multiplayer.realtime.Room room) {
		}

		@Override
		public void onPeerInvitedToRoom(com.google.android.gms.games.multiplayer.realtime.Room room, List<String> list) {
			handleRoomPeers(room, null);
		}

		@Override
		public void onPeerDeclined(com.google.android.gms.games.multiplayer.realtime.Room room, List<String> list) {
		}

		@Override
		public void onPeerJoined(com.google.android.gms.games.multiplayer.realtime.Room room, List<String> arg1) {
			handleRoomPeers(room, null);
		}

		@Override
		public void onPeerLeft(com.google.android.gms.games.multiplayer.realtime.Room room, List<String> peersWhoLeft) {
			// Participants who just left are excluded from the rebuilt room even if the room
			// object still lists them.
			handleRoomPeers(room, peersWhoLeft);
		}

		@Override
		public void onConnectedToRoom(com.google.android.gms.games.multiplayer.realtime.Room room) {
			Log.d("GoogleRealtimeClient", "onConnectedToRoom.");

			handleRoomPeers(room, null);

			// Known only once inside the room: maps this user's player id to the per-room
			// participant id that getId and sendObjectTo depend on.
			myParticipantId = room.getParticipantId(myPlayerId);

			// onRoomCreated already sets roomId for a room this device created; devices that
			// joined get it here.
			if (roomId == null)
				roomId = room.getRoomId();

			Log.d("GoogleRealtimeClient",
					"Room ID: " + roomId + "My ID " + myParticipantId + "<< CONNECTED TO ROOM>>");
		}

		@Override
		public void onDisconnectedFromRoom(com.google.android.gms.games.multiplayer.realtime.Room room) {
			// Clearing both fields stops further sends and keeps leaveRoom from calling leave on a
			// room that is gone.
			roomId = null;
			roomConfig = null;
			showConnectionError();
		}

		@Override
		public void onPeersConnected(com.google.android.gms.games.multiplayer.realtime.Room room, List<String> arg1) {

		}

		@Override
		public void onPeersDisconnected(com.google.android.gms.games.multiplayer.realtime.Room room,
				List<String> peers) {
		}

		@Override
		public void onP2PConnected(String participantId) {
		}

		@Override
		public void onP2PDisconnected(String participantId) {
		}
	};
	private OnRealTimeMessageReceivedListener messageListener = new OnRealTimeMessageReceivedListener() {
		@Override
		public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
			String senderId = realTimeMessage.getSenderParticipantId();
			byte[] buf = realTimeMessage.getMessageData();

			// Without a listener the message is dropped undecoded. The sender id is hashed the
			// same way as player ids in updateParticipants, so the listener can match packets to
			// players.
			if (eventListener != null) {
				packetInput.setBuffer(buf);
				Object receivedObject = kryo.readClassAndObject(packetInput);
				eventListener.onPacket(senderId.hashCode(), receivedObject);
			}

		}
	};

	public GoogleRealtimeClient(Activity activity) {
		this.activity = activity;
		// With reference tracking off, each object graph is written in full. Both peers must
		// register the same classes through Protocol.register so that the class ids agree.
		kryo.setReferences(false);
		Protocol.register(kryo);
	}

	@Override
	public int getId() {
		// Valid only after onConnectedToRoom has set myParticipantId.
		return myParticipantId.hashCode();
	}

	@Override
	public void requestNewGame(final int minPlayers, final int maxPlayers, final int variant) {
		// Does nothing until onConnected has created the multiplayer client.
		if (realTimeClient == null)
			return;

		room.clear();
		this.variant = variant;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Automatch counts exclude the local player, hence the minus one: minPlayers 2 and
				// maxPlayers 4 ask for 1 to 3 opponents. The final 0 is an empty exclusive bit
				// mask.
				Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minPlayers - 1, maxPlayers - 1, 0);
				keepScreenOn();

				// Every room config gets the same update callback, message listener and status
				// callback, so all room paths report back through this class.
				roomConfig = RoomConfig.builder(roomUpdateCallback).setOnMessageReceivedListener(messageListener)
						.setRoomStatusUpdateCallback(roomStatusCallback).setAutoMatchCriteria(autoMatchCriteria)
						.setVariant(variant).build();

				// Progress continues in roomUpdateCallback.onRoomCreated.
				realTimeClient.create(roomConfig);
			}
		});
	}

	@Override
	public void leaveGame() {
		leaveRoom();
	}

	@Override
	public void inviteFriends(final int variant) {
		if (realTimeClient == null)
			return;

		room.clear();
		this.variant = variant;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Opens the platform opponent picker allowing 1 to 7 invitees; its result comes
				// back through onActivityResult with RC_SELECT_PLAYERS.
				realTimeClient.getSelectOpponentsIntent(1, 7)
						.addOnSuccessListener(new OnSuccessListener() {
							public void startIntent(Intent intent) {
								activity.startActivityForResult(intent, RC_SELECT_PLAYERS);
							}

							@Override
							public void onSuccess(Object o) {
								startIntent((Intent) o);
							}
						})
						.addOnFailureListener(failureListener("There was a problem selecting opponents."));
			}
		});
	}

	@Override
	public void acceptInvites(final int variant) {
		if (realTimeClient == null)
			return;

		room.clear();
		this.variant = variant;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The chosen invitation comes back through onActivityResult with
				// RC_INVITATION_INBOX.
				invitationsClient.getInvitationInboxIntent()
						.addOnSuccessListener(new OnSuccessListener() {
							public void startIntent(Intent intent) {
								activity.startActivityForResult(intent, RC_INVITATION_INBOX);
							}

							@Override
							public void onSuccess(Object o) {
								startIntent((Intent) o);
							}
						})
						.addOnFailureListener(failureListener("There was a problem getting the inbox."));
			}
		});
	}

	/**
	 * Must be forwarded from the activity's onActivityResult; request codes not listed here are
	 * ignored.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode == RC_SELECT_PLAYERS) {
			handleSelectPlayersResult(responseCode, intent);
		} else if (requestCode == RC_INVITATION_INBOX) {
			handleInvitationInboxResult(responseCode, intent);
		} else if (requestCode == RC_WAITING_ROOM) {
			// we got the result from the "waiting room" UI.
			if (responseCode == Activity.RESULT_OK) {
				// ready to start playing
				Log.d("GoogleRealtimeClient", "Starting game (waiting room returned OK).");
				// An OK result from the waiting room is the point where the game is reported as
				// started.
				onGameStarted();
			} else if (responseCode == GamesActivityResultCodes.RESULT_LEFT_ROOM) {
				// player indicated that they want to leave the room
				leaveRoom();
			} else if (responseCode == Activity.RESULT_CANCELED) {
				// Dialog was cancelled (user pressed back key, for instance); leave the room too.
				leaveRoom();
			}
		}
	}

	private void handleSelectPlayersResult(int response, Intent data) {
		// Any non-OK result, such as the user backing out, resets the client to disconnected.
		if (response != Activity.RESULT_OK) {
			Log.w("GoogleRealtimeClient", "*** select players UI cancelled, " + response);
			onDisconnected();
			return;
		}

		Log.d("GoogleRealtimeClient", "Select players UI succeeded.");
		final ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
		Log.d("GoogleRealtimeClient", "Invitee count: " + invitees.size());
		final int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
		final int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);
		Bundle autoMatchCriteria = null;
		// Automatch slots are requested only when the picker asked for some; with both counts at 0
		// the criteria stay null and the room holds only the invited players.
		if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
			autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
			Log.d("GoogleRealtimeClient", "Automatch criteria: " + autoMatchCriteria);
		}
		Log.d("GoogleRealtimeClient", "Creating room...");
		keepScreenOn();
		roomConfig = RoomConfig.builder(roomUpdateCallback).addPlayersToInvite(invitees)
				.setOnMessageReceivedListener(messageListener).setRoomStatusUpdateCallback(roomStatusCallback)
				.setAutoMatchCriteria(autoMatchCriteria).setVariant(variant).build();
		realTimeClient.create(roomConfig);
		Log.d("GoogleRealtimeClient", "Room created, waiting for it to be ready...");
	}

	private void handleInvitationInboxResult(int response, Intent data) {
		if (response != Activity.RESULT_OK) {
			Log.w("GoogleRealtimeClient", "*** invitation inbox UI cancelled, " + response);
			onDisconnected();
			return;
		}

		Log.d("GoogleRealtimeClient", "Invitation inbox UI succeeded.");
		// An OK result without an invitation extra accepts nothing.
		Invitation invitation = data.getExtras().getParcelable(Multiplayer.EXTRA_INVITATION);

		// accept invitation
		if (invitation != null)
			acceptInvitation(invitation.getInvitationId());
	}

	/**
	 * Joins an existing room by invitation id. Success of the join task only logs; the waiting
	 * room is shown from onJoinedRoom.
	 */
	void acceptInvitation(String invitationId) {
		Log.d("GoogleRealtimeClient", "Accepting invitation: " + invitationId);
		roomConfig = RoomConfig.builder(roomUpdateCallback).setInvitationIdToAccept(invitationId)
				.setOnMessageReceivedListener(messageListener).setRoomStatusUpdateCallback(roomStatusCallback)
				.setVariant(variant).build();
		keepScreenOn();
		realTimeClient.join(roomConfig).addOnSuccessListener(new OnSuccessListener() {
			public void onJoined(Void result) {
				Log.d("GoogleRealtimeClient", "Room Joined Successfully!");
			}

			@Override
			public void onSuccess(Object o) {
				onJoined((Void) o);
			}
		});
	}

	/**
	 * Leaves any room and releases the screen when the activity stops.
	 */
	public void onStop() {
		Log.d("GoogleRealtimeClient", "**** got onStop");
		leaveRoom();
		allowScreenOff();
	}

	private void leaveRoom() {
		Log.d("GoogleRealtimeClient", "Leaving room.");
		allowScreenOff();

		// leave needs both values; if either is missing nothing is sent to the service, but the
		// client still reports a disconnect below.
		if (roomId != null && roomConfig != null) {
			realTimeClient.leave(roomConfig, roomId)
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							// Cleared when the leave task completes, whether it succeeded or
							// failed.
							roomId = null;
							roomConfig = null;
						}
					});
		}

		// Called right away rather than after the leave task, so the game sees the disconnect
		// immediately.
		onDisconnected();
	}

	void showWaitingRoom(com.google.android.gms.games.multiplayer.realtime.Room room) {

		// Integer.MAX_VALUE is passed as the participant count needed before the waiting room may
		// finish; the result arrives with RC_WAITING_ROOM.
		realTimeClient.getWaitingRoomIntent(room, Integer.MAX_VALUE)
				.addOnSuccessListener(new OnSuccessListener() {
					public void startIntent(Intent intent) {
						activity.startActivityForResult(intent, RC_WAITING_ROOM);
					}

					@Override
					public void onSuccess(Object o) {
						startIntent((Intent) o);
					}
				})
				.addOnFailureListener(failureListener("There was a problem getting the waiting room!"));
	}

	public void onConnected(GoogleSignInAccount googleSignInAccount) {

		// Get the playerId from the PlayersClient
		if (account != googleSignInAccount) {
			account = googleSignInAccount;
			realTimeClient = Games.getRealTimeMultiplayerClient(activity, googleSignInAccount);
			invitationsClient = Games.getInvitationsClient(activity, googleSignInAccount);
			PlayersClient playersClient = Games.getPlayersClient(activity, googleSignInAccount);
			playersClient.getCurrentPlayer()
					.addOnSuccessListener(new OnSuccessListener() {
						public void onPlayerLoaded(Player player) {
							myPlayerId = player.getPlayerId();
							// Once the player id is known, the client is reset to a disconnected,
							// ready state.
							onDisconnected();
						}

						@Override
						public void onSuccess(Object o) {
							onPlayerLoaded((Player) o);
						}
					})
					.addOnFailureListener(failureListener("There was a problem getting the player id!"));
		}
		// Accept a room invitation carried by the activation hint
		GamesClient gamesClient = Games.getGamesClient(activity, googleSignInAccount);
		// Checked on every connect: if the app was started from an invitation, that invitation is
		// accepted straight away.
		gamesClient.getActivationHint()
				.addOnSuccessListener(new OnSuccessListener() {
					public void onHintLoaded(Bundle hint) {
						if (hint != null) {
							Invitation invitation = hint.getParcelable(Multiplayer.EXTRA_INVITATION);

							if (invitation != null && invitation.getInvitationId() != null) {
								Log.d("GoogleRealtimeClient", "onConnected: connection hint has a room invite!");
								acceptInvitation(invitation.getInvitationId());
							}
						}
					}

					@Override
					public void onSuccess(Object o) {
						onHintLoaded((Bundle) o);
					}
				})
				.addOnFailureListener(failureListener("There was a problem getting the activation hint!"));
	}

	public void onDisconnected() {
		super.onDisconnect();
		Log.d("GoogleRealtimeClient", "onDisconnected()");
	}

	/**
	 * Each call rebuilds the maps and the room from scratch, so a participant missing from the
	 * list or named in notReady drops out of all three maps and currentRoom. For example, a
	 * participant id whose hashCode is 12345 becomes player id 12345 in the room and in both
	 * lookup maps.
	 */
	private void updateParticipants(ArrayList<Participant> participants, List<String> notReady) {
		participantsById.clear();
		playerIdToParticipantId.clear();
		participantIdToPlayerId.clear();
		currentRoom.clear();
		for (Participant participant : participants) {
			String participantId = participant.getParticipantId();

			if (notReady != null && notReady.contains(participantId))
				continue;

			com.wellarex.onegunhero.multiplayer.net.Player player = new com.wellarex.onegunhero.multiplayer.net.Player();
			player.playerId = participantId.hashCode();
			// Nicknames are cut to NICK_LENGTH.
			player.nick = GameUtils.truncate(participant.getDisplayName(), NICK_LENGTH);
			currentRoom.players.add(player);

			participantsById.put(participantId, participant);
			participantIdToPlayerId.put(participantId, player.playerId);
			playerIdToParticipantId.put(player.playerId, participantId);
		}

		updateRoom(currentRoom);
	}

	void showConnectionError() {
		// The dialog does not block; onDisconnected runs as soon as it is shown.
		new AlertDialog.Builder(activity)
				.setMessage(activity.getString(R.string.game_problem))
				.setNeutralButton(android.R.string.ok, null).show();
		onDisconnected();
	}

	void handleRoomPeers(com.google.android.gms.games.multiplayer.realtime.Room room, List<String> notReady) {
		if (room != null) {
			updateParticipants(room.getParticipants(), notReady);
		}
	}

	/*
	 * COMMUNICATIONS SECTION. Methods that implement the game's network
	 * protocol.
	 */

	@Override
	public void sendObjectTo(int id, Object object, byte transport) {
		// Sends are skipped until a room id is known.
		if (roomId == null)
			return;

		// The shared buffer is cleared first so bytes from the previous packet don't carry into
		// this one; toBytes returns only the bytes written.
		packetOutput.clear();
		kryo.writeClassAndObject(packetOutput, object);
		packetOutput.flush();
		byte[] data = packetOutput.toBytes();
		String participantId = playerIdToParticipantId.get(id);

		// Skips ids with no participant, this device's own id and participants that have not
		// joined; sendObjectAll relies on this filtering.
		if (participantId != null && !participantId.equals(myParticipantId) && participantsById.containsKey(participantId)) {
			if (participantsById.get(participantId).getStatus() != Participant.STATUS_JOINED)
				return;

			// Transport.TCP selects a reliable message and any other value sends unreliably. The
			// reliable-send callbacks do nothing with their results.
			if (transport == Transport.TCP) {
				realTimeClient.sendReliableMessage(data, roomId, participantId,
						new RealTimeMultiplayerClient.ReliableMessageSentCallback() {
							@Override
							public void onRealTimeMessageSent(int i, int i1, String str) {

							}
						}).addOnSuccessListener(new OnSuccessListener() {
					@Override
					public void onSuccess(Object o) {
						onMessageSent((Integer) o);
					}

					public void onMessageSent(Integer id) {

					}
				});
			} else {
				realTimeClient.sendUnreliableMessage(data, roomId, participantId);
			}
		}
	}

	@Override
	public void sendObjectAll(Object object, byte transport) {
		// Iterates every known participant, including this device; sendObjectTo filters out self
		// and peers that have not joined.
		for (Participant p : participantsById.values()) {
			sendObjectTo(p.getParticipantId().hashCode(), object, transport);
		}
	}

	/*
	 * MISC SECTION. Miscellaneous methods.
	 */

	/** Sets the flag to keep this screen on. */
	void keepScreenOn() {
		// Window flags are changed on the UI thread, so this can be called from any thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	/** Clears the flag that keeps the screen on. */
	void allowScreenOff() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		});
	}

	private void showGamesError(Exception e, String baseMessage) {
		// Status stays 0 for exceptions that are not ApiException, and a 0 status shows no dialog
		// at all.
		int status = 0;

		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			status = apiException.getStatusCode();
		}

		String errorString = null;
		switch (status) {
			case 0:
				// break out and do nothing since there's no error
				break;
			case 8:
				errorString = activity.getString(R.string.internal_error);
				break;
			case 26506:
				errorString = activity.getString(R.string.network_error_operation_failed);
				break;
			case 26591:
				errorString = activity.getString(R.string.match_error_inactive_match);
				break;
			case 26597:
				errorString = activity.getString(R.string.match_error_locally_modified);
				break;
			case 26595:
				errorString = activity.getString(R.string.match_error_already_rematched);
				break;
			case 26581:
				errorString = activity.getString(R.string.status_multiplayer_error_not_trusted_tester);
				break;
			// Unlisted codes fall back to a generic message that names the code through
			// GamesClientStatusCodes.
			default:
				errorString = activity.getString(R.string.unexpected_status,
						GamesClientStatusCodes.getStatusCodeString(status));
		}

		if (errorString == null) {
			return;
		}

		// The resource format receives the context message, the numeric status and the exception.
		String message = activity.getString(R.string.status_exception_error, baseMessage, status, e);

		new AlertDialog.Builder(activity)
				.setTitle("Error")
				.setMessage(message + "\n" + errorString)
				.setNeutralButton(android.R.string.ok, null)
				.show();
	}

	/**
	 * Builds a failure listener that shows the given context message together with the
	 * status-specific text.
	 */
	private OnFailureListener failureListener(final String baseMessage) {
		return new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				showGamesError(e, baseMessage);
			}
		};
	}

	/* RoomUpdateCallback */
	private RoomUpdateCallback roomUpdateCallback = new RoomUpdateCallback() {
		@Override
		public void onRoomCreated(int statusCode, com.google.android.gms.games.multiplayer.realtime.Room room) {
			Log.d("GoogleRealtimeClient", "onRoomCreated(" + statusCode + ", " + room + ")");
			// Any non-OK status ends in the error dialog, which also reports a disconnect.
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e("GoogleRealtimeClient", "*** Error: onRoomCreated, status " + statusCode);
				showConnectionError();
				return;
			}

			// Stored now so leaveRoom can leave even before onConnectedToRoom runs.
			roomId = room.getRoomId();
			showWaitingRoom(room);
		}

		@Override
		public void onRoomConnected(int statusCode, com.google.android.gms.games.multiplayer.realtime.Room room) {
			Log.d("GoogleRealtimeClient", "onRoomConnected(" + statusCode + ", " + room + ")");
			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e("GoogleRealtimeClient", "*** Error: onRoomConnected, status " + statusCode);
				showConnectionError();
				return;
			}

			// A successful connection refreshes the participant list; the game start itself is
			// signalled by the waiting room result.
			handleRoomPeers(room, null);
		}

		@Override
		public void onJoinedRoom(int statusCode, com.google.android.gms.games.multiplayer.realtime.Room room) {
			Log.d("GoogleRealtimeClient", "onJoinedRoom(" + statusCode + ", " + room + ")");

			if (statusCode != GamesStatusCodes.STATUS_OK) {
				Log.e("GoogleRealtimeClient", "*** Error: onRoomConnected, status " + statusCode);
				showConnectionError();
				return;
			}

			// A joiner does not learn roomId here; it is set in onConnectedToRoom.
			showWaitingRoom(room);
		}

		@Override
		public void onLeftRoom(int statusCode, String s) {
			Log.d("GoogleRealtimeClient", "onLeftRoom, code " + statusCode);
			// Always reports a disconnect, whatever status code the leave ended with.
			onDisconnected();
		}
	};
}

package com.google.android.gms.games;

/** Stand-in for Play Games' client status codes, with the names the code reports them by. */
public class GamesClientStatusCodes {

	/** The network operation failed: here, a message to someone not in the room, or joining an invitation (none exist). */
	public static final int NETWORK_ERROR_OPERATION_FAILED = 26506;

	public static String getStatusCodeString(int statusCode) {
		if (statusCode == NETWORK_ERROR_OPERATION_FAILED)
			return "NETWORK_ERROR_OPERATION_FAILED";
		return "status " + statusCode;
	}
}

package com.adjust.sdk;

/**
 * Stand-in for the Adjust attribution SDK: it takes the activity's lifecycle calls and sends nothing.
 */
public class Adjust {

	public static void onCreate(AdjustConfig config) {
	}

	public static void onResume() {
	}

	public static void onPause() {
	}
}

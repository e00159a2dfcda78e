package com.wellarex.onegunhero.physics;

/**
 * The one factor between game pixels and Box2D metres.
 */
public class UnitConverter {

	public static final float PIXELS_PER_METER = 32f;

	public static float toMeters(float pixels) {
		return pixels / PIXELS_PER_METER;
	}

	public static float toPixels(float meters) {
		return meters * PIXELS_PER_METER;
	}
}

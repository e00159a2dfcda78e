package com.wellarex.onegunhero.physics;

/**
 * Shared materials. BodyBuilder.setMaterial copies the values, so these are never changed.
 */
public class Materials {

	/**
	 * Level walls: no friction, so a character pressed against a wall still falls.
	 */
	public static final Material STATIC = new Material(1f, 0f, 0f);
}

package com.wellarex.onegunhero.physics;

/**
 * Fixture density, friction and restitution, copied into each fixture BodyBuilder makes.
 */
public class Material {

	public float density;
	public float friction;
	public float restitution;

	public Material(float density, float friction, float restitution) {
		this.density = density;
		this.friction = friction;
		this.restitution = restitution;
	}

	public void set(Material material) {
		density = material.density;
		friction = material.friction;
		restitution = material.restitution;
	}
}

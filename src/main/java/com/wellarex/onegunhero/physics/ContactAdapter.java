/*
 * Gives all four Box2D contact callbacks empty bodies, so an instance handed to a world reacts to
 * no contact at all.
 */
package com.wellarex.onegunhero.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * A ContactListener that does nothing; subclasses override the callbacks they need.
 */
public class ContactAdapter implements ContactListener {

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	/**
	 * Leaving this empty keeps each contact enabled as Box2D set it before solving.
	 */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}

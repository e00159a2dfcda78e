/*
 * Box2D contact listener that finds the GameObject stored as user data on each touching body. It
 * tells both objects about the contact, each one receiving the other, when a contact begins and
 * when it ends.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.wellarex.onegunhero.physics.ContactAdapter;

public class ContactHandler extends ContactAdapter {

    /**
     * These four fields hold the bodies and objects from the most recent callback and are
     * overwritten on every contact event.
     */
    private GameObject objA;
    private GameObject objB;
    private Body bodyA;
    private Body bodyB;

    @Override
    public void beginContact(Contact contact) {
        // Both bodies must carry a GameObject as user data; otherwise the cast fails, or the call
        // below hits a null.
        extractBodies(contact);
        objA.onContactBegin(objB, contact);
        objB.onContactBegin(objA, contact);
    }

    @Override
    public void endContact(Contact contact) {
        extractBodies(contact);
        objA.onContactEnd(objB, contact);
        objB.onContactEnd(objA, contact);
    }

    /**
     * The objects come from the bodies of fixture A and fixture B, so the pairing order follows
     * Box2D's fixture order.
     */
    public void extractBodies(Contact contact) {
        bodyA = contact.getFixtureA().getBody();
        bodyB = contact.getFixtureB().getBody();
        objA = ((GameObject)bodyA.getUserData());
        objB = ((GameObject)bodyB.getUserData());
    }
}

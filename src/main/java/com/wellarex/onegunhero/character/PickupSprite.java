/*
 * A StageActor built around a Frame made from a region key; getActor and getSprite both return
 * that Frame, cast from the stored actor.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.pooling.Frame;

public class PickupSprite extends StageActor {
    public PickupSprite(String key) {
        super(new Frame(key));
    }

    @Override
    public Actor getActor() {
        return getSprite();
    }

    public Frame getSprite() {
        return (Frame) super.getActor();
    }
}

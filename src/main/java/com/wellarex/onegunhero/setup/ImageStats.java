package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Where the player put one HUD widget and how large it is. Saved with the game by Json, field by
 * field. A scale of 0 means the widget was never placed.
 */
public class ImageStats {
    public String name;
    public float posX, posY;
    public float scale;

    public ImageStats() {
    }

    public ImageStats(String name, Actor actor) {
        this.name = name;
        posX = actor.getX();
        posY = actor.getY();
        scale = actor.getScaleX();
    }

    public boolean isScaled() {
        return scale != 0;
    }

    public void applyTo(Actor actor) {
        actor.setPosition(posX, posY);
        actor.setScale(scale);
    }
}

/*
 * Wraps a scene2d Actor as a component: onCreate adds it to the game stage and sizes the owner to
 * match, and onUpdate centers it on the owner's position and copies its rotation. onShow takes the
 * actor off the stage, and onHide puts it back parked at (-1000, -1000) until the next update
 * moves it. setEnabled also shows or hides the actor.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;

public class StageActor extends GameComponent {
    protected Actor actor = null;

    public StageActor(Actor actor) {
        this.actor = actor;
    }

    @Override
    public void onCreate() {
        // A centered origin makes the rotation copied in onUpdate turn the actor about its middle.
        actor.setOrigin(Align.center);
        GameRenderer.instance.gameStage.addActor(actor);
        // Owner bounds then match the sprite's size, which FallingCoin's overlap test relies on.
        owner.setSize(actor.getWidth(), actor.getHeight());
    }

    @Override
    public void onUpdate(float delta) {
        actor.setPosition(owner.position.x, owner.position.y, Align.center);
        actor.setRotation(owner.rotation);
    }

    @Override
    public void onShow() {
        actor.remove();
    }

    @Override
    public void onHide() {
        // Parked off screen so it is not drawn at a stale place before the next onUpdate.
        actor.setPosition(-1000, -1000);
        GameRenderer.instance.gameStage.addActor(actor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // With no actor set, only the component's enabled flag changes.
        if (actor != null) {
            actor.setVisible(enabled);
        }
    }

    public Actor getActor() {
        return actor;
    }
}

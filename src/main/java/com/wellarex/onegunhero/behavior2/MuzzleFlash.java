/*
 * A white-pixel Frame shown as a thin line that fades in on show and out on hide. The constructor
 * pivots it at its left edge and adds it to the game stage. hide fades out over 0.1 seconds, then
 * notifies the Callback, restores the length and hides the actor.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.Frame;

public class MuzzleFlash extends Frame {
    private static float THICKNESS = 3.0f;
    private static float originX;
    private static String WHITE_PIXEL = "white_pixel";
    private Callback owner;

    /**
     * onFinished does nothing by default; subclasses override it to react when the fade-out ends.
     */
    public static class Callback {
        public void onFinished() {
        }
    }

    public MuzzleFlash(Callback owner) {
        super(WHITE_PIXEL);
        this.owner = owner;
        setOrigin(Align.left);
        GameRenderer.instance.gameStage.addActor(this);
    }

    private void resetOrigin() {
        setLength(originX);
    }

    private void fadeOutAndHide() {
        addAction(Actions.sequence(Actions.fadeOut(0.1f), new RunnableAction() {
            @Override
            public void run() {
                // The owner may be null, in which case only the reset and hide run.
                if (owner != null) {
                    owner.onFinished();
                }
                resetOrigin();
                setVisible(false);
            }
        }));

    }

    private void fadeIn() {
        addAction(Actions.fadeIn(0.25f));
    }

    private void resize(float width, float height) {
        setSize(width, height);
    }

    public void setLength(float width) {
        resize(width, getHeight());
    }

    public void show(Vector2 position, float degrees) {
        // Clearing actions cancels a pending fade-out, so an earlier hide cannot hide a flash
        // shown again.
        clearActions();

        fadeIn();
        setRotation(degrees);
        placeAt(position, Align.left);
        // Width becomes originX and height THICKNESS; setLength later changes only the width and
        // keeps this height.
        resize(originX, THICKNESS);

        setVisible(true);
    }

    public void hide() {
        clearActions();
        fadeOutAndHide();
    }
}

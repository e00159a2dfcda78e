/*
 * Pulsing, spinning map marker that stays hidden until placeAt gives it a position. After that,
 * setVisible works normally, and the animation advances only while the marker is visible.
 */
package com.wellarex.onegunhero.stats.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.l.map.Anchor;
import com.wellarex.onegunhero.pooling.Frame;

public class AimMapActor extends Frame {

    /**
     * Starts true so that the constructor's setVisible(false) takes effect. The constructor then
     * clears it, and every setVisible call is ignored until placeAt sets it again.
     */
    private boolean placed = true;

    public AimMapActor() {
        super("aim_map");
        setOrigin(Align.center);
        addAction(createSpinAction());
        setVisible(false);
        placed = false;
    }

    @Override public void act(float delta) {
        if (isVisible()) {
            super.act(delta);
        }
    }

    private Action createSpinAction() {
        // The scale pulse takes 2 + 2 seconds and the rotation takes 4 seconds, so the two repeat
        // in step.
        return Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 2.0f), Actions.scaleTo(1.f, 1.f, 2.0f)), Actions.rotateBy(-360, 4)));
    }

    @Override public void setVisible(boolean visible) {
        if (placed == false) {
            return;
        }
        super.setVisible(visible);
    }

    public void placeAt(Anchor anchor) {
        placed = true;
        setPosition(anchor.getX(Align.center), anchor.getY(Align.center), Align.center);
    }
}

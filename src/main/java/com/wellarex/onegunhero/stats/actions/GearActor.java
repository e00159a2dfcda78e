/*
 * Gear icon that pulses in scale and spins counter-clockwise forever. It advances its actions only
 * while visible, so a hidden gear pauses.
 */
package com.wellarex.onegunhero.stats.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Frame;

public class GearActor extends Frame {

    public GearActor() {
        super("gear");
        addAction(createSpinAction());
        setOrigin(Align.center);
    }

    @Override public void act(float delta) {
        if (isVisible()) {
            super.act(delta);
        }
    }

    private Action createSpinAction() {
        // Each 1.5 + 1.5 second pulse matches the 3 second rotation.
        return Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 1.5f), Actions.scaleTo(1.f, 1.f, 1.5f)), Actions.rotateBy(-360, 3)));
    }
}

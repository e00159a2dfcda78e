/*
 * Builds a panel the size of an upgrade_btn frame, with a PaymentToggle hint centered over that
 * frame. Both children ignore touch, so input falls to the panel itself.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class ControlSelector extends Panel {

    public Frame button = new Frame("upgrade_btn");
    public PaymentToggle hint = new PaymentToggle(true);

    private ControlSelector() {
        addActor(button);
        addActor(hint);
        button.setTouchable(Touchable.disabled);
        hint.setPosition(button.getX(Align.center), button.getY(Align.center), Align.center);
        hint.setTouchable(Touchable.disabled);
        setSize(button.getWidth(), button.getHeight());
    }

    public ControlSelector(boolean iconFirst) {
        // Runs the shared layout first, then sets the hint's icon and label order.
        this();
        hint.setIconFirst(iconFirst);
    }

    public void setHintText(String text) {
        hint.setValueText(text);
    }
}

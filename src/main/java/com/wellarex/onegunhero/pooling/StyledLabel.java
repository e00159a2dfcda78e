package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label that can be greyed out like the other widgets.
 */
public class StyledLabel extends Label {

    public StyledLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * An inactive label is greyed and takes no touches.
     */
    public void setActive(boolean active) {
        setColor(active ? Colors.ENABLED : Colors.DISABLED);
        setTouchable(active ? Touchable.enabled : Touchable.disabled);
    }
}

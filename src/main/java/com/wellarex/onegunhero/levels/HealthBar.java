package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Bar;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * A small bar that floats over a fighter: a black back with a coloured front that fills from the
 * left in proportion to value over max.
 */
public class HealthBar extends Panel {

    private Frame back = new Frame("bar_back");
    private Bar front = new Bar("bar_front");

    public HealthBar(Color color) {
        setSize(back.getWidth(), back.getHeight());
        back.setColor(Color.BLACK);
        front.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(back);
        addActor(front);
        setTouchable(Touchable.disabled);
        setColor(color);
    }

    /**
     * Tints the front; the back stays black.
     */
    @Override
    public void setColor(Color color) {
        front.setColor(color);
    }

    public void setValues(float value, float max) {
        front.setProgress(value / max, 1);
    }
}

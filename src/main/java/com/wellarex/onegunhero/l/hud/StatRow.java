/*
 * Draws one stat row: a bar centered on an icon, a ratio label centered on the bar, and a value
 * label starting 15 units right of the icon's left edge. setValue fills the bar and writes either
 * a current/max pair or a single number into the ratio label.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Bar;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class StatRow extends Panel {
    public Frame icon;
    public Bar bar;
    private StringBuilder buffer = new StringBuilder("9999999");

    public Label ratioLabel = new Label("1/1", LabelStyles.outlinedLabel);
    public Label valueLabel = new Label("", LabelStyles.outlinedLabel);

    public StatRow(String text, Color barColor, String iconName, String barBackground) {
        icon = new Frame(iconName);
        bar = new Bar(barBackground);
        valueLabel.setText(text);
        valueLabel.setAlignment(Align.left);
        valueLabel.setPosition(icon.getX(Align.left) + 15, icon.getY(Align.center));
        icon.setColor(Color.BLACK);
        bar.setPosition(icon.getX(Align.center), icon.getY(Align.center), Align.center);
        bar.setProgress(0, 1);
        bar.setColor(barColor);
        ratioLabel.setAlignment(Align.center);
        ratioLabel.setPosition(bar.getX(Align.center), bar.getY(Align.center), Align.center);
        addActor(icon);
        addActor(bar);
        addActor(ratioLabel);
        addActor(valueLabel);
        // The width reaches the icon's right edge and the height matches the icon.
        setSize(icon.getX(Align.right), icon.getHeight());
    }

    public void setValueText(String text) {
        valueLabel.setText(text);
    }

    /**
     * The bar fill is val / max in float, so a max of 0 gives Infinity or NaN. A label of -1
     * writes both values truncated, so 37.8 and 100 give "37/100"; any other label is written
     * alone.
     */
    public void setValue(float val, float max, int label) {
        bar.setProgress(val / max, 1);
        buffer.setLength(0);
        if (label == -1) {
            buffer.append((int) val).append('/').append((int) max);
        } else {
            buffer.append(label);
        }
        ratioLabel.setText(buffer);
    }

    public void setRatioVisible(boolean isVisible) {
        ratioLabel.setVisible(isVisible);
    }

    public void setValue(float val, float max) {
        setValue(val, max, -1);
    }
}

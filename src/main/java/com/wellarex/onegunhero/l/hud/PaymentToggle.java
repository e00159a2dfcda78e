/*
 * Lays out an icon frame and a value label in one table row, in either order, and resizes the
 * table to fit after each change. Every change goes through rebuild, which clears the row and adds
 * both cells again.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Frame;

public class PaymentToggle extends Table {
    public Label valueLabel = new Label("1234", LabelStyles.outlinedLabel);
    public Frame icon;
    private static String iconName = "bitcoin";
    private static float padding = 5;
    private boolean iconFirst = true;
    public PaymentToggle(boolean iconFirst) {
        icon = new Frame(iconName);
        rebuild(iconName, iconFirst);
    }

    public void rebuild(String icon, boolean iconFirst) {
        this.iconFirst = iconFirst;
        this.icon.setRegion(icon);
        clear();
        if (iconFirst) {
            // The icon cell is at least the frame's own size, so the row cannot squeeze it.
            add(this.icon).minSize(this.icon.getWidth(), this.icon.getHeight());
            add(valueLabel).pad(padding);
        } else {
            add(valueLabel).pad(padding);
            add(this.icon).minSize(this.icon.getWidth(), this.icon.getHeight());
        }
        pack();
    }

    public void setIcon(String icon) {
        rebuild(icon, iconFirst);
    }

    /**
     * Also resets the icon to the default bitcoin region, replacing any icon set through setIcon.
     */
    public void setIconFirst(boolean isIconFirst) {
        rebuild(iconName, isIconFirst);
    }

    public void setValueText(String text) {
        valueLabel.setText(text);
    }

    public void setInteractive(boolean interactive) {
        // When not interactive, the toggle ignores input and takes the disabled tint.
        setTouchable(interactive ? Touchable.enabled : Touchable.disabled);
        setColor(interactive ? Colors.ENABLED : Colors.DISABLED);
    }
}

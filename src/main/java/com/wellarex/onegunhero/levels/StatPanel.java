/*
 * Shows an icon inside a fixed-size pooled panel, with a caption anchored at the icon's lower
 * right.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class StatPanel extends Panel {

    public Frame icon = new Frame();
    private Label label = new Label("", LabelStyles.outlinedLabel);

    public StatPanel() {
        addActor(icon);
        addActor(label);
    }

    /** Set panel data. When the frame is bigger than the panel it is resized to fit */
    public void setContent(String frame, String description) {
        icon.setRegion(frame);
        // Reads the panel's current size, so the panel must be sized before setContent is called;
        // frames smaller than the panel keep their natural size.
        if (icon.getWidth() > getWidth() || icon.getHeight() > getHeight()) {
            icon.scaleToFit(getWidth(), getHeight());
        }
        icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        label.setText(description);
        label.setAlignment(Align.center);
        // Puts the label's bottom-right corner at the icon's right edge and bottom, so the text
        // overlaps the icon's lower right area.
        label.setPosition(icon.getX(Align.right), (icon.getY()), Align.bottomRight);
    }
}

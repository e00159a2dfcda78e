/*
 * Draws a small tinted frame with centred, coloured text, sized to the given width and height;
 * GiftCell uses it as a red NEW tag of 80 by 40.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * Simple badge used to signal that the given gift is new to the user.
 */
public class NewBadge extends Panel {
    private Frame background;
    private Label label;

    public NewBadge(String regionName, Color color, String text,
                    Color textColor, int width, int height) {
        super(width, height);
        layout(regionName, color, text, textColor, width, height);
    }

    /**
     * The background is positioned before the label because the label is centred on the
     * background's centre, and the background is centred on the panel, which has the size passed
     * in.
     */
    private void layout(String regionName, Color color, String text,
                        Color textColor, int width, int height) {
        // background configuration
        Background bkg = new Background(20, 20, 20, 20, width, height);
        background = new Frame(regionName, bkg);
        background.setColor(color);
        // text configuration
        label = new Label(text, LabelStyles.outlinedLabel);
        label.setAlignment(Align.center);
        label.setColor(textColor);
        // add actors
        addActor(background);
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(label);
        label.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
    }
}

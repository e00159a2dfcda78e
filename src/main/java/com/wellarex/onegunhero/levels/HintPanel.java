/*
 * Shows a coin icon with the live coin balance beside it, polling Game's instance on every act and
 * re-laying out the label only when the number changes.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * The coins widget: a coin icon and the player's coin balance, kept up to date every frame.
 */
public class HintPanel extends Panel {

    private Frame icon = new Frame("bitcoin");
    private Label label = new Label("0", LabelStyles.outlinedLabel);
    private StringBuilder text = new StringBuilder();
    /**
     * -1 differs from a starting balance of 0, so the constructor's refresh sets the text the
     * first time.
     */
    private long shown = -1;

    public HintPanel() {
        setSize(icon.getWidth() * 4, icon.getHeight());
        icon.setPosition(0, getHeight() / 2, Align.left);
        addActor(icon);
        addActor(label);
        setTouchable(Touchable.disabled);
        refresh();
    }

    @Override
    public void refresh() {
        // A Game must be loaded before the panel is built, since the constructor calls this.
        long coins = Game.getInstance().getCoins();
        // Unchanged frames skip rebuilding the text and relaying out the label.
        if (coins == shown) return;
        shown = coins;
        // The builder is reused, so a new balance doesn't allocate a new string here.
        text.setLength(0);
        text.append(coins);
        label.setText(text);
        label.pack();
        // After pack, the label sits 10 units right of the icon, centred vertically.
        label.setPosition(icon.getX(Align.right) + 10, getHeight() / 2, Align.left);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        refresh();
    }
}

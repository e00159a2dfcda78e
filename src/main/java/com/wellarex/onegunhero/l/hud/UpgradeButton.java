/*
 * Provides a two-tap purchase button. The first tap swaps the centered caption for the price,
 * shown as an icon plus a count, and reports onTapped; the second tap reports onConfirmed and
 * restores the caption. Taps come from a PressScaleListener on the background frame, because the
 * icon and both labels ignore touch.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PressScaleListener;

public class UpgradeButton extends Panel {
    /**
     * Shared by every button built with the three-argument constructor.
     */
    private static Background defaultSize = new Background(20, 20, 20, 20, 220f, 76f);
    private TapListener listener;
    public Frame button;
    public Frame bitcoinIcon = new Frame("bitcoin");
    public Label label = new Label("3", LabelStyles.outlinedLabel);
    public Label countLabel = new Label("3", LabelStyles.outlinedLabel);
    /**
     * Counts taps since the last reset; it reaches 2 only on the confirming tap and is then
     * cleared.
     */
    private int tapCount = 0;
    private Table layout = new Table();

    public UpgradeButton(String iconName, Background background, String text, int priceBTC) {
        button = new Frame("upgrade_btn", background);
        setSize(button.getWidth(), button.getHeight());
        bitcoinIcon.setRegion(iconName);
        label.setAlignment(Align.center);
        label.setText(text);
        // The price is shown only after the first tap, and setCount can replace it later.
        countLabel.setText(priceBTC + "");
        bitcoinIcon.setTouchable(Touchable.disabled);
        label.setTouchable(Touchable.disabled);
        countLabel.setTouchable(Touchable.disabled);
        layout.add(bitcoinIcon).minSize(bitcoinIcon.getWidth(), bitcoinIcon.getHeight());
        layout.add(countLabel);
        layout.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(button);
        addActor(label);
        addActor(layout);

        button.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onTap();
            }
        });
        resetTaps();
    }

    public UpgradeButton(String iconName, String text, int priceBTC) {
        this(iconName, defaultSize, text, priceBTC);
    }

    /**
     * Starting from 0, a tap makes the count 1, so onTapped fires and the price shows; the next
     * tap makes it 2, so onConfirmed fires and the caption returns.
     */
    public void onTap() {
        tapCount++;
        if (tapCount >= 2) {
            notifyConfirmed();
            resetTaps();
        } else {
            notifyFirstTap();
            showCount();
        }
    }

    public void resetTaps() {
        tapCount = 0;
        bitcoinIcon.setVisible(false);
        countLabel.setVisible(false);
        label.setVisible(true);
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void showCount() {
        bitcoinIcon.setVisible(true);
        countLabel.setVisible(true);
        label.setVisible(false);
    }

    public void setCount(long count) {
        countLabel.setText(count + "");
    }

    private void notifyFirstTap() {
        if (listener != null) {
            listener.onTapped();
        }
    }

    private void notifyConfirmed() {
        if (listener != null) {
            listener.onConfirmed();
        }
        resetTaps();
    }

    /**
     * Inactive buttons ignore input and take the disabled tint; the tap count is left as it is.
     */
    @Override
    public void setActive(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? Colors.ENABLED : Colors.DISABLED);
    }

    public void setListener(TapListener tapListener) {
        listener = tapListener;
    }

    /**
     * Base class with empty callbacks; subclasses override only the ones they need.
     */
    public static class TapListener {
        public void onConfirmed() {
        }

        public void onTapped() {
        }
    }
}

/*
 * Shows the hero's passive point count as a green outlined label that is visible only while the
 * count is above zero, and makes it blink by flipping its alpha each time a timer fires. A hero
 * listener, attached while the label is on a stage, pushes each new value in. act advances the
 * timer only while the label is visible and animating.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.pooling.Timer;

public class BlinkingLabel extends Label {
    /**
     * Reused on every update, so the number is written without building a new string.
     */
    private StringBuilder buffer = new StringBuilder("9999999");
    private Timer blinker;
    private Hero statusSource;
    private boolean visibleNow = false;
    private boolean compact = false;
    private Hero.HeroListener statusListener = new Hero.HeroListener() {
        @Override
        public void onPassivePointsChanged(int value) {
            boolean nowVisible = value > 0;
            // In compact mode the text stays at its initial "PS" and only the visibility follows
            // the value.
            if (!compact) {
                buffer.setLength(0);
                buffer.append(value);
                setText(buffer);
            }
            visibleNow = nowVisible;
            setVisible(visibleNow);
        }
    };
    private boolean animating = true;
    public BlinkingLabel(boolean compactMode) {
        super("PS", LabelStyles.outlinedLabel);
        compact = compactMode;
        setColor(Color.GREEN);
        setTouchable(Touchable.disabled);
        // The hero is fetched once here, and the listener stays bound to this instance for the
        // label's lifetime.
        statusSource = Game.getInstance().getHero();
        blinker = new Timer(1f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                Color color = getColor();
                // Flips alpha between the two ends: 1 becomes 0 and 0 becomes 1.
                color.a = Math.abs(color.a - 1);
            }
        });
    }
    
    public BlinkingLabel() {
        this(false);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (visibleNow && animating) {
            blinker.update(delta);
        }
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // The listener is dropped on every stage change and added back only when a stage is set,
        // so a label taken off the stage gets no more updates.
        statusSource.removeListener(statusListener);
        if (stage != null) {
            statusSource.addListener(statusListener);
        }
    }

    public void setAnimating(boolean isAnimating) {
        animating = isAnimating;
        getColor().a = 0;
    }
}

/*
 * Adds a timed slow-motion phase to the base idle/walk machine, with a HUD button that toggles it.
 * slowMotionTimer advances while in state 0 or 1. When it fires with the feature enabled, state
 * becomes 10, the global time scale drops to 0.6 and the attack animation loops. In state 10 only
 * resetTimer advances, and its callback returns the owner to idle at scale 1. The enabled flag is
 * stored through Game, and onShow restores the time scale and detaches the listener that onPause
 * attached.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Timer;

public class DelayerButtonBehaviour extends StateBehaviour {
    
    static String ATTACK_ANIMATION = "attack";
    
    static float SLOW_MOTION_SCALE = 0.6f;
    static float SLOW_MOTION_DELAY = 10, AUTO_RESET_DELAY = 10;

    private static Color DISABLED_COLOR = new Color(1f,1f,1f,0.2f);
    private static Color ENABLED_COLOR = Color.WHITE;

    private boolean slowMotionEnabled = true;
    private Game settings = Game.getInstance();

    /**
     * createButton replaces this with the HUD's button. When ScreenNavigator is enabled, this
     * separately built frame stays, and hideButton leaves it untouched.
     */
    private Frame delayerButton = new Frame("delayer_button");

    private ClickListener toggleListener;


    Timer slowMotionTimer = new Timer(SLOW_MOTION_DELAY, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            if (slowMotionEnabled) activateSlowMotion();
        }
    });

    Timer resetTimer = new Timer(AUTO_RESET_DELAY, new Timer.TimerListener() {
        @Override
        public void onTimer() {
             resetSlowMotion();
        }
    });

    public DelayerButtonBehaviour(ThingModel config) {
        super(config);
    }

    @Override
    public void onPause() {
        super.onPause();

        // super.onPause must come first, because it binds animationState, which switchToIdle
        // inside resetSlowMotion plays on.
        resetSlowMotion();
        initToggle();
    }

    private void initToggle() {

        if (ScreenNavigator.enabled) {
            // With ScreenNavigator enabled, no button is created and slow motion stays off
            // whatever the stored setting is.
            setSlowMotionEnabled(false);
        } else {
            setSlowMotionEnabled(isEnabled());

            createButton();
            updateButtonColor();
        }

    }

    private void setSlowMotionEnabled(boolean enabled) {
        slowMotionEnabled = enabled;
    }

    private void createButton() {
        delayerButton = GameHud.instance.delayerButton;
        delayerButton.setVisible(true);

        toggleListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips the stored setting, then reads it back, so slowMotionEnabled follows what settings
                // keeps.
                saveEnabled(!isEnabled());
                setSlowMotionEnabled(isEnabled());

                // Turning the feature off during slow motion drops straight back to idle at normal
                // speed.
                if (!slowMotionEnabled) resetSlowMotion();

                updateButtonColor();
            }
        };
        delayerButton.addListener(toggleListener);
    }

    private void updateButtonColor() {
        delayerButton.setColor(isEnabled() ? ENABLED_COLOR : DISABLED_COLOR);

    }

    private void hideButton() {
        if (!ScreenNavigator.enabled) delayerButton.setVisible(false);
    }

    @Override
    public void onShow() {
        restoreTimeScale();
        hideButton();
        // Removing the listener keeps a later onPause from adding a second one to the same HUD
        // frame.
        if (toggleListener != null) {
            delayerButton.removeListener(toggleListener);
            toggleListener = null;
        }
    }

    @Override
    public void onUpdate(float dt) {
        // This replaces the base onUpdate entirely, so it repeats keepAboveActor and dispatches
        // state 10 itself.
        keepAboveActor();

        switch (state){
            case 0: updateIdle(dt); break;
            case 1: updateWalk(dt); break;
            case 10: resetTimer.update(dt); break;
        }
    }

    @Override
    protected void updateWalk(float dt) {
        super.updateWalk(dt);

        slowMotionTimer.update(dt);
    }

    @Override
    protected void updateIdle(float dt) {
        super.updateIdle(dt);

        slowMotionTimer.update(dt);
    }

    @Override
    protected void switchToIdle() {
        state = 0;
        playIdleAnimation();
    }

    private void activateSlowMotion() {
        state = 10;
        GameRenderer.instance.timeScale = SLOW_MOTION_SCALE;
        animationState.playAnimation(ATTACK_ANIMATION, true);
    }

    private void resetSlowMotion() {
        switchToIdle();
        restoreTimeScale();
    }

    private void restoreTimeScale() {
        GameRenderer.instance.timeScale = 1f;
    }

    private boolean isEnabled() {
        return settings.isDelayerEnabled();
    }

    private void saveEnabled(boolean newValue) {
        settings.setDelayerEnabled(newValue);
    }

    @Override
    protected void setupTransitions() {
        super.setupTransitions();

        com.esotericsoftware.spine.AnimationStateData stateData = animationState.getAnimationState().getData();

        // Adds idle/attack mixes on top of the base idle/walk ones, since activateSlowMotion plays
        // attack and resetSlowMotion returns to idle.
        stateData.setMix(IDLE_ANIMATION, ATTACK_ANIMATION, MIX_DURATION);
        stateData.setMix(ATTACK_ANIMATION, IDLE_ANIMATION, MIX_DURATION);
    }

}

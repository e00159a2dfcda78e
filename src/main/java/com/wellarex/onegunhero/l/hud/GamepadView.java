/*
 * Holds the on-screen joystick frames for every control scheme and shows only those that fit the
 * current move and aim settings. The constructor places the frames, hides the optional ones,
 * collects the five adjustable ones into joysticks, tints them and applies saved layout stats
 * through bindControls. showJoysticksFor handles the movement frames, while updateAimVisibility
 * and setAimVisible handle the aim pair.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.setup.ActorStats;
import com.wellarex.onegunhero.setup.HudNames;
import com.wellarex.onegunhero.setup.ImageStats;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class GamepadView extends Panel {
    public static String windowName = "GamepadView";

    public Frame fireJoystick = new Frame("joystick5");
    public Frame moveJoystick = new Frame("joystick6");
    public Frame sideJoystick = new Frame("joystick6");
    public Frame aimJoystick = new Frame("joystick2");
    public Frame aimCircle = new Frame("joystick_circle");

    public Frame topCircle = new Frame("joystick_circle");
    public Frame bottomCircle = new Frame("joystick_circle");
    public Frame quadJoystick = new Frame("joystick_quad", 30, 30, 30, 30, Layout.CENTER_X * .7f, Layout.CENTER_Y * .5f);
    private Game settings = Game.getInstance();
    /**
     * Order is fire, move, side, quad, aim. bindControls matches index i to the i-th pad name and
     * the i-th saved stats entry, so this order must stay in step with both.
     */
    public Array<Frame> joysticks = new Array<>();
    /**
     * Cleared by disable and read only by updateAimVisibility, so setAimVisible still works
     * afterwards.
     */
    private boolean enabled = true;

    public GamepadView() {
        setName(windowName);
        addActor(quadJoystick);
        addActor(fireJoystick);
        addActor(moveJoystick);
        addActor(sideJoystick);
        addActor(aimJoystick);
        addActor(aimCircle);
        fireJoystick.setPosition(0, 0, Align.bottomLeft);
        moveJoystick.setPosition(0, 0, Align.bottomLeft);
        sideJoystick.setPosition(Layout.WIDTH, 0, Align.bottomRight);
        aimJoystick.setPosition(Layout.WIDTH, 0, Align.bottomRight);
        // The ring is centered on the aim joystick and ignores touch, so hits pass to whatever
        // lies beneath it.
        aimCircle.setPosition(aimJoystick.getX(Align.center), aimJoystick.getY(Align.center), Align.center);
        aimCircle.setTouchable(Touchable.disabled);

        addActor(topCircle);
        addActor(bottomCircle);
        topCircle.setTouchable(Touchable.disabled);
        bottomCircle.setTouchable(Touchable.disabled);
        
        bottomCircle.setVisible(false);
        topCircle.setVisible(false);
        showJoysticksFor(0);
        updateAimVisibility(0);
        collectJoysticks();
        resetColors();
        bindControls();
    }

    public void disable() {
        enabled = false;
    }

    private void resetColors() {
        for (Frame f : joysticks) {
            f.setColor(Colors.NORMAL);
        }
        aimCircle.setColor(Colors.NORMAL);
    }

    /**
     * Hides all movement frames first, so only the chosen scheme's frames remain. Double tap shows
     * the move joystick, plus the side joystick when the saved aim type is touch; float shows the
     * quad; my shows the fire joystick; any other value leaves all of them hidden.
     */
    public void showJoysticksFor(int moveControl) {
        fireJoystick.setVisible(false);
        moveJoystick.setVisible(false);
        sideJoystick.setVisible(false);
        topCircle.setVisible(false);
        bottomCircle.setVisible(false);
        quadJoystick.setVisible(false);

        if (moveControl == Game.HANDLING_DOUBLETAP) {
            moveJoystick.setVisible(true);

            if (settings.getAimType() == Game.HANDLING_TOUCH) {
                sideJoystick.setVisible(true);
            }
        } else if (moveControl == Game.HANDLING_FLOAT) {
            quadJoystick.setVisible(true);
        } else if (moveControl == Game.HANDLING_MY) {
            fireJoystick.setVisible(true);
        }
    }

    public void updateAimVisibility(int aimControl) {
        // Shows the aim joystick and ring only for the circle aim type and only while the view is
        // enabled; touch aim, for example, hides both.
        boolean visible = aimControl == Game.HANDLING_CIRCLE && enabled;
        aimJoystick.setVisible(visible);
        aimCircle.setVisible(visible);
    }

    public void collectJoysticks() {
        joysticks.add(fireJoystick);
        joysticks.add(moveJoystick);
        joysticks.add(sideJoystick);
        joysticks.add(quadJoystick);
        joysticks.add(aimJoystick);
    }

    /**
     * For each joystick, the default stats for its pad name are applied when they report being
     * scaled. Otherwise the saved stats at the same index are applied if any were saved, and with
     * neither, the frame stays where it is.
     */
    public void bindControls() {
        Array<ImageStats> stats = Game.getInstance().getImageStats();
        boolean hasCustomStats = stats.size > 0;
        for (int i = 0; i < joysticks.size; ++i) {
            ImageStats defaultStats = ActorStats.loadActorStats(HudNames.padNames.get(i));
            if (defaultStats.isScaled()) {
                ImageStats joystickStats = defaultStats;
                joystickStats.applyTo(joysticks.get(i));
            } else if (hasCustomStats) {
                ImageStats joystickStats = stats.get(i);
                joystickStats.applyTo(joysticks.get(i));
            }
        }
        // Re-centers the ring, since applying stats may have moved the aim joystick.
        aimCircle.setPosition(aimJoystick.getX(Align.center), aimJoystick.getY(Align.center), Align.center);
    }

    /**
     * Does nothing unless the saved aim type is circle.
     */
    public void setAimVisible(boolean isVisible) {
        if (settings.getAimType() == Game.HANDLING_CIRCLE) {
            aimJoystick.setVisible(isVisible);
            aimCircle.setVisible(isVisible);
        }
    }

}

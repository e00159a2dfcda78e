/*
 * Base class for the touch aim schemes. A scene2d InputListener lets a single pointer at a time
 * own the control on the actor that getInputActor returns, and it forwards press, drag and release
 * to hooks that subclasses override. Subclasses set the left, right and up flags and can supply an
 * angle, which other components poll each frame. attach and detach add and remove that listener on
 * the same actor, so the subclass's input actor must already exist when they are called.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.wellarex.onegunhero.l.hud.GamepadView;

public class AimBase {

    protected Vector2 scratch = new Vector2();
    /**
     * Holds -1 while no finger owns the control. The first touchDown claims it, and touchUp gives
     * it back.
     */
    protected int pointer = -1;

    protected boolean left = false;
    protected boolean right = false;
    protected boolean up = false;
    /**
     * AimManager reads this as the shoot trigger together with isTouched. It starts true, so a
     * plain press fires, and RotateAim turns it off until the drag is long enough.
     */
    protected boolean recenter = true;
    /**
     * Aiming origin, updated from the gun target
     */
    public Vector2 origin = new Vector2();

    protected InputListener touchListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointerId, int button) {
            // A second finger is refused by returning false, so it gets no drag or up events here
            // while the first finger holds the control.
            if (pointer == -1) pointer = pointerId;
            if (pointer != pointerId) return false;
            onPress(x, y);
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointerId) {
            if (pointer != pointerId) return;
            onDrag(x, y);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointerId, int button) {
            if (pointer != pointerId) return;
            // onRelease runs before the flags are cleared and the pointer is reset, so a hook can
            // still read the pointer that is lifting. PointerAim depends on this.
            onRelease();
            clearFlags();
            pointer = -1;
        }
    };

    protected GamepadView hud;

    public AimBase(GamepadView hud) {
        this.hud = hud;
    }

    public void attach() {
        getInputActor().addListener(touchListener);
    }

    public void detach() {
        getInputActor().removeListener(touchListener);
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public boolean isUp() {
        return up;
    }

    /**
     * True only while a pointer id is claimed.
     */
    public boolean isTouched() {
        return pointer != -1;
    }

    protected void clearFlags() {
        left = right = up = false;
    }

    public boolean isRecenter() {
        return recenter;
    }

    protected Actor getInputActor() {
        return null;
    }

    protected void onPress(float x, float y) {
    }

    protected void onRelease() {
    }

    protected void onDrag(float x, float y) {
    }

    public float getAngle() {
        return 0;
    }
}

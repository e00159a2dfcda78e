/*
 * Two-pad touch scheme. Each of the move and side joysticks gets its own TouchSlot listener, and a
 * touch sets left or right according to which side of the touched pad's center the finger is on. A
 * second tap on the same slot and side within 200 ms (tapWindow in nanoseconds) sets up, which
 * isUp hands out once and then clears. Pressing one slot frees the other slot's pointer, so the
 * latest slot steers. attach and detach replace the base's single listener with these two slot
 * listeners.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.TimeUtils;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.pooling.Frame;

public class DualTouchAim extends AimBase {

    protected TouchSlot leftSlot;
    protected TouchSlot rightSlot;
    protected TouchSlot activeSlot;

    private boolean leftSide;
    private boolean wasLeft = true;
    private int tapCount = 0;
    private long lastTapTime = 0;
    private long tapWindow = 200000000l;


    public DualTouchAim(GamepadView hud) {
        super(hud);
        hud.showJoysticksFor(Game.HANDLING_DOUBLETAP);
    }

    @Override
    public void attach() {
        leftSlot = new TouchSlot(hud.moveJoystick);
        hud.moveJoystick.addListener(leftSlot);

        rightSlot = new TouchSlot(hud.sideJoystick);
        hud.sideJoystick.addListener(rightSlot);
    }

    @Override
    public void detach() {
        // clearListeners removes every listener on both actors, not only the slots.
        hud.moveJoystick.clearListeners();
        hud.sideJoystick.clearListeners();
    }

    protected void updateSide(TouchSlot slot, float localX, float localY) {
        Vector2 newVector = scratch.set(localX, localY);
        Vector2 base = slot.sprite.getCenter();
        // Compares the touch x with the x of the sprite's getCenter. Being exactly on the center
        // counts as right.
        leftSide = newVector.x < base.x;

        //Set facing
        left = leftSide;
        right = !leftSide;
    }

    /**
     * Sets up when this is the second quick tap on the same slot and side
     */
    protected void registerTap(TouchSlot slot) {
        // activeSlot and wasLeft still hold the previous press here, because onSlotDown updates
        // them only after this call.
        final boolean sameSlot = (activeSlot == slot) && (wasLeft == leftSide); //Same slot
        long tapTime = TimeUtils.nanoTime();
        boolean tooLong = tapTime - lastTapTime > tapWindow;
        // Taps at 0 ms and 150 ms on the same side give a count of 2, which sets up. A third tap
        // at 300 ms gives 3 and clears up. A tap after a gap longer than 200 ms, or on another
        // slot or side, starts again at 1.
        if (tooLong || !sameSlot) tapCount = 0;
        tapCount++;
        lastTapTime = tapTime;

        up = tapCount == 2;
    }

    /**
     * Reads and clears the jump flag
     */
    @Override
    public boolean isUp() {
        boolean result = up;
        up = false;
        return result;
    }

    private void releaseOther(TouchSlot slot) {
        // Only the other slot's pointer is reset. Its later drag and up events no longer match a
        // pointer id, so they are ignored.
        TouchSlot targId = slot == leftSlot ? rightSlot : leftSlot;
        targId.release();
    }

    protected void onSlotDown(TouchSlot slot, float x, float y) {
        releaseOther(slot);
        clearFlags();
        // updateSide overwrites left and right for this press before the tap check reads leftSide.
        updateSide(slot, x, y);
        registerTap(slot);
        activeSlot = slot;
        // Saved after registerTap, so the next press can compare sides.
        wasLeft = left;
    }

    protected void onSlotDrag(TouchSlot slot, float x, float y) {
        updateSide(slot, x, y);
    }


    @Override
    protected void clearFlags() {
        // Flags are reset only when neither slot holds a pointer, so lifting one finger while the
        // other slot is held keeps the steering.
        if (!isTouched()) {
            left = false;
            right = false;
            up = false;
        }
    }

    @Override
    public boolean isTouched() {
        // Overridden because the base pointer is never claimed in this scheme; the two slots own
        // the pointers.
        return leftSlot.isTouched() || rightSlot.isTouched();
    }

    private class TouchSlot extends InputListener {
        public int pointer = -1;

        public Frame sprite;

        public TouchSlot(Frame target) {
            sprite = target;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointerId, int button) {
            if (pointer == -1) pointer = pointerId;
            if (pointer != pointerId) return false;

            onSlotDown(this, x, y);
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointerId) {
            if (pointer != pointerId) return;
            onSlotDrag(this, x, y);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointerId, int button) {
            if (pointer != pointerId) return;
            // The slot is released before clearFlags, so clearFlags sees it as free.
            onRelease();
            release();
            clearFlags();
        }

        public boolean isTouched() {
            return pointer != -1;
        }

        public void release() {
            pointer = -1;
        }
    }

}

/*
 * Fixed stick on the fire joystick. Press and drag both set left, right and up from the direction
 * of the touch from the stick's center, using DirectAim's angle mapping, but up needs the touch
 * only more than 15 units above the center. The base listener clears the flags on release, and
 * getAngle is not overridden, so it returns 0.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;

public class StickAim extends AimBase {

    public StickAim(GamepadView hud) {
        super(hud);

        hud.showJoysticksFor(Game.HANDLING_MY);
    }

    @Override
    protected Actor getInputActor() {
        return hud.fireJoystick;
    }

    @Override
    public boolean isLeft() {
        return left;
    }

    @Override
    public boolean isRight() {
        return right;
    }

    @Override
    public boolean isUp() {
        return up;
    }

    @Override
    protected void onPress(float x, float y) {
        onDrag(x, y);
    }


    @Override
    protected void onDrag(float x, float y) {
        Vector2 newVector = scratch.set(x, y);
        Vector2 base = hud.fireJoystick.getCenter();

        float angle = newVector.sub(base).angle();
        float nn = 0;
        if(angle>= 270)
            nn = (90f - ( 360f - angle));
        else
            nn = (angle + 90f);

        left = (nn <= 360) && (nn > 210);
        right = (nn > 0) && (nn <= 150);
        // A touch 20 units straight above the center gives angle 90 and nn 180. That sets neither
        // left nor right, and sets up because 20 is more than 15.
        up = (nn <= 270) && (nn >= 90) && (y > base.y + 15);
    }

}

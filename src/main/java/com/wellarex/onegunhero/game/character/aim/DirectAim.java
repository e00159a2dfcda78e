/*
 * Floating joystick on the quad joystick area. A press places the ring and cursor under the
 * finger, and dragging moves the cursor and sets left, right and up from the drag direction
 * relative to the press point. During a drag the ring and cursor are shown and the base is hidden,
 * and a release swaps them back. getAngle gives the direction from the press point to the latest
 * drag point.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.pooling.Frame;

public class DirectAim extends AimBase {
    private Vector2 touchStart = new Vector2();
    private Vector2 touchNow = new Vector2();
    private Vector2 center = new Vector2();
    private float scale = 1;
    private float clampedScale = 1;
    private float offset = 0;

    private Frame ringSprite; //Drag large circle
    private Frame cursorSprite; //Drag small circle
    private Frame baseSprite; //Double circle

    public DirectAim(GamepadView hud) {
        super(hud);

        this.ringSprite = hud.topCircle;
        this.cursorSprite = hud.bottomCircle;
        this.baseSprite = hud.quadJoystick;

        hud.showJoysticksFor(Game.HANDLING_FLOAT);

        // The base's bottom-left in stage coordinates and its scale turn local touches into stage
        // positions. With center.x 40, x 20, scale 1.5 and offset 16, toStageX gives 40 + 30 - 16
        // = 54.
        center.set(baseSprite.getX(Align.bottomLeft), baseSprite.getY(Align.bottomLeft));
        scale = baseSprite.getScaleX();
        // The sprites use the scale clamped to [0,1], while the coordinate conversion uses the
        // unclamped scale.
        clampedScale = MathUtils.clamp(scale, 0, 1);
        cursorSprite.setScale(clampedScale);
        ringSprite.setScale(clampedScale);
        offset = cursorSprite.getHalfSize();
    }

    @Override
    protected Actor getInputActor() {
        return hud.quadJoystick;
    }

    private void setControlsVisible(boolean state) {
        ringSprite.setVisible(state);
        cursorSprite.setVisible(state);
        baseSprite.setVisible(!state);
    }

    @Override
    protected void onPress(float x, float y) {
        //Calculate position relative to actor
        float screenX = toStageX(x);
        float screenY = toStageY(y);

        touchStart.set(x, y);
        ringSprite.setPosition(screenX, screenY);
        cursorSprite.setPosition(screenX, screenY);
    }


    @Override
    protected void onDrag(float x, float y) {
        //Calculate position relative to actor
        float screenX = toStageX(x);
        float screenY = toStageY(y);

        touchNow.set(x, y);
        cursorSprite.setPosition(screenX, screenY);
        setControlsVisible(true);
        // angle() gives degrees counterclockwise from +x in [0,360). The shift by 90 maps right
        // (0) to 90, up (90) to 180, left (180) to 270 and down (270) to 0.
        float angle = scratch.set(x, y).sub(touchStart).angle();
        float nn = 0;
        if(angle>= 270)
            nn = (90f - ( 360f - angle));
        else
            nn = (angle + 90f);

        // left covers drag angles in (120,270), and right covers [0,60] and (270,360), so 60 to
        // 120 degrees sets neither. up covers [0,180] and also needs the finger more than 50 units
        // above the press. A 45 degree drag gives nn 135, which sets right, plus up if the finger
        // is that high.
        left = (nn <= 360) && (nn > 210);
        right = (nn > 0) && (nn <= 150);
        up = (nn <= 270) && (nn >= 90) && (y > touchStart.y + 50);
    }

    private float toStageX(float x) {
        return (center.x + x * scale) - offset;
    }

    private float toStageY(float y) {
        return (center.y + y * scale) - offset;
    }

    @Override
    protected void onRelease() {
        setControlsVisible(false);
    }

    @Override
    public float getAngle() {
        // touchNow changes only in onDrag, so the angle reflects the last drag point.
        return scratch.set(touchNow).sub(touchStart).angle();
    }


    @Override
    public boolean isUp() {
        return up;
    }

}

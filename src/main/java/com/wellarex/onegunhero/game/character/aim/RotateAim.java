/*
 * Fixed aim stick on the aim joystick. The angle points from the joystick's center to the touch,
 * and the ring sprite follows the finger out to radius, then snaps back to the center on release.
 * recenter starts false and is true only while the drag reaches beyond 40% of the radius, which
 * AimManager uses as the fire trigger.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.pooling.Frame;

public class RotateAim extends AimBase {

    private float angle = 0;
    private float radius = 127;
    private Vector2 offset = new Vector2();
    private float scale = 1;
    private float clampedScale = 1;
    private float halfSize = 0;
    private Vector2 origin2 = new Vector2();

    private Frame cursor; //Drag control
    private Frame ringSprite; //Drag large circle

    public RotateAim(GamepadView hud) {
        super(hud);

        hud.updateAimVisibility(Game.HANDLING_CIRCLE);
        this.cursor = hud.aimJoystick;

        origin2.set(cursor.getX(Align.bottomLeft), cursor.getY(Align.bottomLeft));
        scale = cursor.getScaleX();

        this.ringSprite = hud.aimCircle;

        //Align aim circle
        clampedScale = MathUtils.clamp(scale, 0, 1);
        ringSprite.setScale(clampedScale);
        halfSize = ringSprite.getHalfSize();
        // The radius is scaled by the unclamped scale. A scale of 0.8 gives 101.6, and the fire
        // threshold becomes 40.64.
        radius *= scale;

        recenter = false;
        snapCursor();

    }

    @Override
    protected Actor getInputActor() {
        return this.hud.aimJoystick;
    }

    @Override
    protected void onPress(float x, float y) {
        updateAngle(x, y);
        moveCursor(x, y);
    }

    @Override
    protected void onDrag(float x, float y) {
        updateAngle(x, y);
        moveCursor(x, y);
    }


    @Override
    protected void onRelease() {
        snapCursor();
    }

    private void updateAngle(float x, float y) {
        Vector2 center = hud.aimJoystick.getCenter();
        angle = offset.set(x, y).sub(center).nor().angle();
    }

    private void moveCursor(float x, float y) {
        // offset is shared with updateAngle and is overwritten here. The touch is scaled before it
        // is measured.
        Vector2 newPos = offset.set(x * scale, y * scale);

        //Apply
        float size = newPos.sub(cursor.getScaledCenter()).len();
        // At radius 127 with scale 1, a drag length of 60 fires because it is over 50.8, while 40
        // does not.
        recenter = size > (radius * 0.4f);  //Shoot when over 40%
        if (size > radius) {
            newPos.setLength(radius); //Keep in range
        }

        // newPos is offset itself, so the ring uses the clamped, recentred point. halfSize shifts
        // it so the ring's center lands on that point.
        newPos.add(cursor.getStageCenter());
        ringSprite.setPosition(offset.x - halfSize, offset.y - halfSize);
    }

    private void snapCursor() {
        float centerX = cursor.getStageCenter().x;
        float centerY = cursor.getStageCenter().y;
        // Puts the ring's center on the stick's stage center. The constructor and every release
        // call this.
        ringSprite.setPosition(centerX - halfSize, centerY - halfSize);
    }

    @Override
    public float getAngle() {
        return angle;
    }

}

/*
 * Aims at wherever the finger is on the game stage. The listener sits on the stage root, and each
 * press, drag, release or getAngle call reads the claimed pointer's screen position, converts it
 * to stage coordinates and takes the angle from origin to that point. AimManager sets origin to
 * the gun target before asking for the angle.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;

public class PointerAim extends AimBase {

    private float angle = 0;


    public PointerAim(GamepadView hud) {
        super(hud);
        hud.updateAimVisibility(Game.HANDLING_TOUCH);
    }

    @Override
    protected Actor getInputActor() {
        return GameRenderer.instance.gameStage.getRoot();
    }

    @Override
    public float getAngle() {
        updateAngle();
        return angle;
    }

    @Override
    protected void onPress(float x, float y) {
        updateAngle();
    }

    @Override
    protected void onDrag(float x, float y) {
        updateAngle();
    }

    @Override
    protected void onRelease() {
        updateAngle();
    }

    private void updateAngle() {
        // Updates only while a pointer is held and otherwise keeps the last angle. onRelease runs
        // before the base frees the pointer, so the lifting position is still read.
        if (isTouched()) {
            scratch.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer)); //Read from screen
            // screenToStageCoordinates converts the vector in place and returns it, so scratch
            // stays the same object.
            scratch = GameRenderer.instance.gameStage.screenToStageCoordinates(scratch); //Align coordinates
            angle = scratch.sub(origin).nor().angle();
        }
    }


}

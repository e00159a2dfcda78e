/*
 * Scales the touched actor up by 10 percent about its centre while it is pressed, and back to
 * normal size on release, while keeping ClickListener's press tracking.
 */
package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class PressScaleListener extends ClickListener {

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {

        // If the superclass declines the touch, the actor is left unscaled and the event is not
        // handled.
        if (!super.touchDown (event, x, y, pointer, button)) return false;

        //Enlarge the pressed actor around its center.
        event.getTarget().setOrigin(Align.center);
        event.getTarget().setScale(1.1f);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        //Restore the size of the UI button.
        event.getTarget().setScale(1.0f);

        super.touchUp(event, x, y, pointer, button);
    }



}

package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Leaves the app when the device's back key reaches the actor it is added to. Creating it makes
 * the back key come to the game instead of closing the activity at once.
 */
public class BackKeyListener extends InputListener {

    public BackKeyListener() {
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public boolean keyDown(InputEvent event, int keycode) {
        if (keycode != Input.Keys.BACK) return false;
        Gdx.app.exit();
        return true;
    }
}

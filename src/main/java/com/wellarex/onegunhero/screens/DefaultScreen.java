package com.wellarex.onegunhero.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.wellarex.onegunhero.core.DebugMenu;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.menu.MainMenu;

/**
 * The main menu with no launch mode applied: the first screen of a run without a save.
 */
public class DefaultScreen extends ScreenAdapter {
    protected MainMenu menu;

    @Override
    public void show() {
        menu = new MainMenu();
        GameRenderer.instance.uiStage.addActor(menu);
        DebugMenu.attach(GameRenderer.instance.uiStage);
    }

    @Override
    public void hide() {
        menu.unregisterListeners();
        GameRenderer.instance.reset();
    }
}

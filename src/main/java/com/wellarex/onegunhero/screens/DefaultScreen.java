package com.wellarex.onegunhero.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.core.DebugMenu;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.menu.MainMenu;

/**
 * The main menu with no launch mode applied: the first screen of a run without a save.
 */
public class DefaultScreen extends ScreenAdapter {
    protected MainMenu menu;
    /** The game whose first menu has been shown: only that menu, the one a start brings up, offers the boosters. */
    private static OneGunHeroGame started;

    @Override
    public void show() {
        menu = new MainMenu();
        GameRenderer.instance.uiStage.addActor(menu);
        DebugMenu.attach(GameRenderer.instance.uiStage);
        if (started != OneGunHeroGame.instance) {
            started = OneGunHeroGame.instance;
            if (menu.boosters.shouldShowBoosters()) menu.boosters.show();
        }
    }

    @Override
    public void hide() {
        menu.unregisterListeners();
        GameRenderer.instance.reset();
    }
}

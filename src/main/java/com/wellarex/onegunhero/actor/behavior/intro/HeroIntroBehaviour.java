package com.wellarex.onegunhero.actor.behavior.intro;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.menu.MainMenu;

/**
 * First-run walkthrough of the menu hub. It hides every building but the home; a tap on the home
 * brings out the gym, a tap on the gym brings out the dungeon, and a tap on the dungeon ends the
 * walkthrough. Each tap also opens its building as usual. Attach it once MainMenu.instance has its
 * buildings.
 */
public class HeroIntroBehaviour extends GameComponent {
    private MainMenu menu;
    private ClickListener homeListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            menu.showButtons();
        }
    };
    private ClickListener gymListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            menu.hideButtons();
        }
    };
    private ClickListener dungeonListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            menu.getHomeButton().removeListener(homeListener);
            menu.getGymButton().removeListener(gymListener);
            menu.getDungeonButton().removeListener(dungeonListener);
            detach();
        }
    };

    @Override
    public void onCreate() {
        menu = MainMenu.instance;
        menu.resetMap();
        menu.getHomeButton().addListener(homeListener);
        menu.getGymButton().addListener(gymListener);
        menu.getDungeonButton().addListener(dungeonListener);
    }
}

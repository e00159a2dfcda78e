package com.wellarex.onegunhero.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.DebugMenu;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.levels.StatThemes;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.util.ScreenNavigator;

/**
 * The battle screen for the run set up in DungeonData.INS: its map, the HUD and the battle object.
 */
public class MainMenuScreen extends ScreenAdapter {
    private GameHud hud;

    @Override
    public void show() {
        DungeonData data = DungeonData.INS;
        MapLoader.load(data.tmxPath);

        // CameraController finds the background by the name "back".
        Image background = new Image(Assets.getRegion(MapLoader.backgroundImagePath));
        background.setName("back");
        GameRenderer.instance.gameStage.addActor(background);

        // The battle reads GameHud.instance while it is built, so the HUD comes first.
        hud = new GameHud();
        GameRenderer.instance.uiStage.addActor(hud);
        ActorFactory.createMain(MapLoader.getLeftX(), MapLoader.getRightX());
        StatThemes.applyTheme(data);

        ClickListener home = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenNavigator.showEmptyScreen();
            }
        };
        hud.victoryDialog.homeButton.addListener(home);
        hud.settingsWindow.homeButton.addListener(home);
        hud.victoryDialog.restartButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The same run again: a hell run starts over on a random captured point at wave 1.
                DungeonData.INS.prepareWave();
                ScreenNavigator.showMainMenu();
            }
        });
        hud.victoryDialog.nextWaveButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The won wave has already advanced the progress; the run is set up again for it.
                DungeonData.INS.setupDungeon();
                ScreenNavigator.showMainMenu();
            }
        });
        DebugMenu.attach(GameRenderer.instance.uiStage);
    }

    @Override
    public void hide() {
        hud.unregisterVolumeListener();
        GameRenderer.instance.reset();
        MapLoader.disposeAssets();
    }
}

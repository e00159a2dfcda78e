/*
 * Owns a PortalDialog and gives its buttons actions: battle and hell set up dungeon data and
 * return to the main menu, map shows the map screen, and online opens the multiplayer lobby. Every
 * action except online also posts a message key through GameFacade. The dialog is built, filled
 * with the current progress and centred on screen during construction.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.map.MapScreen;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.ScreenNavigator;

public class PortalMenuController {

    private PortalDialog dialog;
    private MapScreen mapScreen;

    public PortalMenuController(MapScreen mapScreen) {
        this.mapScreen = mapScreen;
        setupListeners();
    }

    private void setupListeners() {
        // refreshCount has to follow this line because it writes into the dialog's level label.
        dialog = new PortalDialog();
        refreshCount();

        dialog.battleBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DungeonData.INS.setupDungeon();
                ScreenNavigator.showMainMenu();
                GameFacade.showMessage("portal_start_battle");
            }
        });
        dialog.mapBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openMap();
            }
        });
        dialog.hellBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Hell differs from battle only in which DungeonData setup runs and which message
                // key is sent.
                DungeonData.INS.setupSimpleDungeon();
                ScreenNavigator.showMainMenu();
                GameFacade.showMessage("portal_start_hell");
            }
        });
        dialog.onlineBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When online the lobby opens directly; otherwise the same call is posted through
                // GameFacade.runOnMain.
                if (GameFacade.isOnline()) {
                    ScreenNavigator.showMultiplayerLobby();
                } else {
                    GameFacade.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ScreenNavigator.showMultiplayerLobby();
                        }
                    });
                }
            }
        });
        // Centres the dialog on the screen layout.
        dialog.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
    }

    public PortalDialog getDialog() {
        return dialog;
    }

    /**
     * The label shows Game progress only as of the last call; construction calls it once, so later
     * progress needs another call.
     */
    public void refreshCount() {
        dialog.levelLabel.setText("" + Game.getInstance().getProgress());
    }

    /**
     * Used by the map button and open to outside callers; the map screen given to the constructor
     * must be non-null.
     */
    public void openMap() {
        mapScreen.show();
        GameFacade.showMessage("portal_map_show");
    }
}

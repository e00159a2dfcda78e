/*
 * Wraps a PlayGamesDialog: the constructor builds it, sets its signed-in look from
 * GameFacade.isOnline, centres it and binds its three buttons to GameFacade calls. exit saves the
 * game and reshows the dialog, handing that work to runOnBackground when a save is pending and the
 * facade reports online, and doing it directly otherwise.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.playgames.PlayGamesDialog;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.PressScaleListener;

public class SettingsPanel {
    public PlayGamesDialog panel;

    public SettingsPanel() {
        this.panel = new PlayGamesDialog();
        this.refreshSound();
        this.panel.signInButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When online, the signed-out look is set through runOnBackground; when offline,
                // the signed-in look is set through runOnMain.
                if (GameFacade.isOnline())
                    GameFacade.runOnBackground(new Runnable() {
                        public void run() {
                            panel.setSignedIn(false);
                        }
                    });
                else
                    GameFacade.runOnMain(new Runnable() {
                        public void run() {
                            panel.setSignedIn(true);
                        }
                    });
            }
        });
        this.panel.cloudSaveButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameFacade.clearCache();
            }
        });
        this.panel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.panel.recordVideoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameFacade.logout();
            }
        });
    }

    /**
     * Copies isOnline into the dialog's signed-in state; called at construction and after every
     * save in closePanel.
     */
    private void refreshSound() {
        this.panel.setSignedIn(GameFacade.isOnline());
    }

    public void exit() {
        boolean save = Game.getInstance().hasPendingSave();
        boolean online = GameFacade.isOnline();

        if(save && online) {
            GameFacade.runOnBackground(new Runnable() {
                public void run() {
                    closePanel();
                }
            });
        } else
            closePanel();
    }

    /**
     * The save runs before the state is copied and the panel shown, so the dialog reflects the
     * state after saving.
     */
    private void closePanel() {
        Game.getInstance().save();
        this.refreshSound();
        this.panel.show();
    }
}

/*
 * Keeps one shared overlay panel, created lazily by getInstance, that holds the skill menu, the
 * no-video dialog and the tip popup in that draw order. reset drops the old instance and builds a
 * fresh one at once. A static field also holds the current inventory screen for other code to
 * read.
 */
package com.wellarex.onegunhero.levels.overlay;

import com.wellarex.onegunhero.l.ads.NoVideoDialog;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;
import com.wellarex.onegunhero.ui.upgrade.SkillMenu;

public class GameOverlay extends Panel {

    public static  GameOverlay instance;
    private static InventoryGrid currentScreen;
    private SkillMenu skillMenu;
    private TipPopup tipPopup;


    private NoVideoDialog noVideoDialog;

    public static GameOverlay getInstance() {
        if (instance == null) {
            instance = new GameOverlay();
        }
        return instance;
    }

    public static void reset() {
        instance = null;
        // The new overlay's SkillMenu is created from the Game instance that exists at this
        // moment.
        getInstance();
    }

    public GameOverlay() {
        skillMenu = new SkillMenu(Game.getInstance());
        tipPopup = new TipPopup();
        noVideoDialog = new NoVideoDialog();

        this.addActor(skillMenu);
        this.addActor(noVideoDialog);
        this.addActor(tipPopup);
    }

    public SkillMenu getMissionPanel() {
        return skillMenu;
    }

    public static InventoryGrid getCurrentScreen() {
        return currentScreen;
    }

    public static void setCurrentScreen(InventoryGrid screen) {
        currentScreen = screen;
    }

    public TipPopup getTipPopup(){
        return tipPopup;
    }

    public static void refreshTips(){
        // Does nothing before the first getInstance; otherwise it shows the no-video dialog.
        if (instance != null){
            instance.noVideoDialog.show();
        }
    }
}

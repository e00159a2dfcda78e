/*
 * Drives the mine upgrade dialog: the constructor stores the Miner and the Game, centres the panel
 * and wires the upgrade button and two worker buttons. Each button changes Miner state and then
 * calls refresh, which rewrites every label and the upgrade button from Miner, so refresh is the
 * one path from model to view. An upgrade needs coins from Game and contracts from the current
 * overlay screen's inventory; when either is short, a tip names what is lacking and an error sound
 * plays.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.analytics.Analytics;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.PressScaleListener;

public class MineController {
    public MineUpgradeDialog panel = new MineUpgradeDialog();
    private Miner mineState;
    private Game wallet;

    public MineController(Miner mineStats, Game wallet) {
        this.mineState = mineStats;
        this.wallet = wallet;
        this.panel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.bindListeners();
    }

    /**
     * Public, but each call adds new listener objects, so calling it again makes every click act
     * more than once.
     */
    public void bindListeners() {
        this.panel.upgradeBtn.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                InventoryGrid inventoryScreen = GameOverlay.getCurrentScreen();
                // Both amounts are checked before anything is spent, so a click that fails changes
                // nothing.
                boolean coinsEnough = Game.getInstance().hasCoins(MineController.this.mineState.levelUpCost());
                boolean contractsEnough = GameOverlay.getCurrentScreen().
                        hasItemCount(Currency.CONTRACTS, MineController.this.mineState.workerCost());

                if (coinsEnough && contractsEnough) {
                    // Costs are read again here, before levelUp, so the coins and contracts taken
                    // are those of the current level.
                    MineController.this.wallet.trySpendCoins(MineController.this.mineState.levelUpCost());
                    inventoryScreen.removeItemCount(Currency.CONTRACTS, MineController.this.mineState.workerCost());
                    MineController.this.mineState.levelUp();
                    MineController.this.refresh();
                    // Logged after levelUp, so the reported level is the new one.
                    GameFacade.showMessage("upgrade_menu_mine",
                            Analytics.create().put("level", MineController.this.mineState.getLevel()));
                } else {
                    String message = "";

                    if (!coinsEnough)
                        message = Translator.translate("no_coins");

                    // The separator goes in only when both are lacking; for example, short of both
                    // gives the translated no_coins text, ". ", then the no_contracts text, while
                    // short of contracts alone gives just the no_contracts text.
                    message += !message.isEmpty() && !contractsEnough ? ". " : "";

                    if (!contractsEnough)
                        message += Translator.translate("no_contracts");

                    GameOverlay.getInstance().getTipPopup().show(message);
                    SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
                }
            }
        });
        this.panel.leftMiner.addListener(new PressScaleListener() {
            public void clicked(InputEvent event, float x, float y) {
                MineController.this.mineState.unassignWorker();
                MineController.this.refresh();
                SoundManager.getInstance().playSound(AssetPaths.SELECT_SOUND);
                GameFacade.showMessage("select_menu_mine_coin");
            }
        });
        this.panel.rightMiner.addListener(new PressScaleListener() {
            public void clicked(InputEvent event, float x, float y) {
                MineController.this.mineState.assignWorker();
                MineController.this.refresh();
                SoundManager.getInstance().playSound(AssetPaths.SELECT_SOUND);
                GameFacade.showMessage("select_menu_mine_hash");
            }
        });
        // Fills the labels once at construction so the panel shows the current state before any
        // click.
        this.refresh();
    }

    public void refresh() {
        this.panel.mineLevelLabel.setText(
                Translator.translate("mine") + " (" + Translator.translate("level") + " " + this.mineState.getLevel() + ")");
        this.panel.bitcoinHourlyLabel.setText(this.mineState.getCoinRevenue() + "/" + Translator.translate("hour"));
        this.panel.hourlyLabel.setText(this.mineState.getHashCost() + "/" + Translator.translate("hour"));
        // For example, 3 total workers with a maximum of 10 shows "3/10" followed by the
        // translated word for workers.
        this.panel.countLabel.setText(this.mineState.totalWorkers() + "/" + Balance.maxWorkers + " " + Translator.translate("mine_workers"));
        this.panel.leftMiner.setLevel(this.mineState.getFreeWorkers());
        this.panel.rightMiner.setLevel(this.mineState.getBusyWorkers());

        // At max level the cost table is hidden and the button is inactive and reads "max"; the
        // cost labels are still written but not visible.
        boolean maxedOut = this.mineState.isMaxLevel();

        this.panel.coinsLabel.setText("" + this.mineState.levelUpCost());
        this.panel.contractLabel.setText("" + this.mineState.workerCost());
        this.panel.infoTable.setVisible(!maxedOut);
        this.panel.upgradeBtn.setActive(!maxedOut);
        this.panel.upgradeBtn.setLabelText(Translator.translate(maxedOut ? "max" : "upgrade"));
    }

    /**
     * Shows the panel, then refreshes so it reflects Miner changes made since the last refresh.
     */
    public void reset() {
        this.panel.show();
        this.refresh();
    }
}

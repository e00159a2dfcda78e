/*
 * Fills the shared point popup for a mine and reuses its confirm button: a battle for an
 * uncaptured mine, a paid level-up for a captured one.
 */
package com.wellarex.onegunhero.l.map;

import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;

import java.text.MessageFormat;

/**
 * The popup of a mine point: its level and hourly coins. An uncaptured mine offers its battle, a
 * captured one an upgrade for MinePoint.getRevenue coins.
 */
public class MineWindow extends PopupWindow {

    public MineWindow() {
        super(600, 400);
    }

    @Override
    public void refresh() {
        super.refresh();
        MinePoint mine = (MinePoint) point;
        title.setText(Translator.translate("mine_window_name") + " " + mine.getLevelLabel());
        // The {0} slot gets the mine's production and {1} the constant 1.
        text.setText(MessageFormat.format(Translator.translate("mine_window_desc"), mine.getProduction(), 1));
        if (mine.isOpen()) {
            // Unlike the base window, a captured mine keeps the button row shown so the upgrade
            // can be bought.
            contentGroup.setVisible(true);
            emptyGroup.setVisible(false);
            confirmButton.setLabelText(Translator.translate("upgrade") + " " + mine.getRevenue());
            confirmButton.setActive(!mine.isMaxLevel());
        } else {
            confirmButton.setLabelText(Translator.translate("battle"));
            confirmButton.setActive(true);
        }
    }

    @Override
    protected void confirm() {
        MinePoint mine = (MinePoint) point;
        if (!mine.isOpen()) {
            super.confirm();
            return;
        }
        // A failed spend leaves the mine and both views unchanged; on success both refresh to show
        // the new level and price.
        if (Game.getInstance().trySpendCoins(mine.getRevenue())) {
            mine.upgrade();
            screen.refresh();
            refresh();
        }
    }
}

/*
 * Offers a button that lets the player pay coins to skip waves, at a price that grows with current
 * progress. A confirmed tap spends the coins, advances progress, rebuilds the dungeon and returns
 * to the main menu. setVisible refreshes the shown price and enabled state.
 */
package com.wellarex.onegunhero.miner;

import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.UpgradeButton;
import com.wellarex.onegunhero.levels.localization.Translator;

public class AutoMinerPanel {
	private static long baseCost = 500;
	private static float costExponent = 1.1f;
	private static int purchaseCount = 5;
	private UpgradeButton widget;
	private UpgradeButton.TapListener callback;

	public AutoMinerPanel() {
		widget = new UpgradeButton("bitcoin", Translator.translate("wave") + " +" + purchaseCount, 0);
		callback = new UpgradeButton.TapListener() {
			@Override
			public void onConfirmed() {
				Game game = Game.getInstance();
				long cost = computeCost();
				if (game.trySpendCoins(cost)) {
					widget.setActive(false);
					// Calls advanceProgress purchaseCount - 1 times, which is four with the
					// default count.
					for (int i = 0; i < purchaseCount - 1; ++i) {
						game.advanceProgress();
					}
					DungeonData.INS.setupDungeon();
					ScreenNavigator.showMainMenu();
				}
			}
		};
		widget.setListener(callback);
	}

	public void setVisible(boolean visible) {
		long cost = computeCost();
		// Enabled only when the coins cover the current price.
		boolean enabled = Game.getInstance().hasCoins(cost);
		widget.setVisible(visible);
		widget.setActive(enabled);
		widget.resetTaps();
		widget.setCount(cost);
	}

	private long computeCost() {
		long wave = Game.getInstance().getProgress();
		// At wave 1 this is 500 + 500 * 1 / 15 = 533.33, truncated to 533. At wave 0 the price is
		// 500.
		return (long) (baseCost + baseCost * Math.pow(wave, costExponent) / 15f);
	}

	public UpgradeButton getWidget() {
		return widget;
	}
}

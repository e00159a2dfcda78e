/*
 * Drives the hero upgrade panel, which has a damage row and a body row, each with a single and a
 * bulk button. A click asks Game to spend the cost; only on success does Hero change, after which
 * the panel is refreshed and the new level is logged. refresh recomputes both rows from Hero
 * through updateRow. On a failed spend the panel disables its buttons, a no-coins tip appears and
 * an error sound plays.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.analytics.Analytics;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroUpgrade;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.PressScaleListener;

public class UpgradeMenu {
    /**
     * Public so MainMenu can add it to the menu.
     */
    public UpgradePanel panel = new UpgradePanel();

    private Hero heroes;
    private Game wallet;

    public UpgradeMenu(Hero heroStats, Game player) {
        this.heroes = heroStats;
        this.wallet = player;
        this.panel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.bindListeners();
    }

    private void bindListeners() {
        this.panel.damageRow.statOneButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgradeDamage(HeroUpgrade.SINGLE);
            }
        });
        this.panel.bodyRow.statOneButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgradeBody(HeroUpgrade.SINGLE);
            }
        });
        this.panel.damageRow.statTwoButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgradeDamage(HeroUpgrade.BULK);
            }
        });
        this.panel.bodyRow.statTwoButton.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgradeBody(HeroUpgrade.BULK);
            }
        });
        // Fills both rows once so the panel is correct before the first click.
        this.refresh();
    }

    private void upgradeDamage(int statId) {
        // The cost is read before the upgrade, so the coins spent are for the current level.
        int cost = this.heroes.getDamageUpgradeCost(statId);

        // trySpendCoins decides the outcome; when it returns false, Hero is left unchanged.
        if(this.wallet.trySpendCoins(cost)) {
            this.heroes.upgradeDamage(statId);
            this.refresh();
            this.logUpgrade("upgrade_hero_damage", this.heroes.getDamageLevel());
        } else
            this.showNoCoins();
    }

    private void upgradeBody(int statId) {
        int cost = this.heroes.getHpMpUpgradeCost(statId);

        if (this.wallet.trySpendCoins(cost)) {
            this.heroes.upgradeHp(statId);
            this.refresh();
            this.logUpgrade("upgrade_hero_body", this.heroes.getHpUpgradeLevel());
        } else
            this.showNoCoins();
    }

    /**
     * Each row receives the level, the single cost, the bulk cost and the two canUpgrade results,
     * in that order.
     */
    public void refresh() {
        this.updateRow(this.panel.damageRow,
                this.heroes.getDamageLevel(),
                this.heroes.getDamageUpgradeCost(HeroUpgrade.SINGLE), this.heroes.getDamageUpgradeCost(HeroUpgrade.BULK),
                this.heroes.canUpgradeDamage(HeroUpgrade.SINGLE), this.heroes.canUpgradeDamage(HeroUpgrade.BULK));
        this.updateRow(this.panel.bodyRow,
                this.heroes.getHpUpgradeLevel(),
                this.heroes.getHpMpUpgradeCost(HeroUpgrade.SINGLE), this.heroes.getHpMpUpgradeCost(HeroUpgrade.BULK),
                this.heroes.canUpgradeHp(HeroUpgrade.SINGLE), this.heroes.canUpgradeHp(HeroUpgrade.BULK));
    }

    /**
     * Calls the panel's reset and then refreshes the values.
     */
    public void reload() {
        this.panel.reset();
        this.refresh();
    }

    /**
     * disableAll is applied to the whole panel, not just the row that was clicked.
     */
    private void showNoCoins() {
        this.panel.disableAll();
        GameOverlay.getInstance().getTipPopup().show(
                Translator.translate("no_coins"));
        SoundManager.getInstance().playSound(AssetPaths.ERROR_SOUND);
    }

    private void updateRow(UpgradePanel.UpgradeRow r, int lvl, int val, long cost, boolean max, boolean reqFailed) {
        r.levelLabel.setText(Translator.translate("level") + " " + lvl);
        r.valueLabel.setText(val + "");
        // For example, a cost of 200 gives the text "(+5) 200".
        r.bonusLabel.setText("(+" + 5 + ") " + cost);
        boolean canUpgrade = false;

        // When max is true, both icons are hidden, both labels read "max" and both buttons stop
        // taking touches; nothing in this method sets them back.
        if (max) {
            r.maxIcon.setVisible(false);
            r.valueLabel.setText(Translator.translate("max"));
            r.statOneButton.setTouchable(Touchable.disabled);

            r.statTwoIcon.setVisible(false);
            r.bonusLabel.setText(Translator.translate("max"));
            r.statTwoButton.setTouchable(Touchable.disabled);
        }

        // Requires the wallet to hold cost and reqFailed to be false.
        if (this.wallet.hasCoins(cost) && !reqFailed)
            canUpgrade = true;

        // Runs on every call, after the max branch, so the colour and the bulk button's active
        // state are always rewritten.
        r.bonusLabel.setColor(canUpgrade ? Colors.AVAILABLE : Colors.UNAVAILABLE);
        r.statTwoButton.setActive(canUpgrade);
        r.statTwoIcon.setActive(canUpgrade);
    }

    /**
     * Sends the event name through GameFacade.showMessage with the level attached.
     */
    private void logUpgrade(String property, int lvl) {
        GameFacade.showMessage(property, Analytics.create().put("level", lvl));
    }
}

/*
 * Holds one thing at a time: showItem stores it, binds the three buttons to the given listeners,
 * clears both confirmation flags and lays out the icon and texts through refreshInfo. The
 * inventory's listeners drive the two-tap flows through confirmPrice and confirmUpgrade, whose
 * flags persist between taps. playUpgradeEffect switches the buttons off until finishUpgradeEffect
 * turns them on again. showUpgradeResult reads the thing again, so what the upgrade changed is
 * shown.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.hud.PaymentToggle;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;

/**
 * The tapped item of the inventory: its icon, name, stats and three buttons, upgrade, sell and
 * equip (or unequip), whose actions the inventory passes in. Selling and upgrading take two taps:
 * the first shows the price, the second confirms it. A tap beside the tooltip closes it.
 */
public class ItemTooltip extends Panel {
    private static float tooltipWidth = 700;
    private static float tooltipHeight = 420;
    private static float iconSize = 150;
    public Button upgradeButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("upgrade"));
    public Button sellButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("sell"));
    public Button equipButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "");
    private ThingModel thing;
    private Frame icon = new Frame();
    private Label nameLabel = new Label("", LabelStyles.outlinedLabel);
    private Label infoLabel = new Label("", LabelStyles.outlinedLabel);
    private Label statsLabel = new Label("", LabelStyles.outlinedLabel);
    private Label resultLabel = new Label("", LabelStyles.bigOutlinedLabel);
    private PaymentToggle coinPrice = new PaymentToggle(true);
    private PaymentToggle hashPrice = new PaymentToggle(true);
    private Label chanceLabel = new Label("", LabelStyles.outlinedLabel);
    /**
     * Each flag is set by the first tap of a sell or an upgrade and cleared by the second tap or
     * by showItem, so a confirmation never carries over to another thing.
     */
    private boolean confirmingPrice;
    private boolean confirmingUpgrade;

    public ItemTooltip() {
        super(tooltipWidth, tooltipHeight);

        // A screen-sized backdrop centred on the tooltip. It is added first, so the back frame and
        // every actor added after it lie above it and take taps first; only taps outside the
        // tooltip reach its click handler.
        Frame quad = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
        quad.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        GameUtils.addClickHandler(quad, this);
        addActor(quad);
        addActor(new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight()));

        hashPrice.setIcon("crystal");
        addActor(icon);
        addActor(nameLabel);
        addActor(infoLabel);
        addActor(statsLabel);
        addActor(coinPrice);
        addActor(hashPrice);
        addActor(chanceLabel);
        addActor(sellButton);
        addActor(upgradeButton);
        addActor(equipButton);
        addActor(resultLabel);

        sellButton.setPosition(30, 25, Align.bottomLeft);
        upgradeButton.setPosition(getWidth() / 2f, 25, Align.bottom);
        equipButton.setPosition(getWidth() - 30, 25, Align.bottomRight);
        // The price row sits 15 above the top of the upgrade button. With the width of 700, the
        // coin price is centred at x 200, the hash price at 350 and the chance at 500.
        coinPrice.setPosition(getWidth() / 2f - 150, upgradeButton.getY(Align.top) + 15, Align.bottom);
        hashPrice.setPosition(getWidth() / 2f, upgradeButton.getY(Align.top) + 15, Align.bottom);
        chanceLabel.setPosition(getWidth() / 2f + 150, upgradeButton.getY(Align.top) + 15, Align.bottom);

        hide();
    }

    /**
     * Shows the thing with the inventory's actions for it; equipText names the equip button's
     * action (equip or unequip). A material is only shown.
     */
    public void showItem(ThingModel thing, ClickListener upgradeListener, ClickListener useListener,
                         ClickListener equipListener, String equipText) {
        this.thing = thing;
        confirmingPrice = false;
        confirmingUpgrade = false;
        setAction(upgradeButton, upgradeListener);
        setAction(sellButton, useListener);
        setAction(equipButton, equipListener);
        // The caller supplies the equip button's text, because the same button equips or unequips.
        // The sell text is reset in case confirmPrice left a price on it.
        equipButton.setLabelText(equipText);
        sellButton.setLabelText(Translator.translate("sell"));
        resultLabel.setVisible(false);
        setPriceVisible(false);
        // A material only gets its info: sell and equip are hidden here, and refreshInfo hides
        // upgrade for it as well.
        sellButton.setVisible(!thing.isMaterial());
        equipButton.setVisible(!thing.isMaterial());
        refreshInfo();
        show();
        // Brings the tooltip above its siblings, so it is drawn over the inventory it was opened
        // from.
        toFront();
    }

    /**
     * The first call shows the price on the sell button and returns false; the next returns true.
     */
    public boolean confirmPrice(String price) {
        if (confirmingPrice) {
            confirmingPrice = false;
            sellButton.setLabelText(Translator.translate("sell"));
            return true;
        }
        confirmingPrice = true;
        sellButton.setLabelText(price);
        return false;
    }

    /**
     * The first call shows the coins, hashes and chance of the next upgrade and returns false; the
     * next returns true.
     */
    public boolean confirmUpgrade(String cost, String hashes, String chance) {
        if (confirmingUpgrade) {
            confirmingUpgrade = false;
            // On the second tap the price row stays visible; showUpgradeResult or the next
            // showItem hides it.
            return true;
        }
        confirmingUpgrade = true;
        coinPrice.setValueText(cost);
        hashPrice.setValueText(hashes);
        chanceLabel.setText(chance);
        chanceLabel.pack();
        chanceLabel.setPosition(getWidth() / 2f + 150, upgradeButton.getY(Align.top) + 15, Align.bottom);
        setPriceVisible(true);
        return false;
    }

    /**
     * Spins the icon with the buttons off, then runs onFinish.
     */
    public void playUpgradeEffect(Runnable onFinish) {
        // The buttons stay off from here until finishUpgradeEffect, so no tap can start another
        // sell, equip or upgrade during the 0.6 s spin.
        setButtonsActive(false);
        resultLabel.setVisible(false);
        // With the origin at the centre, the 360 degree turn spins the icon in place; onFinish
        // runs only after the turn ends.
        icon.setOrigin(Align.center);
        icon.addAction(Actions.sequence(Actions.rotateBy(360f, 0.6f), Actions.run(onFinish)));
    }

    public void finishUpgradeEffect() {
        // After the spin the rotation is 360, which looks the same as 0; setting it back to 0
        // makes later spins start from zero.
        icon.setRotation(0);
        setButtonsActive(true);
    }

    /**
     * Shows the item as the upgrade left it and its level in green, or in red when it failed.
     */
    public void showUpgradeResult(boolean success) {
        refreshInfo();
        setPriceVisible(false);
        // The text is the thing's level after the attempt, for example +5, and it is centred on
        // the icon. Only a success plays the upgrade sound.
        resultLabel.setText("+" + thing.getUpLevel());
        resultLabel.setColor(success ? Colors.AVAILABLE : Colors.UNAVAILABLE);
        resultLabel.pack();
        resultLabel.setPosition(icon.getX(Align.center), icon.getY(Align.center), Align.center);
        resultLabel.setVisible(true);
        if (success) {
            SoundManager.getInstance().playSound(AssetPaths.SOUND_UPGRADE);
        }
    }

    private void refreshInfo() {
        // The size is cleared before the new region is set and fitted into 150 x 150. The icon is
        // then centred at (105, 315), 30 in from the left and top edges of the 700 x 420 tooltip.
        icon.setSize(0, 0);
        icon.setRegion(thing.getIcon());
        icon.scaleToFit(iconSize, iconSize);
        icon.setPosition(30 + iconSize / 2f, getHeight() - 30 - iconSize / 2f, Align.center);

        // Falls back to the thing's own name when there is no translation for its id. Each label
        // below hangs 10 under the bottom of the one above it.
        String name = Translator.hasKey(thing.getId()) ? Translator.translate(thing.getId()) : thing.getName();
        nameLabel.setText(name + " " + thing.getLevelText());
        nameLabel.setColor(thing.getUiColor());
        nameLabel.pack();
        nameLabel.setPosition(iconSize + 60, getHeight() - 30, Align.topLeft);

        // A material shows its count. Any other thing shows the req_lv and grade entries, built
        // from its item id and its short name.
        infoLabel.setText(thing.isMaterial() ? thing.getCountText()
                : Translator.translate("req_lv") + ": " + thing.getItemId() + "   "
                + Translator.translate("grade") + ": " + thing.getShortName());
        infoLabel.pack();
        infoLabel.setPosition(iconSize + 60, nameLabel.getY() - 10, Align.topLeft);

        statsLabel.setText(thing.isMaterial() ? thing.getDefinition().description : thing.getFullText());
        statsLabel.pack();
        statsLabel.setPosition(iconSize + 60, infoLabel.getY() - 10, Align.topLeft);

        upgradeButton.setVisible(!thing.isMaterial() && thing.canUpgrade());
    }

    private void setAction(Button button, ClickListener listener) {
        // Every listener on the button is removed before the new one is added, so a tap runs only
        // the action for the thing now shown.
        button.clearListeners();
        button.addListener(listener);
    }

    private void setPriceVisible(boolean visible) {
        coinPrice.setVisible(visible);
        hashPrice.setVisible(visible);
        chanceLabel.setVisible(visible);
    }

    private void setButtonsActive(boolean active) {
        upgradeButton.setActive(active);
        sellButton.setActive(active);
        equipButton.setActive(active);
    }
}

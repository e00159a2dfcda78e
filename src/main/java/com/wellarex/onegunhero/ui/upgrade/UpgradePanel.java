/*
 * Reads the hero through the game on each refresh and writes the level, damage, max HP and MP, and
 * total defense into one label. The text changes only when refresh is called.
 */
package com.wellarex.onegunhero.ui.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * The hero's level and main stats under the equipment slots; refresh shows what the equipped
 * items make of them.
 */
public class UpgradePanel extends Panel {
    private Game game;
    private Label statsLabel = new Label("", LabelStyles.outlinedLabel);

    public UpgradePanel(Game game, float width, float height) {
        super(width, height);
        this.game = game;
        addActor(new Frame("gui_holder", 20, 20, 20, 20, width, height));
        statsLabel.setAlignment(Align.topLeft);
        addActor(statsLabel);
        refresh();
    }

    @Override
    public void refresh() {
        Hero hero = game.getHero();
        // The casts to int drop the fraction, so a damage of 12.9 shows as 12.
        statsLabel.setText(Translator.translate("level") + ": " + hero.getLevel()
                + "\n" + Translator.translate("damage") + ": " + (int) hero.getDamage()
                + "\nHP: " + (int) hero.getMaxHp() + "   MP: " + (int) hero.getMaxMp()
                + "\n" + Translator.translate(PassiveStatIds.defenseId) + ": " + (int) hero.getStats().getTotal(StatIds.defenseKey));
        statsLabel.pack();
        // After pack, the label's top-left corner is placed 20 in from the left and 15 below the
        // top.
        statsLabel.setPosition(20, getHeight() - 15, Align.topLeft);
    }
}

package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.HeroUpgrade;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;

/**
 * The gym window: a damage row and a body (HP and MP) row. UpgradeMenu fills the rows and binds
 * their buttons. Built hidden.
 */
public class UpgradePanel extends Panel {
    public UpgradeRow damageRow = new UpgradeRow(Translator.translate("damage"));
    public UpgradeRow bodyRow = new UpgradeRow(Translator.translate("body"));
    private Frame closeButton = new Frame("close_btn");

    public UpgradePanel() {
        super(900, 450);
        GameUtils.addCenteredQuad(this);

        Table content = new Table();
        content.setSize(getWidth(), getHeight());
        // Added with addActor, so the back frame spans the whole table instead of taking a cell.
        content.addActor(new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight()));
        content.add(new Label(Translator.translate("upgrade"), LabelStyles.outlinedLabel)).pad(10).row();
        content.add(damageRow).pad(20).row();
        content.add(bodyRow).pad(20).row();

        closeButton.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
        GameUtils.addClickHandler(closeButton, this);
        addActor(content);
        addActor(closeButton);
        hide();
    }

    /**
     * Shows the window with every upgrade button taking touches again.
     */
    public void reset() {
        damageRow.setButtonsActive(true);
        bodyRow.setButtonsActive(true);
        show();
    }

    /**
     * Greys out every upgrade button until the next reset.
     */
    public void disableAll() {
        damageRow.setButtonsActive(false);
        bodyRow.setButtonsActive(false);
    }

    /**
     * One stat: its title and level, statOneButton buys HeroUpgrade.SINGLE levels at the price in
     * valueLabel, statTwoButton HeroUpgrade.BULK levels at the price in bonusLabel. The two icons
     * are the coin signs of the prices.
     */
    public static class UpgradeRow extends Table {
        public Label levelLabel = new Label("", LabelStyles.outlinedLabel);
        public Label valueLabel = new Label("", LabelStyles.outlinedLabel);
        public Label bonusLabel = new Label("", LabelStyles.outlinedLabel);
        public Frame maxIcon = new Frame("bitcoin");
        public Frame statTwoIcon = new Frame("bitcoin");
        public Button statOneButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "+" + HeroUpgrade.SINGLE);
        public Button statTwoButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "+" + HeroUpgrade.BULK);

        public UpgradeRow(String title) {
            Table titleTable = new Table();
            titleTable.add(new Label(title, LabelStyles.outlinedLabel)).row();
            titleTable.add(levelLabel);

            Table singleTable = new Table();
            singleTable.add(statOneButton).colspan(2).row();
            singleTable.add(maxIcon).minSize(maxIcon.getWidth(), maxIcon.getHeight());
            singleTable.add(valueLabel);

            Table bulkTable = new Table();
            bulkTable.add(statTwoButton).colspan(2).row();
            bulkTable.add(statTwoIcon).minSize(statTwoIcon.getWidth(), statTwoIcon.getHeight());
            bulkTable.add(bonusLabel);

            add(titleTable).minWidth(250);
            add(singleTable).minWidth(250);
            add(bulkTable).minWidth(250);
        }

        private void setButtonsActive(boolean active) {
            statOneButton.setActive(active);
            statTwoButton.setActive(active);
            maxIcon.setActive(active);
            statTwoIcon.setActive(active);
        }
    }
}

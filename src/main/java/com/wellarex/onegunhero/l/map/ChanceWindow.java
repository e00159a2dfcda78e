/*
 * Popup for boss points. It shows a scrollable row of possible drops, each with its catalog icon
 * and its drop weight as a percentage, plus common and elite lootbox cards and panels supplied by
 * a LootboxController. Each refresh rebuilds the row from the point's drop weights and resets the
 * controller's level and item list to match. Confirming hands the boss point to DungeonData and
 * returns to the main menu.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.lootbox.LootboxController;
import com.wellarex.onegunhero.levels.lootbox.LootboxRewards;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.dungeon.DungeonData;

public class ChanceWindow extends PopupWindow {

    /**
     * Horizontal row of drop cells, rebuilt from scratch in every refresh.
     */
    private Table rows;
    private LootboxController panel;
    private Frame background;

    public ChanceWindow() {
        super(600, 400);
        rows = new Table();
        // Fixed 600x150 frame that backs the drop row.
        background = new Frame("gui_back", 20, 20, 20, 20, 600, 150);
        panel = new LootboxController();

        background.setPosition(0, 0, Align.topLeft);
        addActor(background);

        rows.align(Align.left);

        ScrollPane scrollPane = new ScrollPane(rows);
        // With the 600-wide window and the 150-high background, the pane is 580x130. Its top-left
        // sits at (10,-10), leaving a 10-unit margin inside the background, which hangs below the
        // window's origin.
        scrollPane.setSize(getWidth() - 20, background.getHeight() - 20);
        scrollPane.setPosition(10, -10, Align.topLeft);
        addActor(scrollPane);

        layoutPanel();
    }

    private void layoutPanel() {
        // Called before the controller's cards and panels are positioned and added to this window.
        panel.setup();
        // The elite card sits 20 right of the background's right edge, bottom-aligned with it. The
        // common card stacks 20 above the elite card, and both panels are centered in the window.
        panel.eliteCard.setPosition(background.getX(Align.right) + 20, background.getY(), Align.bottomLeft);
        panel.commonCard.setPosition(panel.eliteCard.getX(), panel.eliteCard.getY(Align.top) + 20, Align.bottomLeft);
        panel.commonPanel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        panel.elitePanel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(panel.commonCard);
        addActor(panel.eliteCard);
        addActor(panel.commonPanel);
        addActor(panel.elitePanel);
    }

    @Override
    public void refresh() {
        super.refresh();

        String hint = point.id;
        // Uses the translation keyed by the point id when one exists, else the point's display
        // name.
        String desc = Translator.hasKey(hint) ? Translator.translate(hint) : point.getDisplayName();
        title.setText(desc);
        text.setText(LootboxRewards.describeCommon());

        contentGroup.setVisible(true);
        emptyGroup.setVisible(false);

        // Rows, the controller's level and its item list are all cleared so that reopening for
        // another boss doesn't keep the previous drops.
        rows.clear();
        panel.level = point.getId();
        panel.items.clear();

        BossPoint bpoint = (BossPoint) point;
        for (ObjectMap.Entry<String, Float> entry : bpoint.getChances()) {
            // Each drop weight key is looked up as a CatalogItem id, and that item's icon is
            // shown.
            CatalogItem ci = DataRegistry.get(CatalogItem.class, entry.key);

            Frame icon = new Frame(ci.icon);

            // The weight is rounded to 2 decimals through GameUtils and shown with a percent sign,
            // without being normalized against the other weights.
            Label chance = new Label(GameUtils.roundToDecimals(entry.value, 2) + "%", LabelStyles.outlinedLabel);

            // Cell width is the icon width but at least 80: a 64-wide icon gives 80, a 120-wide
            // one gives 120. Height is fixed at 80, and the icon is then stretched to fill the
            // cell.
            float size = Math.max(icon.getWidth(), 80);
            Frame cell = new Frame("gui_holder", 20, 20, 20, 20, size, 80);
            Panel root = new Panel(size, 80);

            root.addActor(cell);
            root.addActor(icon);
            root.addActor(chance);
            icon.setSize(size, 80);
            icon.setPosition(size / 2, 40, Align.center);

            rows.add(root).minSize(size, 80).pad(15);

            // Item ids go to the controller in the same order as the displayed row.
            panel.items.add(entry.key);
        }
    }

    @Override
    protected void addButtons() {
        // Only confirm and cancel are placed in the button row, each with 5 padding.
        buildrow.add(confirmButton).pad(5);
        buildrow.add(cancelButton).pad(5);
    }

    @Override
    protected void confirm() {
        // The cast relies on MapScreen registering this window under the boss type.
        BossPoint bpoint = (BossPoint) point;
        DungeonData.INS.setFromBossPoint(bpoint);
        ScreenNavigator.showMainMenu();
    }
}

package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * An item as the inventory shows it: a cell tinted by the item's quality with its icon, upgrade
 * level and count. It covers as many cells as the equipment slot of its kind: a weapon 4 x 2, a
 * pet 2 x 2, anything else one cell.
 */
public class Item extends Panel {
    private ItemData data;
    private Frame back;
    private Frame icon;
    private Label levelLabel = new Label("", LabelStyles.outlinedLabel);
    private Label countLabel = new Label("", LabelStyles.outlinedLabel);
    InventoryGrid container;

    public Item(ItemData data, float cellSize) {
        super(getCols(data.thing) * cellSize, getRows(data.thing) * cellSize);
        this.data = data;

        back = new Frame("cell_round", 20, 20, 20, 20, getWidth(), getHeight());
        icon = new Frame(data.thing.getIcon());
        icon.scaleToFit(getWidth() - 10, getHeight() - 10);
        icon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        addActor(back);
        addActor(icon);
        addActor(levelLabel);
        addActor(countLabel);
        // Touches land on the item itself, so the grid finds the item under them.
        for (int i = 0; i < getChildren().size; i++) {
            getChildren().get(i).setTouchable(Touchable.disabled);
        }
        refresh();
    }

    public static int getCols(ThingModel thing) {
        if (thing.getSlotName().equals(Equipment.weaponSlot)) return 4;
        return thing.getSlotName().equals(Equipment.petSlot) ? 2 : 1;
    }

    public static int getRows(ThingModel thing) {
        if (thing.getSlotName().equals(Equipment.weaponSlot)) return 2;
        return thing.getSlotName().equals(Equipment.petSlot) ? 2 : 1;
    }

    public ItemData getData() {
        return data;
    }

    public ThingModel getThing() {
        return data.thing;
    }

    /**
     * Sells the item: it leaves the grid or slot that holds it.
     */
    public void use() {
        container.removeItem(this);
    }

    @Override
    public void refresh() {
        back.setColor(data.thing.getUiColor());
        levelLabel.setText(data.thing.getLevelText());
        levelLabel.pack();
        levelLabel.setPosition(getWidth() - 8, getHeight() - 4, Align.topRight);
        countLabel.setText(data.thing.getCountText());
        countLabel.pack();
        countLabel.setPosition(getWidth() - 8, 4, Align.bottomRight);
    }
}

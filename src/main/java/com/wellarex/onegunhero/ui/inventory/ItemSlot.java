package com.wellarex.onegunhero.ui.inventory;

/**
 * An equipment slot: a small grid sized for one item of its kind (an Equipment slot group such as
 * "weapon" or "ring"). Its listener mirrors what it holds to the hero.
 */
public class ItemSlot extends InventoryGrid {
    private String type;

    public ItemSlot(int cols, int rows, float cellSize, String type) {
        super(null, cols, rows, cellSize);
        this.type = type;
    }

    /**
     * Whether an item of this slot name (ThingModel.getSlotName) goes here.
     */
    public boolean accepts(String slotName) {
        return type.equals(slotName);
    }

    public boolean hasItem() {
        return items.size > 0;
    }

    public void setItem(ItemData data) {
        addItem(new Item(data, cellSize));
    }

    /**
     * Puts the item in the slot and returns the item it displaced, or null.
     */
    @Override
    public Item dropItem(Item item) {
        Item displaced = hasItem() ? items.first() : null;
        if (displaced != null) removeItem(displaced);
        item.getData().x = 0;
        item.getData().y = 0;
        addItem(item);
        return displaced;
    }
}

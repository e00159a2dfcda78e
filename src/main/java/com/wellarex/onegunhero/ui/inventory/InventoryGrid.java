package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * A grid of cells that holds items, each on as many cells as its size takes. The backpack grid
 * keeps the saved Inventory in step with what it shows, and it is also where the materials that
 * count like money (Currency) are kept, stacked by id. Cells are addressed by column and row, row 0
 * at the top.
 */
public class InventoryGrid extends Panel {
    public Array<Item> items = new Array<>();
    protected float cellSize;
    private int cols;
    private int rows;
    private Inventory inventory;
    private Cells cells;
    private Listener listener = new Listener();
    private Item touchedItem;
    private int previewX = -1;
    private int previewY = -1;
    private Vector2 tmp = new Vector2();

    /**
     * With a null inventory nothing is saved, as for an equipment slot.
     */
    public InventoryGrid(Inventory inventory, int cols, int rows, float cellSize) {
        super(cols * cellSize, rows * cellSize);
        this.inventory = inventory;
        this.cols = cols;
        this.rows = rows;
        this.cellSize = cellSize;

        cells = new Cells(cols, rows);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                Frame cell = new Frame("cell_round", 20, 20, 20, 20, cellSize, cellSize);
                cell.setPosition(col * cellSize, getHeight() - (row + 1) * cellSize);
                cell.setTouchable(Touchable.disabled);
                cells.frames[col][row] = cell;
                addActor(cell);
            }
        }

        if (inventory != null) {
            for (ItemData data : inventory.getSlots()) {
                Item item = new Item(data, cellSize);
                if (!isFree(data.x, data.y, Item.getCols(data.thing), Item.getRows(data.thing))) {
                    moveToFreePlace(data);
                }
                place(item);
            }
        }

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touchedItem = itemAt(x, y);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Item item = itemAt(x, y);
                if (item != null) listener.onItemClicked(item);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The item under the latest touch, or null.
     */
    public Item getTouchedItem() {
        return touchedItem;
    }

    public Frame getCell(int col, int row) {
        return cells.frames[col][row];
    }

    public Cells getCells() {
        return cells;
    }

    // placing

    /**
     * Whether the item would find a free place here.
     */
    public boolean canFit(Item item) {
        return findPlace(Item.getCols(item.getThing()), Item.getRows(item.getThing())) != null;
    }

    /**
     * Puts the item on its own cell when that place is free, else on the first free place; does
     * nothing when none is free.
     */
    public void addItem(Item item) {
        ItemData data = item.getData();
        if (!isFree(data.x, data.y, Item.getCols(data.thing), Item.getRows(data.thing)) && !moveToFreePlace(data)) {
            return;
        }
        place(item);
        listener.onItemAdded(data);
    }

    public void removeItem(Item item) {
        items.removeValue(item, true);
        item.remove();
        if (inventory != null) inventory.getSlots().removeValue(item.getData(), true);
        listener.onItemRemoved(item.getData());
    }

    /**
     * Frees the item's cells for a placement test; restoreItem takes them again. The item stays
     * shown and nobody is told.
     */
    public void suspendItem(Item item) {
        items.removeValue(item, true);
    }

    public void restoreItem(Item item) {
        items.add(item);
    }

    /**
     * Takes the cells under a dragged item as its place and lights them: green when it can be put
     * there, red when not.
     */
    public void previewPlacement(Item item) {
        Vector2 corner = stageToLocalCoordinates(item.localToStageCoordinates(tmp.set(0, item.getHeight())));
        previewX = Math.round(corner.x / cellSize);
        previewY = Math.round((getHeight() - corner.y) / cellSize);
        clearHighlight();
        Color color = canPlace(item) ? Colors.AVAILABLE : Colors.UNAVAILABLE;
        for (int col = Math.max(previewX, 0); col < Math.min(previewX + Item.getCols(item.getThing()), cols); col++) {
            for (int row = Math.max(previewY, 0); row < Math.min(previewY + Item.getRows(item.getThing()), rows); row++) {
                cells.frames[col][row].setColor(color);
            }
        }
    }

    public boolean canPlace(Item item) {
        return isFree(previewX, previewY, Item.getCols(item.getThing()), Item.getRows(item.getThing()));
    }

    /**
     * Puts a dropped item on its previewed place, or on a free one when that place is taken. Only
     * free cells are taken, so no item is displaced and null is returned.
     */
    public Item dropItem(Item item) {
        if (canPlace(item)) {
            item.getData().x = previewX;
            item.getData().y = previewY;
        }
        previewX = -1;
        previewY = -1;
        addItem(item);
        return null;
    }

    public void highlight(Color color) {
        for (Frame[] column : cells.frames) {
            for (Frame cell : column) cell.setColor(color);
        }
    }

    public void clearHighlight() {
        highlight(Colors.NORMAL);
    }

    /**
     * Lays the items out again from the top-left corner, the largest first, then by kind, level
     * and upgrade. If they no longer fit that way, they stay where they were.
     */
    public void sort() {
        Array<Item> sorted = new Array<>(items);
        sorted.sort((a, b) -> {
            ThingModel ta = a.getThing(), tb = b.getThing();
            int bySize = Item.getCols(tb) * Item.getRows(tb) - Item.getCols(ta) * Item.getRows(ta);
            if (bySize != 0) return bySize;
            int byKind = ta.getSlotName().compareTo(tb.getSlotName());
            if (byKind != 0) return byKind;
            if (ta.getItemId() != tb.getItemId()) return tb.getItemId() - ta.getItemId();
            return tb.getUpLevel() - ta.getUpLevel();
        });
        int[] oldPlaces = new int[sorted.size * 2];
        for (int i = 0; i < sorted.size; i++) {
            oldPlaces[i * 2] = sorted.get(i).getData().x;
            oldPlaces[i * 2 + 1] = sorted.get(i).getData().y;
        }
        items.clear();
        for (Item item : sorted) {
            if (!moveToFreePlace(item.getData())) break;
            items.add(item);
        }
        if (items.size < sorted.size) {
            for (int i = 0; i < sorted.size; i++) {
                sorted.get(i).getData().x = oldPlaces[i * 2];
                sorted.get(i).getData().y = oldPlaces[i * 2 + 1];
            }
            items.clear();
            items.addAll(sorted);
        }
        for (Item item : items) position(item);
    }

    // things and currencies

    /**
     * Whether a new item of this thing finds room: a material only needs a stack of its own kind.
     */
    public boolean canAdd(ThingModel thing) {
        if (thing.isMaterial() && findStack(thing.getId()) != null) return true;
        return findPlace(Item.getCols(thing), Item.getRows(thing)) != null;
    }

    /**
     * How many of the thing's count would find no room.
     */
    public int getOverflow(ThingModel thing) {
        return canAdd(thing) ? 0 : thing.getCountInt();
    }

    /**
     * Stores the thing: a material joins the stack of its kind, anything else takes the first
     * free place. Returns the item that holds it, or null when there is no room.
     */
    public Item add(ThingModel thing) {
        if (thing.isMaterial()) {
            Item stack = findStack(thing.getId());
            if (stack != null) {
                stack.getThing().addCount(thing.getCountInt());
                stack.refresh();
                return stack;
            }
        }
        ItemData data = new ItemData(thing);
        if (!moveToFreePlace(data)) return null;
        Item item = new Item(data, cellSize);
        place(item);
        listener.onItemAdded(data);
        return item;
    }

    /**
     * Adds amount of the material with this id (Currency.HASH, Currency.CONTRACTS).
     */
    public void addCurrency(String id, int amount) {
        if (amount <= 0) return;
        ThingModel thing = ThingModel.create(id, "");
        thing.addCount(amount - 1);
        add(thing);
    }

    public boolean hasItemCount(String id, int count) {
        long total = 0;
        for (Item item : items) {
            if (item.getThing().getId().equals(id)) total += item.getThing().getCountInt();
        }
        return total >= count;
    }

    /**
     * Takes count of the material with this id from its stacks; an emptied stack leaves the grid.
     */
    public void removeItemCount(String id, int count) {
        for (Item item : new Array<>(items)) {
            if (count <= 0) break;
            if (!item.getThing().getId().equals(id)) continue;
            int taken = Math.min(count, item.getThing().getCountInt());
            item.getThing().removeCount(taken);
            count -= taken;
            if (item.getThing().getCountInt() <= 0) {
                removeItem(item);
            } else {
                item.refresh();
            }
        }
    }

    public void clearInventory() {
        for (Item item : new Array<>(items)) {
            removeItem(item);
        }
    }

    // cells

    private Item findStack(String id) {
        for (Item item : items) {
            if (item.getThing().getId().equals(id)) return item;
        }
        return null;
    }

    private Item itemAt(float x, float y) {
        for (Item item : items) {
            if (x >= item.getX() && x < item.getX() + item.getWidth() && y >= item.getY() && y < item.getY() + item.getHeight()) {
                return item;
            }
        }
        return null;
    }

    private void place(Item item) {
        items.add(item);
        item.container = this;
        addActor(item);
        position(item);
        item.refresh();
        if (inventory != null && !inventory.getSlots().contains(item.getData(), true)) {
            inventory.getSlots().add(item.getData());
        }
    }

    private void position(Item item) {
        ItemData data = item.getData();
        item.setPosition(data.x * cellSize, getHeight() - (data.y + Item.getRows(data.thing)) * cellSize);
    }

    private boolean moveToFreePlace(ItemData data) {
        int[] place = findPlace(Item.getCols(data.thing), Item.getRows(data.thing));
        if (place == null) return false;
        data.x = place[0];
        data.y = place[1];
        return true;
    }

    private int[] findPlace(int width, int height) {
        for (int row = 0; row + height <= rows; row++) {
            for (int col = 0; col + width <= cols; col++) {
                if (isFree(col, row, width, height)) return new int[]{col, row};
            }
        }
        return null;
    }

    private boolean isFree(int x, int y, int width, int height) {
        if (x < 0 || y < 0 || x + width > cols || y + height > rows) return false;
        for (int col = x; col < x + width; col++) {
            for (int row = y; row < y + height; row++) {
                if (cells.locked[col][row]) return false;
            }
        }
        for (Item item : items) {
            ItemData other = item.getData();
            if (x < other.x + Item.getCols(other.thing) && other.x < x + width
                    && y < other.y + Item.getRows(other.thing) && other.y < y + height) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cell frames and which of them are locked; a locked cell takes no item.
     */
    public static class Cells {
        private Frame[][] frames;
        private boolean[][] locked;

        Cells(int cols, int rows) {
            frames = new Frame[cols][rows];
            locked = new boolean[cols][rows];
        }

        public void setLocked(int col, int row, boolean locked) {
            this.locked[col][row] = locked;
        }
    }

    public static class Listener {
        public void onItemClicked(Item item) {
        }

        public void onItemAdded(ItemData item) {
        }

        public void onItemRemoved(ItemData item) {
        }
    }
}

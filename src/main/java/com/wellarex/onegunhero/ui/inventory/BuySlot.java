package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * Covers a locked row of the backpack in place of its cells; a tap offers the row for coins. When
 * it is removed, the cells show again.
 */
public class BuySlot extends Panel {
    private Array<Frame> cells = new Array<>();

    public BuySlot(float width, float height) {
        super(width, height);
        Frame back = new Frame("gui_holder", 20, 20, 20, 20, width, height);
        Frame coin = new Frame("bitcoin");
        coin.setPosition(width / 2f, height / 2f, Align.center);
        back.setTouchable(Touchable.disabled);
        coin.setTouchable(Touchable.disabled);
        addActor(back);
        addActor(coin);
    }

    public void addCell(Frame cell) {
        cells.add(cell);
        cell.setVisible(false);
    }

    @Override
    public boolean remove() {
        for (Frame cell : cells) {
            cell.setVisible(true);
        }
        return super.remove();
    }
}

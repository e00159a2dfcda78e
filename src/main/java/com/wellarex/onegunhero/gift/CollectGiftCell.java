/*
 * Turns a server-side gift row into a collectable one: pressing GET waits for a clock response
 * through GiftManager.loadGifts, then clickAction checks inventory room for things and hands the
 * gift id and the accept action picked by GiftCell.setupItem to GameFacade.runTask. Each accept
 * action credits coins or adds the item, drops the gift from the profile's GiftInventory, rebuilds
 * the window with manager.refresh(true) and shows a tip.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;

/**
 * Describes a gift that can be collected from clicking on its action.
 */
public class CollectGiftCell extends GiftCell {

    /**
     * Assigned only after the GiftCell constructor has run, but read only when the button is
     * clicked. A thing gift with no room shows the full-inventory tip, and the gift stays stored.
     */
    private Runnable clickAction = () -> {
        manager.setWindowVisible(true);
        if (gift.type.contains("thing")) {
            if (inventory.canAdd(item)) {
                GameFacade.runTask(gift.giftId, acceptAction);
                // Hides the row at once, so it stops showing and taking clicks while the task is
                // pending.
                setVisible(false);
            } else {
                GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
                manager.setWindowVisible(false);
            }
        } else {
            GameFacade.runTask(gift.giftId, acceptAction);
        }
    };

    public CollectGiftCell(float width, Gift gift, GiftManager manager) {
        super(width, gift, manager);
    }

    @Override
    protected ClickListener createClickListener() {
        ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                manager.loadGifts(clickAction);
            }
        };
        return clickListener;
    }

    @Override
    protected Runnable coinAction(GiftCell owner) {
        return () -> {
            Game.getInstance().addCoins(gift.count);
            Game.getInstance().giftInventory.remove(gift);
            manager.refresh(true);
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("coins_added"));
        };
    }

    @Override
    protected Runnable materialAction(GiftCell owner) {
        return () -> {
            // Raises the item's own count by the gift count minus one before it goes to inventory;
            // for example, a count of 5 adds 4.
            item.addCount((int) gift.count - 1);
            inventory.add(item);
            Game.getInstance().giftInventory.remove(gift);
            manager.refresh(true);
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_sent"));
        };
    }

    @Override
    protected Runnable thingAction(GiftCell owner) {
        return () -> {
            // No room check here, because clickAction already checked canAdd before this action
            // was handed on.
            inventory.add(item);
            Game.getInstance().giftInventory.remove(gift);
            manager.refresh(true);
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_sent"));
        };
    }
}

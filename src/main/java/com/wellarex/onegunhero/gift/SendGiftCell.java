/*
 * Lets local gifts be collected with one press: the GET button runs the accept action straight
 * away, without the clock wait used for server gifts. Only the thing action is overridden, so coin
 * and material gifts keep GiftCell's empty actions.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;

/**
 * Describes a local gift that can be sent to the inventory.
 */
public class SendGiftCell extends GiftCell {

    public SendGiftCell(float width, Gift gift, GiftManager manager) {
        super(width, gift, manager);
    }

    @Override
    protected ClickListener createClickListener() {
        ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                acceptAction.run();
            }
        };
        return clickListener;
    }

    @Override
    protected Runnable thingAction(GiftCell owner) {
        // When the inventory is full, only the tip appears; the gift stays stored and the window
        // is not refreshed.
        return () -> {
            if (inventory.canAdd(item)) {
                inventory.add(item);
                Game.getInstance().giftInventory.remove(gift);
                GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_sent"));
                manager.refresh(true);
            } else {
                GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
            }
        };
    }
}

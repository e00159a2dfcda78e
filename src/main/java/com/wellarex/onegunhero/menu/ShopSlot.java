/*
 * Builds a 300 by 300 shop tile for one item: its name at the top, an unlock-cost badge at the
 * bottom, and the item icon centred between them.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.hud.ControlSelector;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class ShopSlot extends Panel {
    Frame slotBg = new Frame("shop_slot", 90, 90, 100, 100, 300, 300);
    Label nameLabel = new Label("", LabelStyles.outlinedLabel);
    ControlSelector costBadge = new ControlSelector(true);
    Frame itemIcon;

    public ShopSlot(ThingModel item) {

        // set name
        String name = Translator.hasKey(item.getId()) ? Translator.translate(item.getId()) : item.getTitle();
        nameLabel.setText(name);
        nameLabel.setAlignment(Align.top);
        nameLabel.setPosition(slotBg.getWidth() / 2, slotBg.getHeight() - 10, Align.top);

        // and cost
        costBadge.setPosition(slotBg.getWidth() / 2, 10, Align.bottom);
        costBadge.setHintText("" + item.getUnlockCost());

        // get icon y
        float iconY = (nameLabel.getY() + costBadge.getY(Align.top)) / 2 - 20;

        // set icon and cut size
        itemIcon = new Frame(item.getIcon());
        // Icons wider than 250 are scaled to fit within 250 by 200, keeping at least 25 free on
        // each side.
        if (itemIcon.getWidth() + 50 > slotBg.getWidth()) {
            itemIcon.scaleToFit(slotBg.getWidth() - 50, 200);
        }
        itemIcon.setPosition(slotBg.getWidth() / 2, iconY, Align.center);

        addActor(slotBg);
        addActor(nameLabel);
        addActor(itemIcon);
        addActor(costBadge);
        // The panel takes the background's size, 300 by 300, so callers can lay slots out by it.
        setSize(slotBg.getWidth(), slotBg.getHeight());
    }

}

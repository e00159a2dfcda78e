/*
 * Adds a cost button to the weapon info panel's footer and writes the item's unlock cost on it
 * whenever the panel refreshes.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.hud.ControlSelector;
import com.wellarex.onegunhero.l.hud.WeaponInfoPanel;

public class ShopSlotDialog extends WeaponInfoPanel {
    private ControlSelector button = new ControlSelector(true);

    public ShopSlotDialog() {
        super();

        footer.addActor(button);
        button.setPosition(footer.getX(Align.center), footer.getY(Align.center), Align.center);
    }

    public void setItem(ThingModel item, ClickListener listener) {
        // Clearing first leaves only the latest listener, so a reused dialog never runs the
        // handler of an earlier item.
        button.clearListeners();
        button.addListener(listener);
        super.setWeapon(item);
    }

    @Override
    public void refresh() {
        super.refresh();
        // weapon holds the item passed in setItem; its unlock cost becomes the button's hint text.
        button.setHintText("" + weapon.getUnlockCost());
    }
}

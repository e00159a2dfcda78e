/*
 * Shows the current weapon's icon inside a bracket frame with an ammo count label beneath it.
 * setWeaponName swaps and fits the icon, setAmmo rewrites the count, and hideWeapon hides both.
 */
package com.wellarex.onegunhero.levels.gameui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StringBuilder;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class AmmoPanel extends Panel {
    private Frame weaponIcon = new Frame("w_autorifle");
    private Label ammoLabel = new Label("1/1", LabelStyles.outlinedLabel);
    private Frame bracketsIcon = new Frame("gunbrackets");
    /**
     * Reused for every setAmmo call; setLength(0) clears it before the new "current/max" text,
     * e.g. 12/30, is appended.
     */
    private StringBuilder ammoText = new StringBuilder(10);
    private boolean showAmmoText = true;

    public AmmoPanel(){
        // The height is 1.5 times the brackets' height; the brackets are pinned to the top, which
        // leaves room at the bottom for the label.
        setSize(bracketsIcon.getWidth(), bracketsIcon.getHeight() * 1.5f);

        bracketsIcon.setPosition(0,getHeight(), Align.topLeft);
        weaponIcon.setPosition(bracketsIcon.getX(Align.center),bracketsIcon.getY(Align.center), Align.center);

        ammoLabel.setAlignment(Align.center);
        ammoLabel.setPosition(getWidth()/2,0, Align.bottom);

        this.addActor(bracketsIcon);
        this.addActor(weaponIcon);
        this.addActor(ammoLabel);
    }

    public void setAmmo(int current, int max) {
        ammoText.setLength(0);
        ammoText.append(current).append('/').append(max);
        ammoLabel.setText(ammoText);
    }

    /**
     * showAmmoText takes effect only here, so setShowAmmoText alone changes nothing on screen
     * until the next weapon is set.
     */
    public void setWeaponName(String name){
        ammoLabel.setVisible(showAmmoText);
        weaponIcon.setVisible(true);
        weaponIcon.setRegion(name);

        // An icon wider than the brackets minus 50, or taller than the brackets, is passed to
        // scaleToFit with bounds of the brackets' width minus 80 and height minus 10; smaller
        // icons keep their size.
        if (weaponIcon.getWidth() > bracketsIcon.getWidth() - 50
                || weaponIcon.getHeight() > bracketsIcon.getHeight()) {
            weaponIcon.scaleToFit(bracketsIcon.getWidth() - 80, bracketsIcon.getHeight()-10);
        }
        // Re-centred after every swap, since the new region or the scaling can change the icon's
        // size.
        weaponIcon.setPosition(bracketsIcon.getX(Align.center),bracketsIcon.getY(Align.center), Align.center);

    }

    public void hideWeapon() {
        ammoLabel.setVisible(false);
        weaponIcon.setVisible(false);
    }

    public void setShowAmmoText(boolean show) {
        showAmmoText = show;
    }
}

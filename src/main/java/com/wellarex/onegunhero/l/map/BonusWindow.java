/*
 * Popup for bonus points. It titles itself with the translated bonus window name and lists the
 * current description of each visible stat of the selected point, one per line.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.localization.Translator;

public class BonusWindow extends PopupWindow {

    public BonusWindow() {
        super(600, 400);
    }

    @Override
    public void refresh() {
        super.refresh();

        title.setText(Translator.translate("bonus_window_name"));
        text.setText(getBonusText());
    }

    public String getBonusText() {
        // The cast means this window must only receive BonusPoint instances; MapScreen registers
        // it under the bonus type.
        BonusPoint bpoint = (BonusPoint) point;
        String text = "";
        for (ObjectMap.Entry<String, Stat> entry : bpoint.getEntries()) {
            // Hidden stats are skipped, so an empty or all-hidden map yields an empty string.
            if (entry.value.hidden) continue;
            text += entry.value.describeCurrent() + "\n";
        }
        return text;
    }
}

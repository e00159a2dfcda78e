package com.wellarex.onegunhero.l.map;

import com.wellarex.onegunhero.levels.localization.Translator;

/**
 * The popup of an open-skill point: the skill that capturing it opens.
 */
public class OpenWindow extends PopupWindow {

    public OpenWindow() {
        super(600, 400);
    }

    @Override
    public void refresh() {
        super.refresh();
        String skill = ((OpenPoint) point).getKey();
        title.setText(Translator.translate("open_window_name"));
        text.setText(Translator.hasKey(skill) ? Translator.translate(skill) : skill);
    }
}

package com.wellarex.onegunhero.screens;

import com.wellarex.onegunhero.levels.NotificationKeys;

/**
 * The main menu opened in a launch mode: "empty" is the plain menu, "missions" (from the missions
 * notification) opens the missions window on top of it.
 */
public class NamedScreen extends DefaultScreen {
    private String mode;

    public NamedScreen(String mode) {
        this.mode = mode;
    }

    @Override
    public void show() {
        super.show();
        if (NotificationKeys.MISSIONS.equals(mode)) {
            menu.missions.onButtonClicked();
        }
    }
}

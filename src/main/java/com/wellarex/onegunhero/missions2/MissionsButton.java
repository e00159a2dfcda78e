/*
 * Missions icon with a badge made of a dot and a label that show the number of claimable missions.
 * Both hide when the count is zero or less. The panel takes the icon's size, and dot and label
 * ignore touches so clicks reach the button.
 */
package com.wellarex.onegunhero.missions2;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class MissionsButton extends Panel {

    public Frame missionsIcon;
    public Frame alarmDot;
    public Label versionLabel;

    public MissionsButton() {
        missionsIcon = new Frame("missions");
        alarmDot = new Frame("alarm_dot");
        versionLabel = new Label("vers", LabelStyles.outlinedLabel);

        setSize(missionsIcon.getWidth(), missionsIcon.getHeight());
        addActor(missionsIcon);
        addActor(alarmDot);
        addActor(versionLabel);
        alarmDot.setTouchable(Touchable.disabled);
        // Centres the dot a quarter of its own width and height from the panel origin.
        alarmDot.setPosition(alarmDot.getWidth() / 4, alarmDot.getHeight() / 4, Align.center);
        versionLabel.setTouchable(Touchable.disabled);
        versionLabel.setAlignment(Align.center);
        versionLabel.setPosition(alarmDot.getX(Align.center), alarmDot.getY(Align.center), Align.center);
        setCount(0);
    }

    public void layoutAlarmDot() {
        // Puts the dot's left edge at three quarters of its own width. The label is then
        // re-centred, because its position was copied rather than tied to the dot.
        alarmDot.setPosition(alarmDot.getWidth() - alarmDot.getWidth() / 4, alarmDot.getHeight() / 4, Align.left);
        versionLabel.setPosition(alarmDot.getX(Align.center), alarmDot.getY(Align.center), Align.center);
    }

    public void setCount(int count) {
        boolean visible = count > 0;
        alarmDot.setVisible(visible);
        versionLabel.setVisible(visible);
        // The text is updated even while hidden, so it is already correct when the badge
        // reappears.
        versionLabel.setText(count + "");
    }

    public void setIconLabel(String text) {
        missionsIcon.setRegion(text);
    }
}

/*
 * Modal full-screen panel, hidden at creation, showing a PlayerActor body walking at screen
 * center, a leave button in the top-left corner and a LeaveDialog.
 */
package com.wellarex.onegunhero.multiplayer;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.multiplayer.player.PlayerActor;
import com.wellarex.onegunhero.multiplayer.player.PlayerConfig;
import com.wellarex.onegunhero.multiplayer.menu.LeaveDialog;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class LeaveRoomMenu extends Panel {

    private PlayerActor playerActor = new PlayerActor();

    public Button leaveRoomButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Leave Room", PlayerConfig.panelBackground);
    public LeaveDialog roomInfo = new LeaveDialog();

    public LeaveRoomMenu() {
        modal = true;
        // Size must be set before the button is placed against getHeight().
        setSize(Layout.WIDTH, Layout.HEIGHT);
        addActor(playerActor.bodySprite);
        addActor(leaveRoomButton);
        addActor(roomInfo);
        playerActor.bodySprite.setPosition(Layout.CENTER_X, Layout.CENTER_Y);
        playerActor.bodySprite.playAnimation("walk", true);
        // Top-left alignment at (0, panel height) puts the button's corner flush with the panel's
        // top-left corner.
        leaveRoomButton.setPosition(0, getHeight(), Align.topLeft);
        hide();
    }
}

/*
 * Full-screen menu panel, hidden at creation, with a background frame, a centered button table and
 * fixed home, server stats, nick and status widgets. The constructor places the fixed widgets
 * once. updateButtons clears and refills the table for the current group and internet flags, and
 * shows the bottom-left widgets only outside a group.
 */
package com.wellarex.onegunhero.multiplayer;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.multiplayer.player.PlayerConfig;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class MultiplayerMenu extends Panel {

    /**
     * Declared above gameModeBox because field initializers run in order; the select box reads
     * this skin when it is constructed.
     */
    private Skin skin = Assets.getSkin(AssetPaths.onlineSkin);
    private Frame background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);

    public SelectBox<String> gameModeBox = new SelectBox<String>(skin);
    public Button quickGameButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Quick Game", PlayerConfig.panelBackground);
    public Button inviteFriendsButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Invite Friends", PlayerConfig.panelBackground);
    public Button acceptInvitesButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Accept Invites", PlayerConfig.panelBackground);
    public Button singleGameButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Single Game", PlayerConfig.panelBackground);
    public Button serverStatsButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Server Stats", PlayerConfig.panelBackground);
    public StyledLabel statusLabel = new StyledLabel("", LabelStyles.outlinedLabel);
    public StyledLabel nickLabel = new StyledLabel("Change Nick", LabelStyles.outlinedLabel);
    public Button homeButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Home", PlayerConfig.panelBackground);

    /** Holds the menu buttons. */
    public Table buttonTable = new Table();

    public MultiplayerMenu() {
        setSize(Layout.WIDTH, Layout.HEIGHT);
        background.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        buttonTable.setSize(Layout.WIDTH, Layout.HEIGHT);
        // Filling the parent keeps the table the panel's size, so its rows are centered on screen.
        buttonTable.setFillParent(true);
        homeButton.setPosition(5, Layout.HEIGHT - 5, Align.topLeft);
        serverStatsButton.setPosition(5, 5, Align.bottomLeft);
        nickLabel.setAlignment(Align.bottom);
        // Centered over the stats button, 20 units above its top.
        nickLabel.setPosition(serverStatsButton.getX(Align.center), 20 + serverStatsButton.getY(Align.top), Align.bottom);
        statusLabel.setAlignment(Align.center);
        // Horizontally centered on the panel, level with the stats button's center.
        statusLabel.setPosition(getWidth() / 2f, serverStatsButton.getY(Align.center), Align.center);
        // Added first so it draws behind everything else.
        addActor(background);
        addActor(buttonTable);
        addActor(homeButton);
        addActor(nickLabel);
        addActor(serverStatsButton);
        addActor(statusLabel);
        hide();
    }

    public void updateButtons(boolean inGroup, boolean haveInternet) {
        // Clearing first lets repeated calls rebuild the rows without duplicating cells.
        buttonTable.clear();
        // The box gets double padding and at least the quick game button's size, so it lines up
        // with that button.
        buttonTable.add(gameModeBox).pad(2 * PlayerConfig.padding).minSize(quickGameButton.getWidth(), quickGameButton.getHeight());
        buttonTable.add(quickGameButton).pad(PlayerConfig.padding);
        buttonTable.row();
        // For example, inGroup true and haveInternet false give rows [mode, quick] and [invite,
        // accept], with the bottom widgets hidden.
        if (haveInternet) {

            buttonTable.add(singleGameButton).pad(PlayerConfig.padding);

            buttonTable.row();
        }
        if (inGroup) {
            buttonTable.add(inviteFriendsButton).pad(PlayerConfig.padding);
            buttonTable.add(acceptInvitesButton).pad(PlayerConfig.padding);
            buttonTable.row();
        }
        // Nick, stats and status show only when not in a group.
        nickLabel.setVisible(!inGroup);
        serverStatsButton.setVisible(!inGroup);
        statusLabel.setVisible(!inGroup);
    }
}

/*
 * Assembles the in-room overlay against a full-screen panel: a status line, zoom and rank buttons,
 * a chat log, hint text, a scoreboard and a message dialog. The children are public fields with no
 * listeners attached here. refresh hides the scoreboard and the message dialog and empties the
 * chat, returning the overlay to its plain state.
 */
package com.wellarex.onegunhero.multiplayer.menu;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.multiplayer.player.PlayerConfig;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class RoomPanel extends Panel {
	public GamepadView backdrop = new GamepadView();
	public Button zoomButton, rankButton;
	public StyledLabel statusLabel;
	public ChatLog chatLog;
	public ScoreboardPanel scoreboard;
	public MessageDialog messageDialog;
	public StyledLabel hintLabel;

	public RoomPanel() {
		setSize(Layout.WIDTH, Layout.HEIGHT);

		chatLog = new ChatLog();
		zoomButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Zoom", PlayerConfig.panelBackground);
		rankButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Rank", PlayerConfig.panelBackground);
		scoreboard = new ScoreboardPanel();
		hintLabel = new StyledLabel("", LabelStyles.outlinedLabel);
		messageDialog = new MessageDialog();
		statusLabel = new StyledLabel("", LabelStyles.outlinedLabel);

		hintLabel.setAlignment(Align.topLeft);
		hintLabel.setOrigin(Align.topLeft);
		// The hint is pinned by its own bottom-right corner to the panel's bottom-right corner.
		hintLabel.setPosition(getWidth(), 0, Align.bottomRight);

		zoomButton.setPosition(0, getHeight(), Align.topLeft);

		// After top-left positioning, zoomButton.getY is the button's lower edge, so the chat log
		// starts 15 px in and 10 px below it. The zoom button must be placed first for this to
		// work.
		chatLog.setPosition(15, zoomButton.getY() - 10, Align.topLeft);

		rankButton.setPosition(getWidth(), getHeight(), Align.topRight);

		statusLabel.setAlignment(Align.top);
		statusLabel.setOrigin(Align.top);
		// The status text hangs from the top centre, between the two corner buttons.
		statusLabel.setPosition(getWidth() / 2, getHeight(), Align.top);

		scoreboard.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		messageDialog.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		// Add order sets draw order: the status label is drawn under the gamepad backdrop, and the
		// scoreboard and message dialog are added last so they cover everything else.
		addActor(statusLabel);
		addActor(backdrop);
		addActor(zoomButton);
		addActor(rankButton);
		addActor(chatLog);
		addActor(hintLabel);
		addActor(scoreboard);
		addActor(messageDialog);
	}

	@Override
	public void refresh() {
		scoreboard.hide();
		messageDialog.hide();

		chatLog.clearLines();
	}
}

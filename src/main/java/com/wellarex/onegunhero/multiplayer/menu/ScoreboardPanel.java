/*
 * Shows a full-screen ranking of players by kills, with close and leave buttons and a nested leave
 * confirmation. populate treats the given order as the ranking, rebuilds the table from scratch
 * and shows the panel. showWinner reuses populate, then swaps the close button for a banner naming
 * the first entry. Only the close button gets a handler here.
 */
package com.wellarex.onegunhero.multiplayer.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.multiplayer.player.PlayerConfig;
import com.wellarex.onegunhero.multiplayer.player.PlayerActor;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class ScoreboardPanel extends Panel {
	private Frame background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
	public Button closeButton;
	public StyledLabel winnerLabel;
	public Table table;
	public LeaveDialog leaveDialog;
	public Button leaveButton;

    public ScoreboardPanel() {
		setSize(Layout.WIDTH, Layout.HEIGHT);

		background.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

		closeButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Close Menu", PlayerConfig.panelBackground);
		table = new Table();
		winnerLabel = new StyledLabel("", LabelStyles.yellowLabel);
		leaveButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, "Leave Room", PlayerConfig.panelBackground);
		leaveDialog = new LeaveDialog();

		closeButton.setPosition(getWidth(), getHeight(), Align.topRight);

		leaveButton.setPosition(0, getHeight(), Align.topLeft);

		// The table takes the middle half of the panel in each direction and is centred on it.
		table.setSize(getWidth() / 2, getHeight() / 2);
		table.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		winnerLabel.setAlignment(Align.top);
		winnerLabel.setOrigin(Align.top);
		winnerLabel.setPosition(getWidth() / 2, getHeight() - 10, Align.top);
		winnerLabel.setVisible(false);

		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float arg1, float arg2) {
				// Closing only hides this panel; the table contents stay until the next populate.
				ScoreboardPanel.this.hide();
			}
		});

		addActor(background);
		addActor(closeButton);
		addActor(leaveButton);
		addActor(winnerLabel);
		addActor(table);
		addActor(leaveDialog);
		
		hide();
	}

	/**
	 * Shows the panel and resets the leave dialog, close button and banner, so calling it after
	 * showWinner returns to the ordinary scoreboard.
	 */
	public void populate(Array<PlayerActor> sorted, PlayerActor pc) {
		super.show();
		leaveDialog.hide();

		closeButton.show();
		winnerLabel.setVisible(false);

		// Clearing drops the previous rows; without it, each call would append another header and
		// copy of the ranking.
		table.clear();

		Color headerColor = Color.WHITE;

		table.add(createCell("place", headerColor)).padRight(30);
		table.add(createCell("name", headerColor)).padRight(30);
		table.add(createCell("kills", headerColor));

		table.row();

		for (int r = 0; r < sorted.size; r++) {
			PlayerActor player = sorted.get(r);

			// Places are printed from r, so the leader shows place 0, and that row's place and
			// kills turn green.
			Color color = r == 0 ? Color.GREEN : Color.WHITE;
			// The local player's name is highlighted
			Color nameColor = pc == player ? Color.YELLOW : Color.WHITE;

			table.add(createCell(r + "", color)).padRight(30);
			table.add(createCell(player.getNick(), nameColor)).padRight(30);
			table.add(createCell(player.kills + "", color));
			table.row();
		}
	}

	/**
	 * sorted must hold at least one player, because Array.first throws on an empty array.
	 */
	public void showWinner(Array<PlayerActor> sorted, PlayerActor pc) {
		populate(sorted, pc);

		// populate has just shown the close button, so it is hidden here to leave leaving as the
		// only exit.
		closeButton.hide();
		winnerLabel.setVisible(true);
		winnerLabel.setText(sorted.first().getNick() + " is winner!");
	}

	/**
	 * Builds a new label for each cell; the labels removed by table.clear are not reused.
	 */
	private StyledLabel createCell(String text, Color color) {
		StyledLabel label = new StyledLabel(text, LabelStyles.outlinedLabel);
		label.setColor(color);

		return label;
	}
}

/*
 * Puts a victory dialog and the leaderboard panel side by side in one group, which takes the
 * dialog's place in its parent and drawing order. The constructor removes the leaderboard's own
 * quad and close actors and the dialog's quad_pause actor, adds the auto-miner widget as a dialog
 * button, and leaves the group hidden. onResult shows the group, reopens the leaderboard and shows
 * the miner only when the player died.
 */
package com.wellarex.onegunhero.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.miner.AutoMinerPanel;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.l.hud.VictoryDialog;

public class QuadResultPanel extends BasePanel {
	private static String quadKey = "quad";
	private static String quadPauseKey = "quad_pause";
	private static String closeKey = "close_btn";

	private Panel group = new Panel();
	private LeaderboardController controller;
	private AutoMinerPanel quadGame;
	
	public QuadResultPanel(LeaderboardController controller, AutoMinerPanel quadGame, VictoryDialog victoryPanel) {
		super(victoryPanel);
		this.controller = controller;
		this.quadGame = quadGame;
		
		// The group is inserted at the dialog's z-index before the dialog is moved into it, so the
		// group inherits the dialog's drawing slot.
		int z_index = victoryPanel.getZIndex();
		
		Group parent = victoryPanel.getParent();
		parent.addActor(group);
		group.setZIndex(z_index);
		
		LeaderboardPanel leaderboard = controller.getPanel();
		leaderboard.show();
		GameUtils.removeActorByName(leaderboard, quadKey);
		GameUtils.removeActorByName(leaderboard, closeKey);
		GameUtils.removeActorByName(victoryPanel, quadPauseKey);
		
		// The width is the sum of both panels so that they fit next to each other, with the
		// leaderboard on the left.
		group.setSize(victoryPanel.getWidth() + leaderboard.getWidth(), victoryPanel.getHeight());
		
		// The order of addition sets the drawing order: the dialog's background at the back, then
		// the leaderboard, with the dialog on top.
		group.addActor(victoryPanel.background);
		group.addActor(leaderboard);
		group.addActor(victoryPanel);
		
		victoryPanel.background.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
		leaderboard.setPosition(0, 0);
		// The group's right edge is read before the group is centred on the next line, and the
		// dialog's bottom-right corner is placed there.
		victoryPanel.setPosition(group.getX(Align.right), 0, Align.bottomRight);
		group.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

		victoryPanel.addButton(quadGame.getWidget());
		refresh();
	}

	@Override
	public void onResult(boolean playerDied, String scoreMessage) {
		super.onResult(playerDied, scoreMessage);
		
		group.show();
		controller.showLeaderboard();
		// The miner panel is visible only when playerDied is true.
		quadGame.setVisible(playerDied);
	}

	@Override
	public void refresh() {
		group.hide();
	}
}

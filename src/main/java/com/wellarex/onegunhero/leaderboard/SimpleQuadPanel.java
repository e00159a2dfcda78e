/*
 * Puts a victory dialog and the leaderboard panel side by side in one group, which takes the
 * dialog's place in its parent and drawing order. The constructor removes the leaderboard's quad
 * and close actors and the dialog's quad_pause actor, then hides the group. onResult sets the
 * title, shows the group and reopens the leaderboard, and refresh hides the group again.
 */
package com.wellarex.onegunhero.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class SimpleQuadPanel extends BasePanel {
	private static String quadKey = "quad";
	private static String quadPauseKey = "quad_pause";
	private static String closeKey = "close_btn";

	private Panel group = new Panel();
	private LeaderboardController controller;
	
	public SimpleQuadPanel(LeaderboardController controller, VictoryDialog victoryPanel) {
		super(victoryPanel);
		this.controller = controller;
		
		// The dialog's index is captured before the dialog is moved, so the new group takes its
		// drawing slot.
		int z_index = victoryPanel.getZIndex();
		
		Group parent = victoryPanel.getParent();
		parent.addActor(group);
		group.setZIndex(z_index);
		
		LeaderboardPanel leaderboard = controller.getPanel();
		leaderboard.show();
		GameUtils.removeActorByName(leaderboard, quadKey);
		GameUtils.removeActorByName(leaderboard, closeKey);
		GameUtils.removeActorByName(victoryPanel, quadPauseKey);
		
		// The group's height comes from the dialog alone, while its width adds both panels so they
		// sit side by side.
		group.setSize(victoryPanel.getWidth() + leaderboard.getWidth(), victoryPanel.getHeight());
		
		group.addActor(victoryPanel.background);
		group.addActor(leaderboard);
		group.addActor(victoryPanel);
		
		victoryPanel.background.setPosition(group.getWidth() / 2, group.getHeight() / 2, Align.center);
		leaderboard.setPosition(0, 0);
		// The dialog's bottom-right corner goes to the group's right edge, which is read before
		// the group is centred.
		victoryPanel.setPosition(group.getX(Align.right), 0, Align.bottomRight);
		group.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

		refresh();
	}

	@Override
	public void onResult(boolean playerDied, String scoreMessage) {
		super.onResult(playerDied, scoreMessage);
		
		// Shows the whole group, then reloads the leaderboard.
		group.show();
		controller.showLeaderboard();
	}

	@Override
	public void refresh() {
		// Overrides BasePanel so that the whole group is hidden, not only the dialog.
		group.hide();
	}
}

/*
 * Base for end-of-level panels built on a VictoryDialog. The constructor moves two shared HUD
 * buttons into the dialog beside its home button, onResult sets the dialog title and refresh hides
 * the dialog.
 */
package com.wellarex.onegunhero.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.l.hud.VictoryDialog;

public class BasePanel {
	protected VictoryDialog panel;
	
	public BasePanel(VictoryDialog victoryPanel) {
		panel = victoryPanel;
		
		Actor quadButton = GameHud.instance.missionsController.button;
		victoryPanel.addActor(quadButton);
		// Example: a home button whose right edge is at x=300 puts this button's left edge at 350,
		// vertically centred on the home button.
		quadButton.setPosition(panel.homeButton.getX(Align.right) + 50, panel.homeButton.getY(Align.center), Align.left);

		Actor menuButton = GameHud.instance.giftManager.chestButton;
		victoryPanel.addActor(menuButton);
		menuButton.setPosition(quadButton.getX(Align.center), quadButton.getY() - 20, Align.top);
	}

	public void onResult(boolean playerDied, String scoreMessage) {
		panel.setTitle(scoreMessage);
	}

	public void refresh() {
		panel.hide();
	}
}

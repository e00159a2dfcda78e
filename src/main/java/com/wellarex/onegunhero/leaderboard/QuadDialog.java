package com.wellarex.onegunhero.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.menu.PortalDialog;
import com.wellarex.onegunhero.menu.PortalMenuController;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * Joins the leaderboard panel and the portal dialog side by side in one group that has a single
 * close button.
 */
public class QuadDialog {
	private static String quadKey = "quad";
	private static String closeKey = "close_btn";
	
	private Panel group = new Panel();
	public Frame closeButton = new Frame("close_btn");
	
	private LeaderboardController parent;
	private PortalMenuController info;
	
	public QuadDialog(LeaderboardController leader, final PortalMenuController menuControl) {
		parent = leader;
		info = menuControl;
		
		LeaderboardPanel leaderPanel = leader.getPanel();
		PortalDialog interfacePanel = menuControl.getDialog();
		
		// Both panels are shown inside the group and lose their own quad and close actors, so the
		// group's close button replaces theirs.
		styleGroup(leaderPanel);
		styleGroup(interfacePanel);
		
		// The height comes from the leaderboard panel only.
		group.setSize(leaderPanel.getWidth() + interfacePanel.getWidth(), leaderPanel.getHeight());
		GameUtils.addCenteredQuad(group);
		
		group.addActor(leaderPanel);
		group.addActor(interfacePanel);
		
		leaderPanel.setPosition(0, 0);
		// Half the group's width puts the dialog right after the leaderboard only when the two
		// widths match. For example, 500 + 500 gives 1000, so the dialog starts at 500.
		interfacePanel.setPosition(group.getWidth() / 2, 0);
		group.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
		
		// The bottom of the close button is at height - 4, just above the group's top-right
		// corner.
		closeButton.setPosition(group.getWidth(), group.getHeight() - 4, Align.bottomRight);
		GameUtils.addClickHandler(closeButton, group);
		group.addActor(closeButton);
		
		Button mapBtn = menuControl.getDialog().mapBtn;
		// The dialog's earlier map handlers are dropped. The new one hides the group before
		// opening the map.
		mapBtn.clearListeners();
		mapBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				refresh();
				menuControl.openMap();
			}
		});
		
		refresh();
	}
	
	private void styleGroup(Panel temp) {
		temp.show();
		GameUtils.removeActorByName(temp, quadKey);
		GameUtils.removeActorByName(temp, closeKey);
	}

	/**
	 * Shows the group, then refreshes the leaderboard and the portal count.
	 */
	public void dismiss() {
		group.show();
		parent.showLeaderboard();
		info.refreshCount();
	}

	public void refresh() {
		group.hide();
	}

	public Panel getGroup() {
		return group;
	}
	
	/**
	 * Re-shows only the leaderboard panel, not the group.
	 */
	public void reopen() {
		parent.refresh();
	}
}

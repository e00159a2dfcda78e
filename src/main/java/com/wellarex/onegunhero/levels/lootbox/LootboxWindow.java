/*
 * Extends the victory dialog with chest offers. The dialog moves into a new container that is one
 * card wider and takes the dialog's old z-index. Inside it, the common and elite cards stack on
 * the left and the dialog sits at the right. Both chest dialogs are added to the game HUD, centred
 * on screen. The container stays hidden until onResult shows it, after the base panel handles the
 * result.
 */
package com.wellarex.onegunhero.levels.lootbox;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.leaderboard.BasePanel;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class LootboxWindow extends BasePanel
{	
	private Panel container = new Panel();
	private LootboxController content = new LootboxController();
	
	public LootboxWindow(VictoryDialog victoryDialog, DungeonData dungeonData) {
		super(victoryDialog);
		int zIndex = victoryDialog.getZIndex();
		
		victoryDialog.getParent().addActor(container);
		// The z-index is read before the move, so the container takes the dialog's slot among the
		// parent's children.
		container.setZIndex(zIndex);
		
		GameUtils.removeActorByName(victoryDialog, "quad_pause");
		
		container.setSize(victoryDialog.getWidth() + content.commonCard.getWidth(), victoryDialog.getHeight());
		
		container.addActor(victoryDialog.background);
		container.addActor(victoryDialog);
		
		// layout
		victoryDialog.background.setPosition(container.getWidth() / 2, container.getHeight() / 2, Align.center);
		// The container is still at x 0 here, so getX(Align.right) equals its width. That puts the
		// dialog flush with the right edge in local coordinates.
		victoryDialog.setPosition(container.getX(Align.right), 0, Align.bottomRight);
		
		container.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
		
		populateItems(dungeonData);
		refresh();
	}
	
	@Override
	public void onResult(boolean ok, String data) {
		super.onResult(ok, data);
		container.show();
	}
	
	@Override
	public void refresh() {
		container.hide();
	}
	
	private void populateItems(DungeonData dungeonData) {
		// setup runs before level is assigned, which still works because messages read level only
		// when they are sent.
		content.setup();
		content.level = dungeonData.pointId;
		
		// items to drop
		content.items.clear();
		for (String key : dungeonData.dropChances.keys()) {
			content.items.add(key);
		}
		
		content.eliteCard.setPosition(0, 0, Align.bottomLeft);
		// The common card sits 20 pixels above the top of the elite card.
		content.commonCard.setPosition(content.eliteCard.getX(), content.eliteCard.getY(Align.top) + 20, Align.bottomLeft);
		
		container.addActor(content.commonCard);
		container.addActor(content.eliteCard);
		
		content.commonPanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
		content.elitePanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
		
		GameHud.instance.addActor(content.commonPanel);
		GameHud.instance.addActor(content.elitePanel);
		
		// Raises the overlay above the chest dialogs just added to the HUD.
		GameOverlay.getInstance().toFront();
	}

}

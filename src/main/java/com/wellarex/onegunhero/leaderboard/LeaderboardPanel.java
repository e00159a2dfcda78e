/*
 * Builds the 500×500 leaderboard dialog: a centred background frame, a table with the rank label,
 * the score label and the leaders button, two board-switch buttons meeting at the top centre, a
 * close button at the top right, and a centred overlay that starts hidden. The fields are public
 * so that LeaderboardController can set their text, colour, visibility and listeners. setHighlight
 * marks the active board button white and the other pink. The constructor ends by showing the
 * panel.
 */
package com.wellarex.onegunhero.leaderboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.stats.actions.GearActor;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;

public class LeaderboardPanel extends Panel {
	private static int padding = 25;
	private static Background wideBox = new Background(20, 20, 20, 20, 220, 76);
	private static Background narrowBox = new Background(20, 20, 20, 20, 180, 100);

	public Label rankLabel = new Label("Rank 0", LabelStyles.outlinedLabel), 
			scoreLabel = new Label("Score 0", LabelStyles.outlinedLabel);
	public Button leadersButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("leaders"), wideBox);
	public Frame closeButton = new Frame("close_btn"), background = new Frame("ps_skill_back", 20, 20, 20, 20, 400, 340);
	public GearActor overlay = new GearActor();
	
	public Button battleButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("battle"), narrowBox);
	public Button hellButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("hell"), narrowBox);
	
	public LeaderboardPanel() {
		super(500, 500);
		GameUtils.addCenteredQuad(this);
		
		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		
		// Battle's top-right corner and hell's top-left corner both sit at the top centre, so the
		// two buttons meet side by side at the middle.
		battleButton.setPosition(getWidth() / 2, getHeight(), Align.topRight);
		battleButton.label.setColor(Color.PINK);
		
		hellButton.setPosition(getWidth() / 2, getHeight(), Align.topLeft);
		hellButton.label.setColor(Color.PINK);
		
		addActor(battleButton);
		addActor(hellButton);

		// The table matches the panel's size and stacks one padded row per cell. The background is
		// added as a plain actor rather than a cell, so it keeps the centred position set above.
		Table t = new Table();
		t.addActor(background);
		t.setSize(getWidth(), getHeight());
		t.add(rankLabel).pad(padding).row();
		t.add(scoreLabel).pad(padding).row();
		t.add(leadersButton).pad(padding).row();
		
		addActor(t);
		
		// The bottom-right corner is placed at the panel's right edge 4 px below the top, so the
		// button rises above the panel's top edge.
		closeButton.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
		
		GameUtils.addClickHandler(closeButton, this);
		addActor(closeButton);
		
		overlay.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(overlay);
		
		// The overlay stays hidden until LeaderboardController shows it while a board is opening
		// online.
		overlay.setVisible(false);
		show();
	}
	
	/**
	 * Example: setHighlight(true) makes the battle label white and the hell label pink, and false
	 * swaps them.
	 */
	public void setHighlight(boolean battle) {
		battleButton.label.setColor(battle ? Color.WHITE : Color.PINK);
		hellButton.label.setColor(battle ? Color.PINK : Color.WHITE);
	}
}

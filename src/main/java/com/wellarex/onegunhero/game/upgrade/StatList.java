package com.wellarex.onegunhero.game.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.hero.LeveledModel;

/**
 * The stats of an item that the player may see, one line each with its current value.
 */
public class StatList extends Label {

	public StatList() {
		super("", LabelStyles.outlinedLabel);
	}

	public void setStats(LeveledModel model) {
		setText(model.getNameText());
	}
}

package com.wellarex.onegunhero.game.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Stat;

/**
 * The stats of an item that the player may see, one line each with its current value.
 */
public class StatList extends Label {

	public StatList() {
		super("", LabelStyles.outlinedLabel);
	}

	public void setStats(OrderedMap<String, Stat> stats) {
		String text = "";
		for (ObjectMap.Entry<String, Stat> entry : stats) {
			if (entry.value.hidden) continue;
			text += entry.value.describeCurrent() + "\n";
		}
		setText(text);
	}
}

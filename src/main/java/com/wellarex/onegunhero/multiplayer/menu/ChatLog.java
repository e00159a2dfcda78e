/*
 * Shows a few recent chat lines in a panel that ignores touches, with the newest line at the
 * bottom. buildRows fills a one-column table and then reverses the list so that index 0 is the
 * bottom row. addLine shifts every text up one row, dropping the oldest, and writes the new line
 * into index 0.
 */
package com.wellarex.onegunhero.multiplayer.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class ChatLog extends Panel {
	private static int lineCount = 3;
	private static float padding = -5;
	private Array<StyledLabel> lines = new Array<StyledLabel>();
	private Table table = new Table();

	public ChatLog() {
		setTouchable(Touchable.disabled);
		// Each row is 50 plus the negative padding, so with three rows the height is 3 * 45 = 135.
		setSize(400, lineCount * (50 + padding));

		addActor(table);

		buildRows();

		table.setSize(getWidth(), getHeight());
		table.align(Align.left);
		table.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
	}

	private void buildRows() {
	    for (int i = 0; i < lineCount; i++) {
			// Row i gets alpha (i + 1) / (lineCount + 5), so with three rows the top line is 1/8
			// and the bottom line is 3/8.
			StyledLabel cell = new StyledLabel("", LabelStyles.outlinedLabel);
			// Each row is more opaque than the one above it
			cell.setColor(new Color(1, 1, 1, (float)(i + 1) / (lineCount + 5)));

			lines.add(cell);

			if (i != 0) {
				table.row();
			}

			table.add(cell).pad(padding).align(Align.left);
		}

		// Index 0 is the bottom (newest) line
		lines.reverse();
	}

	public void addLine(String line) {
		// Walks from the top row down, so each copy reads a row that has not been overwritten yet;
		// the text in the last index is lost.
		for (int i = lines.size -1; i >= 1; i--) {
			lines.get(i).setText(lines.get(i - 1).getText());
		}

		lines.get(0).setText(line);
	}

	public void clearLines() {
		for (StyledLabel label : lines) {
			label.setText("");
		}
	}
}

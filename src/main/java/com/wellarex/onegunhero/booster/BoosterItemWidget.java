/*
 * Builds a fixed 300 by 400 card for one booster, with a frame behind a single-column table of
 * title, description, time text and a watch button. The card keeps its BoosterData, and refresh
 * rewrites only the time label from it. The button gets no listener here, so the owner attaches
 * its action.
 */
package com.wellarex.onegunhero.booster;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.util.TimeUtils2;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

import java.text.MessageFormat;

public class BoosterItemWidget extends Panel {
	// data
	private BoosterData booster;
	private Vector2 size = new Vector2(300, 400);
	private Table table = new Table();
	/**
	 * The frame is 10 units larger than the card in each dimension, so its border reaches past the
	 * content.
	 */
	private Frame background = new Frame("gui_holder", 20, 20, 20, 20,
			size.x + 10, size.y + 10);
	// labels of booster, value and time
	// upgrade button
	public StyledLabel titleLabel;
	public StyledLabel valueLabel;
	public StyledLabel timeLabel;
	public Button upgradeButton;

	public BoosterItemWidget(BoosterData booster) {
		this.booster = booster;

		titleLabel = new StyledLabel(booster.displayName, LabelStyles.yellowLabel);
		valueLabel = new StyledLabel(booster.getDescription(),
				LabelStyles.outlinedLabel);
		timeLabel = new StyledLabel(Translator.translate("working_time"),
				LabelStyles.yellowLabel);

		upgradeButton = new Button("upgrade_btn",
				LabelStyles.outlinedLabel,
				Translator.translate("watch"));

		titleLabel.setAlignment(Align.center);
		valueLabel.setAlignment(Align.center);
		// Wrapping needs a fixed width. The table cell below gets the same width, so long
		// descriptions break inside the card.
		valueLabel.setWrap(true);
		valueLabel.setWidth(size.x);
		timeLabel.setAlignment(Align.center);

		table.add(titleLabel);
		table.row();
		table.add(valueLabel).width(size.x);
		table.row();
		table.add(timeLabel);
		table.row();
		table.add(upgradeButton);
		table.setSize(size.x, size.y);

		setSize(size.x, size.y);
		addActor(background);
		addActor(table);
	}

	public void refresh() {
		if (booster.isActive()) {
			timeLabel.setText(MessageFormat.format(Translator.translate("working_time"),
					TimeUtils2.formatDuration((long) booster.remainingTime * 1000)));
		} else {
			// Shown once remainingTime is zero or below.
			timeLabel.setText(Translator.translate("disabled"));
		}
	}
}

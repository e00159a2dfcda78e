/*
 * Builds the boosters popup, which starts hidden. It is a 1040 by 700 panel over a Layout-sized
 * quad, holding a title, a description, a public table that BoosterManager fills with cards, and a
 * bottom grid with the show toggle and close button. The buttons are public so the owner attaches
 * listeners. setToggleState and setDescription only change their look and text.
 */
package com.wellarex.onegunhero.booster;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

import java.text.MessageFormat;

public class BoosterWindow extends Panel {

	private Frame
			background = new Frame("quad", 5, 5, 5, 5,
			Layout.WIDTH, Layout.HEIGHT), backBackground;
	private StyledLabel
			titleLabel = new StyledLabel(Translator.translate("boosters"),
			LabelStyles.yellowLabel),
			descLabel = new StyledLabel(Translator.translate("boosters_window_desc"),
					LabelStyles.outlinedLabel);

	public Button closeButton = new Button("upgrade_btn",
			LabelStyles.outlinedLabel,
			Translator.translate("ok"));

	private Label showControlLabel = new Label(
			Translator.translate("show_control"),
			LabelStyles.outlinedLabel);

	public Button toggleButton = new Button("upgrade_btn", LabelStyles.outlinedLabel,
			Translator.translate("yes"));

	// 1. Заголовок
	// 2. подсказка внизу
	// toggle + label
	// button close/окей
	public Table table = new Table();

	public BoosterWindow() {
		// настройка положения гуи
		setSize(1040, 700);

		backBackground = new Frame("gui_back", 20, 20, 20, 20,
				1040, 700);

		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// title
		titleLabel.setAlignment(Align.center);
		titleLabel.setWrap(true);
		titleLabel.setWidth(1000);
		titleLabel.setPosition(getWidth() / 2, getHeight() - 100, Align.top);
		// desc
		descLabel.setAlignment(Align.top);
		descLabel.setWrap(true);
		descLabel.setWidth(840);

		descLabel.setPosition(getWidth() / 2, titleLabel.getY() - 20, Align.top);
		// close button
		closeButton.setPosition(getWidth() / 2, 50, Align.bottom);

		Table bottom = new Table();
		bottom.add(showControlLabel).padRight(60);
		// This empty cell keeps the grid two columns wide, so the close button sits under it and
		// opposite the toggle.
		bottom.add().padLeft(60);
		bottom.row();
		bottom.add(toggleButton).padRight(60);
		bottom.add(closeButton).padLeft(60);

		// main table
		Table mainTable = new Table();
		mainTable.setSize(1040, 700);
		mainTable.add(titleLabel).width(titleLabel.getWidth());
		mainTable.row();
		mainTable.add(descLabel).width(descLabel.getWidth());
		mainTable.row();
		mainTable.add(table);
		mainTable.row();
		mainTable.add(bottom);
		mainTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		// The order of addActor sets draw order: the quad first, then the panel frame, then the
		// content on top.
		addActor(background);
		addActor(backBackground);
		addActor(mainTable);

		// Stays hidden until BoosterManager.show calls show.
		hide();
	}

	public void setDescription(String autoadTime) {
		// The translated text is a pattern whose {0} gets the minute count, such as "10".
		String localstr = MessageFormat.format(Translator.translate("boosters_window_desc"), "" + autoadTime);
		descLabel.setText(localstr);
	}

	public void setToggleState(boolean enabled) {
		// Enabled uses the upgrade look with "yes"; disabled uses the sell look with "no".
		toggleButton.setRegion(enabled ? "upgrade_btn" : "sell_btn");
		toggleButton.setLabelText(Translator.translate(enabled ? "yes" : "no"));
	}
}

/*
 * Builds a hidden 600 by 300 confirmation panel with a prompt and yes and no buttons, over a
 * backdrop that covers the whole layout. No listeners are attached here; the two buttons are
 * public fields, and the panel stays hidden until show is called on it.
 */
package com.wellarex.onegunhero.multiplayer.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class LeaveDialog extends Panel {
	/**
	 * The background spans Layout.WIDTH by Layout.HEIGHT and is centred on the 600x300 dialog, so
	 * it reaches past the dialog's bounds.
	 */
	private Frame background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
	private Frame frame;
	private Label promptLabel;
	public Button yesButton, noButton;

	public LeaveDialog() {
	    super(600, 300);

		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		// The frame is created after super(600, 300), so getWidth and getHeight give it exactly
		// the dialog's size.
		frame = new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight());
		promptLabel = new Label("Do you want to leave?", LabelStyles.outlinedLabel);
		yesButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("yes"));
		noButton = new Button("sell_btn", LabelStyles.outlinedLabel, Translator.translate("no"));

		promptLabel.setAlignment(Align.center);
		// The prompt is centred at (300, 225), three quarters of the way up the dialog.
		promptLabel.setPosition(getWidth() / 2, getHeight() * 0.75f, Align.center);

		// The buttons are centred at a quarter and three quarters of the width, on the lower
		// quarter line: (150, 75) and (450, 75).
		yesButton.setPosition(getWidth() * 0.25f, getHeight() * 0.25f, Align.center);
		noButton.setPosition(getWidth() * 0.75f, getHeight() * 0.25f, Align.center);

		// Children draw in the order they are added, so the backdrop sits behind the frame and the
		// buttons are drawn last.
		addActor(background);
		addActor(frame);
		addActor(promptLabel);
		addActor(yesButton);
		addActor(noButton);
		
		hide();
	}
}

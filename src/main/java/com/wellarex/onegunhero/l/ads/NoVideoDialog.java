/*
 * Builds a 600x300 message box telling the player no video is available, with a backdrop behind
 * it, a wrapped centered message and an OK button. The button is wired to the dialog through
 * GameUtils.addClickHandler. The dialog is centered on Layout.CENTER_X/Y and starts hidden, so
 * callers must show it.
 */
package com.wellarex.onegunhero.l.ads;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

// Dialog shown when no video is available to watch
public class NoVideoDialog extends Panel {
	private Frame background;
	private StyledLabel messageLabel;
	private Frame panel;
	public Button okButton;	

	public NoVideoDialog() {
		// Backdrop
		background = new Frame("quad", 5, 5, 5, 5,  Layout.WIDTH,  Layout.HEIGHT);
		messageLabel = new StyledLabel(Translator.translate("no_video_try_later"),LabelStyles.outlinedLabel);
		okButton = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("ok"));
		
		this.setSize(600, 300);
		panel = new Frame("gui_back", 20, 20, 20, 20, 600, 300);
		// The backdrop is Layout.WIDTH by Layout.HEIGHT, so centering it on the panel's middle
		// (300, 150) keeps it centered on the screen once the panel itself is centered.
		background.setPosition(this.getWidth()/2, this.getHeight()/2, Align.center);
		
		messageLabel.setAlignment(Align.center);
		messageLabel.setWrap(true);
		messageLabel.setWidth(560);
		messageLabel.setPosition(this.getWidth()/2, this.getHeight() - 100, Align.top);
		okButton.setPosition(this.getWidth()/2, 50, Align.bottom);
		
		// Add order is draw order: backdrop first, then the frame, the message and finally the
		// button on top.
		addActor(background);
		addActor(panel);
		addActor(messageLabel);
		addActor(okButton);
		
		GameUtils.addClickHandler(okButton, this);
		setPosition(Layout.CENTER_X,  Layout.CENTER_Y, Align.center);
		hide();
	}
}

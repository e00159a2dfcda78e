/*
 * Displays a single centred text message over a backdrop that fills the whole layout, starting
 * hidden. showMessage makes the panel visible and then replaces the label's text.
 */
package com.wellarex.onegunhero.multiplayer.menu;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class MessageDialog extends Panel {
	private Frame background = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
	public StyledLabel messageLabel;

	public MessageDialog() {
		setSize(Layout.WIDTH, Layout.HEIGHT);

		// The panel is Layout.WIDTH by Layout.HEIGHT, so the layout centre is also the panel
		// centre.
		background.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
		addActor(background);

		// The placeholder text is always replaced by showMessage, and the centred origin makes any
		// scaling happen about the label's middle.
		messageLabel = new StyledLabel("msg", LabelStyles.outlinedLabel);
		messageLabel.setAlignment(Align.center);
		messageLabel.setOrigin(Align.center);
		messageLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(messageLabel);

		hide();
	}

	public void showMessage(String msg) {
		super.show();

		messageLabel.setText(msg);
	}
}

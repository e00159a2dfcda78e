/*
 * Lets the player set the network nickname through the platform text-input dialog and mirrors the
 * result into a label. promptNick opens the dialog with this listener. input caps the entry at
 * NetClient.NICK_LENGTH characters, while empty input, cancelling or resetNick assign a random
 * name.
 */
package com.wellarex.onegunhero.multiplayer.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.wellarex.onegunhero.multiplayer.net.NetClient;
import com.wellarex.onegunhero.pooling.StyledLabel;

public class NickInputListener implements Input.TextInputListener {
	private NetClient client;
	private StyledLabel nickLabel;

	public NickInputListener(NetClient client, StyledLabel label) {
		this.client = client;
		nickLabel = label;
	}

	@Override
	public void input(String text) {
		if (text != null && !text.isEmpty()) {
			// Longer entries keep only their first NICK_LENGTH characters; null or empty text is
			// treated like a cancel.
			if (text.length() <= NetClient.NICK_LENGTH) {
				client.nick = text;
			} else {
				client.nick = text.substring(0, NetClient.NICK_LENGTH);
			}
		} else {
			client.nick = randomNick();
		}

		nickLabel.setText(client.nick);
	}

	@Override
	public void canceled() {
		client.nick = randomNick();

		nickLabel.setText(client.nick);
	}

	private static String randomNick() {
		// MathUtils.random's int bounds are inclusive, so names run from quest1 to quest999.
		return "quest" + MathUtils.random(1, 999);
	}

	public static void promptNick(NetClient client, StyledLabel label) {
		NickInputListener listener = new NickInputListener(client, label);

		// The dialog opens with empty default text and an empty hint; the listener then sets the
		// nick on confirm or cancel.
		Gdx.input.getTextInput(listener, "Change Nick", "", "");
	}

	public static void resetNick(NetClient client, StyledLabel label) {
		client.nick = NickInputListener.randomNick();
		
		label.setText(client.nick);
	}
}

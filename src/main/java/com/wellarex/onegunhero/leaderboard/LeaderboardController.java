/*
 * Drives a LeaderboardPanel for two leaderboards, battle and hell, which the user switches between
 * with the panel's two buttons. When online, the controller opens the selected board through
 * GameFacade and passes itself as the RankListener. Otherwise it turns the leaders button into a
 * sign-in prompt that retries on click. Each reported rank and score is stored in TypedStore under
 * keys that include the board id, so the next report can show the change, and the stored values
 * are displayed at start-up.
 */
package com.wellarex.onegunhero.leaderboard;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Colors;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.PressScaleListener;
import com.wellarex.onegunhero.storage.TypedStore;

public class LeaderboardController implements RankListener {
	/**
	 * The current leaderboard id is appended to both keys, so each board keeps its own last rank
	 * and score.
	 */
	private static String oldRankKey = "leaderOldRank";
	private static String oldScoreKey = "leaderOldScore";
	
	private LeaderboardPanel panel;
	private TypedStore dataStore = Game.getInstance().getStorage();
	private Array<Actor> actors = new Array<Actor>();
	/**
	 * true selects the battle board id and false the hell board id. The field is read by
	 * leaderboardId and therefore by every store key.
	 */
	private boolean signedIn = true;
	
	public LeaderboardController(boolean hp) {
		signedIn = hp;
		
		panel = new LeaderboardPanel();
		panel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

		// These three actors are recoloured together by tint().
		actors.addAll(panel.background, panel.rankLabel, panel.scoreLabel);
		
		applySignIn(hp);
		// This runs after applySignIn, so when offline the stored rank and score replace the bare
		// labels set by showSignInPrompt. With nothing stored, both read 0.
		showStoredScores();
		
		panel.battleButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				applySignIn(true);
			}
		});
		
		panel.hellButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				applySignIn(false);
			}
		});
	}

	public void refresh() {
		panel.show();
	}
	
	private String leaderboardId() {
		return signedIn ? "YOUR_BATTLE_LEADERBOARD_ID" : "YOUR_HELL_LEADERBOARD_ID";
	}
	
	private void applySignIn(final boolean hp) {
		signedIn = hp;
		panel.setHighlight(hp);
		showLeaderboard();
	}
	
	/**
	 * When online, the overlay replaces the labels while the board is being opened, and the board
	 * buttons stay hidden until onRankUpdated shows them again.
	 */
	public void showLeaderboard() {
		final boolean onlineAndLoggedIn = GameFacade.isOnline();
		final String key = leaderboardId();
		
		if (onlineAndLoggedIn) {
			showLeadersButton(key);
			setButtonsVisible(true);
			// Passing this routes the result back through onRankUpdated.
			GameFacade.openScreen(key, this);
			panel.battleButton.setVisible(false);
			panel.hellButton.setVisible(false);
		}
		else {
			showSignInPrompt();
		}
	}
	
	private long loadOldRank() {
		return dataStore.getLong(oldRankKey + leaderboardId(), 0);
	}
	
	private long loadOldScore() {
		return dataStore.getLong(oldScoreKey + leaderboardId(), 0);
	}
	
	@Override
	public void onRankUpdated(long rank, long score) {
		setButtonsVisible(false);
		
		long old_rank = loadOldRank();
		long old_score = loadOldScore();
		// True when either value differs from the stored one. Before anything is stored, both
		// stored values read 0.
		boolean cond = rank != old_rank || score != old_score;
		
		if (cond) {
			dataStore.putLong(oldRankKey + leaderboardId(), rank);
			dataStore.putLong(oldScoreKey + leaderboardId(), score);
		}
		
		// The plain values are shown first and are overwritten by the arrow form below whenever
		// something changed.
		showRankAndScore(rank, score);
		
		// Example: stored rank 5 and score 100, new rank 3 and score 100 gives "5 -> 3" and "100
		// -> 100". The old rank is printed raw, without formatRank.
		if (cond)
			setLabels(old_rank + " -> " + formatRank(rank), old_score + " -> " + score);
		
		panel.battleButton.setVisible(true);
		panel.hellButton.setVisible(true);
	}
	
	private void showStoredScores() {
		long rank = loadOldRank();
		long score = loadOldScore();
		showRankAndScore(rank, score);
	}
	
	private void setLabels(String s1, String s2) {
		panel.rankLabel.setText(Translator.translate("rank") + ": " + s1);
		panel.scoreLabel.setText(Translator.translate("score") + ": " + s2);
	}
	
	/**
	 * A negative rank, such as -1, shows the translated rank_is_low text instead of a number.
	 */
	private String formatRank(long v) {
		return v < 0 ? Translator.translate("rank_is_low") : "" + v;
	}
	
	private void showRankAndScore(long rank, long score) {
		setLabels(formatRank(rank), "" + score);
	}

	public LeaderboardPanel getPanel() {
		return panel;
	}
	
	private void showSignInPrompt() {
		tint(Colors.MUTED);
		panel.leadersButton.setLabelText(Translator.translate("sign_in"));
		panel.leadersButton.setColor(Color.WHITE);
		
		// All existing listeners are removed first, so switching repeatedly between the prompt and
		// leaders modes never stacks click handlers.
		panel.leadersButton.clearListeners();
		panel.leadersButton.addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The click schedules showLeaderboard through GameFacade.runOnMain instead of
				// calling it directly.
				GameFacade.runOnMain(new Runnable() {
					@Override
					public void run() {
						showLeaderboard();
					}
				});
			}
		});
		
		panel.battleButton.setVisible(false);
		panel.hellButton.setVisible(false);

		panel.rankLabel.setText(Translator.translate("rank"));
		panel.scoreLabel.setText(Translator.translate("score"));
	}
	
	private void showLeadersButton(final String key) {
		tint(Colors.ACCENT);
		panel.leadersButton.setLabelText(Translator.translate("leaders"));
		panel.leadersButton.clearListeners();

		panel.leadersButton.addListener(new PressScaleListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameFacade.stopSound(key);
			}
		});
	}
	
	private void tint(Color c) {
		for (Actor a : actors)
			a.setColor(c);
	}
	
	/**
	 * true shows the overlay and hides both labels, and false does the reverse.
	 */
	private void setButtonsVisible(boolean v) {
		panel.rankLabel.setVisible(!v);
		panel.scoreLabel.setVisible(!v);
		panel.overlay.setVisible(v);
	}
}

package com.wellarex.onegunhero.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.TestPhone;
import com.wellarex.onegunhero.leaderboard.LeaderboardPanel;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleServicesTest {

	private Activity activity;
	private GoogleServices services;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		services = new GoogleServices(activity);
	}

	@After
	public void tearDown() {
		// The stand-in sign-in keeps its player for the whole run.
		if (services.isSignedIn())
			services.signOut(() -> { });
	}

	/** Answers the sign-in screen that signIn started, as the activity hands the result on. */
	private void answerSignIn(int resultCode, Intent data) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		services.onActivityResult(started.requestCode, resultCode, data);
	}

	@Test
	public void signedInPlayerSubmitsScoreAndGetsRank() {
		boolean[] callbackRan = { false };
		services.signIn(() -> callbackRan[0] = true);
		answerSignIn(Activity.RESULT_OK, new Intent());
		assertTrue(callbackRan[0]);
		assertTrue(services.isSignedIn());

		services.incrementAchievement("battle", 120);
		long[] answer = { 0, 0 };
		services.loadCurrentScore("battle", (rank, score) -> {
			answer[0] = rank;
			answer[1] = score;
		});
		// Play services answers on the main thread after the call.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, answer[0]);
		assertEquals(120, answer[1]);
	}

	@Test
	public void cancelledSignInShowsErrorAndStaysSignedOut() {
		boolean[] callbackRan = { false };
		services.signIn(() -> callbackRan[0] = true);
		answerSignIn(Activity.RESULT_CANCELED, null);
		assertFalse(callbackRan[0]);
		assertFalse(services.isSignedIn());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

		// Silent sign-in on resume finds no player either.
		services.reconnect();
		assertFalse(services.isSignedIn());
	}

	/** On the phone, signed in: the portal's leaderboard panel shows its tabs once the rank comes back, and the hell tab the hell board's. */
	@Test
	public void leaderboardPanelShowsItsTabsAndTheHellBoardsRank() throws Exception {
		TestPhone.reset();
		TestPhone phone = TestPhone.start(null);
		phone.finishLoading();
		TestGame.portal();
		LeaderboardPanel panel = TestGame.findAll(MainMenu.instance, LeaderboardPanel.class).first();
		TestGame.tap(panel.leadersButton);
		ShadowActivity.IntentForResult signIn = shadowOf(phone.activity).getNextStartedActivityForResult();
		shadowOf(phone.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
		// A won battle and a hell run submit their scores; the portal is opened again.
		GameFacade.showTip(3, "YOUR_BATTLE_LEADERBOARD_ID");
		GameFacade.showTip(12, "YOUR_HELL_LEADERBOARD_ID");
		TestGame.portal();
		assertFalse(panel.hellButton.isVisible());
		phone.frame();
		assertTrue(panel.battleButton.isVisible() && panel.hellButton.isVisible());
		assertTrue(panel.scoreLabel.getText().toString().endsWith(" 3"));

		TestGame.tap(panel.hellButton);
		phone.frame();
		assertTrue(panel.scoreLabel.getText().toString().endsWith(" 12"));
		assertTrue(panel.battleButton.isVisible() && panel.hellButton.isVisible());
	}
}

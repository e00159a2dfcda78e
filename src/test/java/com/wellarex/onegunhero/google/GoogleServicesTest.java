package com.wellarex.onegunhero.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
}

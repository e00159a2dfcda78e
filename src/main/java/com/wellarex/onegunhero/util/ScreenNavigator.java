/*
 * Changes the game's current screen through the shared OneGunHeroGame instance. Some methods set a
 * screen directly. Others install a TransitionScreen on the renderer's UI stage, whose action
 * wraps a Runnable that creates and sets the destination screen only when that Runnable runs.
 */
package com.wellarex.onegunhero.util;

import com.wellarex.onegunhero.OneGunHeroGame;

import com.wellarex.onegunhero.levels.loading.ConditionalAction;
import com.wellarex.onegunhero.levels.loading.ParticleSequenceAction;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.multiplayer.player.MapPreloadAction;
import com.wellarex.onegunhero.multiplayer.player.ShooterScreen;
import com.wellarex.onegunhero.rate.SessionCounter;
import com.wellarex.onegunhero.screens.DefaultScreen;
import com.wellarex.onegunhero.screens.MainMenuScreen;
import com.wellarex.onegunhero.screens.NamedScreen;
import com.wellarex.onegunhero.screens.TransitionScreen;

public class ScreenNavigator {
	
	public static boolean enabled = true;
	
	public static void switchWithTransition(Runnable next) {
		// The caller's Runnable, wrapped in a ConditionalAction, becomes the transition's action,
		// so the next screen is set from inside the transition.
		OneGunHeroGame.instance.setScreen(new TransitionScreen(GameRenderer.instance.uiStage, new ConditionalAction(next)));
	}
	
	public static void showMainMenu() {
		// Each battle counts as a session for the rate prompt.
		SessionCounter.increment();
		Runnable next = new Runnable() {
			@Override
			public void run() {
				// The menu screen is built inside run, so it is constructed only when the particle
				// transition invokes this Runnable.
				OneGunHeroGame.instance.setScreen(new MainMenuScreen());
			}
		};
		OneGunHeroGame.instance.setScreen(new TransitionScreen(GameRenderer.instance.uiStage, new ParticleSequenceAction(next)));
	}
	public static void showEmptyScreen() {
		// Same as showNamedScreen("empty").
		OneGunHeroGame.instance.setScreen(new NamedScreen("empty"));
	}
	public static void showNamedScreen(String name) {
		OneGunHeroGame.instance.setScreen(new NamedScreen(name));
	}

	public static void showDefaultScreen() {
		OneGunHeroGame.instance.setScreen(new DefaultScreen());
	}
	
	
	public static void showMultiplayerLobby() {
		Runnable next = new Runnable() {
			@Override
			public void run() {
				OneGunHeroGame.instance.setScreen(new ShooterScreen());
			}
		};
		// The map preload is given as the transition's action. ShooterScreen is created only
		// when next runs.
		OneGunHeroGame.instance.setScreen(new TransitionScreen(GameRenderer.instance.uiStage, new MapPreloadAction(next)));
	}
}

package com.wellarex.onegunhero.util;

import static com.wellarex.onegunhero.GameApp.game;

import com.wellarex.onegunhero.levels.loading.ConditionalAction;
import com.wellarex.onegunhero.levels.loading.ParticleSequenceAction;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.multiplayer.screens.MultiplayerLobbyScreen;
import com.wellarex.onegunhero.multiplayer.screens.MultiplayerScreen;
import com.wellarex.onegunhero.screens.DefaultScreen;
import com.wellarex.onegunhero.screens.MainMenuScreen;
import com.wellarex.onegunhero.screens.NamedScreen;
import com.wellarex.onegunhero.screens.TransitionScreen;

public class ScreenNavigator {
	
	public static boolean enabled = true;
	
	/**
	 * Replaces the current screen with a transition on the shared uiStage, and hands next to it
	 * wrapped in a ConditionalAction.
	 */
	public static void switchWithTransition(Runnable next) {
		game.setScreen(new TransitionScreen(GameRenderer.uiStage, new ConditionalAction(next)));
	}
	
	public static void showMainMenu() {
		Runnable next = new Runnable() {
			@Override
			public void run() {
				// Built inside the runnable, so the menu is created only when the transition runs
				// it, not when showMainMenu is called.
				game.setScreen(new MainMenuScreen());
			}
		};
		game.setScreen(new TransitionScreen(GameRenderer.uiStage, new ParticleSequenceAction(next)));
	}
	public static void showEmptyScreen() {
		game.setScreen(new NamedScreen("empty"));
	}
	public static void showNamedScreen(String name) {
		game.setScreen(new NamedScreen(name));
	}

	public static void showDefaultScreen() {
		game.setScreen(new DefaultScreen());
	}
	
	
	public static void showMultiplayerLobby() {
		Runnable next = new Runnable() {
			@Override
			public void run() {
				game.setScreen(new MultiplayerScreen());
			}
		};
		// The lobby screen is given as the transition's action. MultiplayerScreen is created only
		// when next runs.
		game.setScreen(new TransitionScreen(GameRenderer.uiStage, new MultiplayerLobbyScreen(next)));
	}
}

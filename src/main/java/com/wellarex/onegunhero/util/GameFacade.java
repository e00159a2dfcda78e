/*
 * Routes game-side requests to a platform Backend through static methods that all read the shared
 * instance field. Each method checks that instance's backend and either forwards the call or falls
 * back. Most void calls then do nothing, and queries return false, an empty string, null or a
 * fixed string. The two ad requests instead resolve their callback directly. A GameFacade must be
 * constructed before any static method runs, since each one dereferences instance.
 */
package com.wellarex.onegunhero.util;

import com.analytics.Analytics;
import com.wellarex.onegunhero.levels.ConfigValues;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.gift.GiftCallback;
import com.wellarex.onegunhero.leaderboard.RankListener;
import com.wellarex.onegunhero.multiplayer.net.NetClient;

/**
 * Static entry points that forward to the platform backend; calls are ignored
 * or return defaults while no backend is set.
 */
public class GameFacade {
	/**
	 * Platform operations the facade forwards to, one per static method, except fetchPrice, which
	 * getPrice calls.
	 */
	public interface Backend {
		void showMessage(String val, Analytics an);
		void sendRequest(RewardedVideoAd callback);
		void sendRequestQuietly(RewardedVideoAd callback);
		void hideLoading();
		void setDarkTime(int _hours, int _minutes);
		void showTip(int weapon, String ammoType);
		void playSound(String _sound);
		void saveProgress();
		void stopSound(String _sound);
		void refresh();
		void clearCache();
		void runOnMain(Runnable r);
		void runOnBackground(Runnable runnable);
		void setScreen(int dimming);
		boolean isOnline();
		void runTask(String key, Runnable r);
		void openScreen(String screen, RankListener callback);
		String fetchPrice(String key);
		String getToken();
		void logout();
		boolean isLoggedIn();
		NetClient getClient();
		void handleEvent(GiftCallback callback);
		void connect();
		void disconnect();
		ConfigValues getStore();
	}
	/**
	 * Set by the last constructor call, so a newer GameFacade replaces the backend used by every
	 * static method.
	 */
	static GameFacade instance;
	Backend backend;
	/**
	 * Passing a null backend is allowed and makes every static method take its fallback path.
	 */
	public GameFacade(Backend backend) {
		instance = this;
		this.backend = backend;
	}

	/**
	 * Uses Analytics.create() as the analytics argument.
	 */
	public static void showMessage(String message) {
		GameFacade.showMessage(message, Analytics.create());
	}

	public static void showMessage(String message, Analytics an) {
		if (instance.backend == null) return;
		instance.backend.showMessage(message, an);
	}

	/**
	 * With no backend the ad callback is shown directly rather than requested.
	 */
	public static void sendRequest(RewardedVideoAd callback) {
		if (instance.backend == null) {
			callback.show();
			return;
		}
		instance.backend.sendRequest(callback);
	}

	/**
	 * With no backend the callback is completed with true at once.
	 */
	public static void sendRequestQuietly(RewardedVideoAd callback) {
		if (instance.backend == null) {
			callback.complete(true);
			return;
		}
		instance.backend.sendRequestQuietly(callback);
	}

	public static void hideLoading() {
		if (instance.backend == null) return;
		instance.backend.hideLoading();
	}


	public static void playSound(String _sound) {
		if (instance.backend == null) return;
		instance.backend.playSound(_sound);
	}

	public static void saveProgress() {
		if (instance.backend == null) return;
		instance.backend.saveProgress();
	}

	public static void stopSound(String _sound) {
		if (instance.backend == null) return;
		instance.backend.stopSound(_sound);
	}

	public static void showTip(int weapon, String ammoType) {
		if (instance.backend == null) return;
		instance.backend.showTip(weapon, ammoType);
	}

	public static void clearCache() {
		if (instance.backend == null) return;
		instance.backend.clearCache();
	}

	public static void runOnMain(Runnable r) {
		if (instance.backend == null) return;
		instance.backend.runOnMain(r);
	}

	public static void runOnBackground(Runnable runnable) {
		if (instance.backend == null) return;
		instance.backend.runOnBackground(runnable);
	}

	public static boolean isOnline() {
		if (instance.backend == null) return false;
		return instance.backend.isOnline();
	}

	public static void openScreen(String screen, RankListener callback) {
		if (instance.backend == null) return;
		instance.backend.openScreen(screen, callback);
	}

	public static String getToken() {
		// Callers get an empty token rather than null when there is no backend.
		if (instance.backend == null) return "";
		return instance.backend.getToken();
	}

	public static void logout() {
		if (instance.backend == null) return;
		instance.backend.logout();
	}

	public static boolean isLoggedIn() {
		if (instance.backend == null) return false;
		return instance.backend.isLoggedIn();
	}

	public static NetClient getClient() {
		// Callers must handle null here, both with no backend and from the backend itself.
		if (instance.backend == null) return null;
		return instance.backend.getClient();
	}

	public static void connect() {
		if (instance.backend == null) return;
		instance.backend.connect();
	}

	public static void setDarkTime(DarkTime time) {
		// The backend check runs first, so a null time is only dereferenced when a backend is
		// present.
		if (instance.backend == null) return;
		instance.backend.setDarkTime(time.hours, time.minutes);
	}
	public static void setScreen(int dimming) {
		if (instance.backend == null) return;
		instance.backend.setScreen(dimming);
	}

	public static void disconnect() {
		if (instance.backend == null) return;
		instance.backend.disconnect();
	}

	public static ConfigValues getStore() {
		if (instance.backend == null) return null;
		return instance.backend.getStore();
	}

	public static String getPrice(String key) {
		// With no backend this returns the literal "price", not the caller's key.
		if (instance.backend == null) return "price";
		return instance.backend.fetchPrice(key);
	}

	/**
	 * The default is used only when getPrice throws, for example when no GameFacade has been
	 * constructed. With no backend the result is "price", and a null from the backend is passed
	 * through.
	 */
	public static String getPriceOrDefault(String key, String def) {
		try {
			return getPrice(key);
		} catch (Exception ex) {
			return def;
		}
	}
	public static void refresh() {
		if (instance.backend == null) return;
		instance.backend.refresh();
	}

	public static void runTask(String key, Runnable r) {
		if (instance.backend == null) return;
		instance.backend.runTask(key, r);
	}

	public static void handleEvent(GiftCallback callback) {
		if (instance.backend == null) return;
		instance.backend.handleEvent(callback);
	}
}

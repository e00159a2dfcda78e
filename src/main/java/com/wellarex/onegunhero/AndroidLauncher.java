/*
 * Android activity that starts the libGDX game and serves as its platform backend. onCreate reads
 * the launch-mode extra and builds OneGunHeroGame with this activity and that mode. It then
 * creates the billing, event-tracking, Google-services, session, remote-config and promotion
 * helpers and starts Adjust. Most backend methods forward to one helper: purchases and price
 * labels to BillingManager, sign-in, leaderboards, achievements, multiplayer and cloud saves to
 * GoogleServices, rewarded videos to SessionManager, and alarms to AlarmHelper. Save bytes go
 * straight to the game, and lifecycle callbacks pass pause, resume, stop and destroy on to the
 * helpers.
 */
package com.wellarex.onegunhero;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.analytics.Analytics;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.wellarex.onegunhero.analytics.EventTracker;
import com.wellarex.onegunhero.analytics.RemoteConfig;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.google.AchievementsManager;
import com.wellarex.onegunhero.google.GoogleServices;
import com.wellarex.onegunhero.google.SessionManager;
import com.wellarex.onegunhero.levels.ConfigValues;
import com.wellarex.onegunhero.levels.LaunchKeys;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.booster.BoosterManager;
import com.wellarex.onegunhero.gift.GiftCallback;
import com.wellarex.onegunhero.leaderboard.RankListener;
import com.wellarex.onegunhero.shop.PurchaseCatalog;
import com.wellarex.onegunhero.missions.MissionsAlarmReceiver;
import com.wellarex.onegunhero.multiplayer.net.NetClient;
import com.wellarex.onegunhero.notifications.AlarmHelper;
import com.wellarex.onegunhero.offlineminig.OfflineMiningAlarmReceiver;
import com.wellarex.onegunhero.promo.Promotions;
import com.wellarex.onegunhero.util.GameFacade;

import java.util.HashMap;

public class AndroidLauncher
  extends AndroidApplication
  implements GameFacade.Backend, AchievementsManager.ResultListener
{

	private Promotions promotions;

	private BillingManager billing;

	private EventTracker eventTracker;

	private GoogleServices services;

	private SessionManager sessionManager;

	private RemoteConfig remoteConfig;

	private OneGunHeroGame game;

	@Override
	protected void onCreate(Bundle savedInstance)
	{
		super.onCreate(savedInstance);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Immersive mode hides the system bars while the game runs.
		config.useImmersiveMode = true;

		// A missing extra becomes "empty", so the game never receives a null mode; OneGunHeroGame
		// passes it to ScreenNavigator.showNamedScreen unless the stored save is empty.
		String launchMode = getIntent().getStringExtra(LaunchKeys.LAUNCH_MODE);
		if (launchMode == null)
			launchMode = "empty";

		game = new OneGunHeroGame(this, launchMode);
		initialize(game, config);

		// The helpers must exist before onResume, onPause and the backend methods run, because
		// those use the fields directly.
		initServices();
	}

	private void initServices()
	{

		billing = new BillingManager(this);

		eventTracker = new EventTracker(this);

		services = new GoogleServices(this);
		services.setResultListener(this);

		sessionManager = new SessionManager(this);
		sessionManager.init();

		remoteConfig = new RemoteConfig(this);
		remoteConfig.init();

		// Default values for the remote config
		HashMap<String, Object> store = new HashMap<String, Object>();
		store.putAll(PurchaseCatalog.coinAmounts);
		// The 10L, 1L and 2.f literals box these defaults as Long and Float values, so code
		// reading them back gets those types.
		store.put("ELITE_VIDEO_MAX", 10L);
		store.put("COMMON_VIDEO_MAX", 1L);
		store.putAll(BoosterManager.buildDefaultValues());
		store.put("offline_mining_remote_key", 2.f);
		remoteConfig.setDefaults(store);

		promotions = new Promotions();
		promotions.init(this);
		// The debug flag of GameRenderer selects Adjust's sandbox environment; otherwise events go
		// to production.
		String environment = GameRenderer.debugEnabled ? "sandbox"
				: "production";
		Adjust.onCreate(new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment));
	}

	@Override
	protected void onResume()
	{
		// Adjust.onResume and Adjust.onPause tell the Adjust SDK when the activity enters and
		// leaves the foreground, which its session tracking needs.
		Adjust.onResume();
		sessionManager.onResume(this);
		super.onResume();

		services.reconnect();
	}

	@Override
	protected void onPause()
	{
		Adjust.onPause();
		// services.onDestroy runs on every pause and services.reconnect on every resume, so the
		// two alternate across each trip to the background.
		services.onDestroy();
		sessionManager.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		services.startMultiplayer();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		sessionManager.onDestroy(this);
		billing.release();
		super.onDestroy();
	}

	/**
	 * The body is empty and super is not called, so the back button never finishes the activity.
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result reaches both billing and services; the boolean from handleActivityResult is
		// dropped, so a result billing handled is still passed on.
		super.onActivityResult(requestCode, resultCode, data);
		billing.handleActivityResult(requestCode, resultCode, data);
		services.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showMessage(String massage, Analytics analytics)
	{
		eventTracker.logEvent(massage, analytics);
	}

	@Override
	public void sendRequest(final RewardedVideoAd videoType)
	{
		sessionManager.showRewardedVideo(videoType);
	}

	@Override
	public void sendRequestQuietly(final RewardedVideoAd rewardType)
	{
		sessionManager.showRewardedVideoQuietly(rewardType);
	}

	@Override
	public void hideLoading()
	{
		sessionManager.hideLoading();
	}

	@Override
	public void playSound(String productId)
	{
		billing.launchPurchase(productId);
	}

	@Override
	public void stopSound(String productId)
	{
		services.showLeaderboard(productId);
	}

	/**
	 * messageRes is passed as the first argument of incrementAchievement and titleRes as the
	 * second.
	 */
	@Override
	public void showTip(int titleRes, String messageRes)
	{
		services.incrementAchievement(messageRes, titleRes);
	}

	@Override
	public void clearCache()
	{
		services.showAchievements();
	}

	/**
	 * runOnMain and runOnBackground hand the runnable to services.signIn and services.signOut.
	 */
	@Override
	public void runOnMain(Runnable runnable)
	{
		services.signIn(runnable);
	}

	@Override
	public void runOnBackground(Runnable runnable)
	{
		services.signOut(runnable);
	}

	@Override
	public void saveProgress()
	{
	}

	/**
	 * Returns the sign-in state of services; no network check is made.
	 */
	@Override
	public boolean isOnline()
	{
		return services.isSignedIn();
	}

	@Override
	public void openScreen(String networkId, RankListener listener)
	{
		services.loadCurrentScore(networkId, listener);
	}

	@Override
	public void loadSaveBytes(byte[] bytes)
	{
		game.loadSaveBytes(bytes);
	}

	@Override
	public byte[] getSaveBytes()
	{
		return game.getSaveBytes();
	}

	/**
	 * Builds "versionName:versionCode", e.g. versionName 1.4 and versionCode 23 give "1.4:23"; if
	 * the lookup throws, the empty string is returned.
	 */
	@Override
	public String getToken()
	{
		String version = "";
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = info.versionName + ":" + info.versionCode;
		}
		catch (Exception exception)
		{
		}
		return version;
	}

	@Override
	public void logout()
	{
		services.onStop();
	}

	@Override
	public boolean isLoggedIn()
	{
		// True on Android 6.0 (API 23) and later, whatever the sign-in state.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	@Override
	public NetClient getClient()
	{
		return services.getMultiplayerClient();
	}

	/**
	 * Offline-mining alarms use request code 100 and mission alarms 101; a cancel only matches a
	 * schedule with the same receiver class and code, so each pair must stay in step.
	 */
	@Override
	public void connect()
	{
		AlarmHelper.cancelAlarm(this, OfflineMiningAlarmReceiver.class, 100);
	}

	@Override
	public void setScreen(int time)
	{
		AlarmHelper.scheduleAlarm(this, OfflineMiningAlarmReceiver.class, time, 0, 100);
	}

	@Override
	public void disconnect()
	{
		AlarmHelper.cancelAlarm(this, MissionsAlarmReceiver.class, 101);
	}

	@Override
	public void setDarkTime(int time, int version)
	{
		// version is passed on plus one, e.g. version 0 becomes 1, while setScreen always passes
		// 0.
		AlarmHelper.scheduleAlarm(this, MissionsAlarmReceiver.class, time, version + 1, 101);
	}

	@Override
	public ConfigValues getStore()
	{
		// The RemoteConfig holding the defaults from initServices is what the game reads as its
		// ConfigValues.
		return remoteConfig;
	}

	@Override
	public String fetchPrice(String productId)
	{
		return billing.getPriceLabel(productId);
	}

	@Override
	public void refresh()
	{
		services.saveGameNow();
	}

	@Override
	public void runTask(String taskId, Runnable connected)
	{
		services.loadGame(taskId, connected);
	}

	@Override
	public void handleEvent(GiftCallback callback)
	{
		services.setGiftCallback(callback);
	}

}

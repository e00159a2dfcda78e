/*
 * Owns the time, coin and exp boosters, their shared popup and the per-frame countdown. init must
 * run first because it sets the static instance, loads saved times and config, and builds the
 * window that addTo, show and setOnClose use. After addTo, an invisible actor calls update each
 * frame. update drains every booster, refreshes the cards, saves, and pushes the time multiplier
 * to the renderer. The static getters let other code read multipliers without a reference, and
 * return 1 before init or while a booster is inactive.
 */
package com.wellarex.onegunhero.booster;

import com.analytics.Analytics;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.storage.TypedStore;
import com.wellarex.onegunhero.pooling.Layout;

import java.util.HashMap;

public class BoosterManager {
	// data
	private BoosterData timeBooster = new BoosterData(
			"time", Translator.translate("time_booster_name"), Translator.translate("time_booster_desc")
	);

	private BoosterData coinBooster = new BoosterData(
			"coin", Translator.translate("coin_booster_name"), Translator.translate("coin_booster_desc")
	);

	private BoosterData expBooster = new BoosterData(
			"exp", Translator.translate("exp_booster_name"), Translator.translate("exp_booster_desc")
	);

	private Array<BoosterData> boosters = new Array<>();
	// push window
	public BoosterWindow window;
	private boolean showWindow = true;

	private static BoosterManager instance;

	/**
	 * Storage must be set and the boosters listed before load. load must come before buildWindow
	 * so the toggle state and the time booster's duration are known when the window is built.
	 */
	public void init() {
		instance = this;
		saveData = Game.getInstance().getStorage();
		boosters.addAll(timeBooster, coinBooster, expBooster);
		load();
		buildWindow();
	}

	private void buildWindow() {
		window = new BoosterWindow();
		window.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
		for (final BoosterData booster : boosters) {
			final BoosterItemWidget widget = new BoosterItemWidget(booster);
			widget.refresh();
			// All cards go into one row of the window's table, side by side with 10 padding.
			window.table.add(widget).pad(10);
			widget.upgradeButton.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GameFacade.showMessage("advideo_" + booster.key + "_start");
					// запускаем:
					GameFacade.sendRequest(new RewardedVideoAd() {
						@Override
						protected void onShow() {
							// по завершению обновляем данные
							GameFacade.showMessage("advideo_" + booster.key + "_complete");
							// Watching an ad refills the booster to its full duration. The card is
							// refreshed right away instead of waiting for the next update.
							booster.reset();
							widget.refresh();
						}

						@Override
						public void onComplete(boolean consumed) {
							if (!consumed) {
								GameOverlay.refreshTips();
							}
						}

						@Override
						public boolean isAvailable() {
							return true;
						}
					});
				}
			});
			itemWidgets.add(widget);
		}
		window.table.setSize(840, 400);
		// show/hide toggle
		window.setToggleState(showWindow);
		window.toggleButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showWindow = !showWindow;
				window.setToggleState(showWindow);
				GameFacade.showMessage("booster_can_show", Analytics.create().put("val", showWindow));
			}
		});
		// длительность бустера времени в минутах
		window.setDescription("" + (int) (timeBooster.maxTime / 60f));
		bindCloseListener();
	}

	private void closeWindow() {
		window.hide();
		GameFacade.hideLoading();
	}

	private void bindCloseListener() {
		window.closeButton.clearListeners();
		window.closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeWindow();
			}
		});
	}

	private void updateMultipliers() {
		GameRenderer.instance.timeScale = getTimeMultiplier();
	}

	/**
	 * Runs every frame through updateActor. Because each frame saves, the time scale is also
	 * reapplied, so the renderer returns to 1 on the frame the time booster runs out.
	 */
	private void update() {
		float dur = Gdx.graphics.getDeltaTime();
		for (BoosterData booster : boosters) {
			booster.consume(dur);
		}
		// update items
		for (BoosterItemWidget widget : itemWidgets) widget.refresh();
		// save data
		save();
	}

	public void save() {
		for (BoosterData booster : boosters) {
			booster.save(saveData);
		}
		saveData.putBoolean("booster_show_window", showWindow);
		updateMultipliers();
	}

	public void load() {
		for (BoosterData booster : boosters) {
			booster.load(saveData);
		}
		// On first run the window is shown.
		showWindow = saveData.getBoolean("booster_show_window", true);
		updateMultipliers();
	}

	public boolean shouldShowBoosters() {
		boolean hasConditionDone = false;
		// Boosters are offered only from hero level 2, and only while the player's toggle is on.
		if (Game.getInstance().getHero().getLevel() >= 2) {
			hasConditionDone = true;
		}
		return showWindow && hasConditionDone;
	}

	private TypedStore saveData;

	// значения конфигурации по умолчанию
	public static HashMap<String, Object> buildDefaultValues() {
		// Durations are in minutes and factors are plain multipliers. The keys come from the same
		// helpers that BoosterData.load reads.
		HashMap<String, Object> keys = new HashMap<>();
		keys.put(BoosterData.maxTimeKeyFor("time"), 10f);
		keys.put(BoosterData.maxTimeKeyFor("coin"), 10f);
		keys.put(BoosterData.maxTimeKeyFor("exp"), 10f);

		keys.put(BoosterData.factorKeyFor("time"), 2f);
		keys.put(BoosterData.factorKeyFor("coin"), 2f);
		keys.put(BoosterData.factorKeyFor("exp"), 2f);
		return keys;
	}

	private Array<BoosterItemWidget> itemWidgets = new Array<>();
	/**
	 * Exists only so the stage drives update each frame; it has no size and draws nothing.
	 */
	private Actor updateActor = new Actor() {
		@Override
		public void act(float delta) {
			BoosterManager.this.update();
		}
	};

	public void addTo(Group parent) {
		parent.addActor(window);
		parent.addActor(updateActor);
	}

	public void show() {
		window.show();
	}

	public void setOnClose(final Runnable listener) {
		// Replaces the default close handler with a one-shot one. After running the listener and
		// closing, it rebinds the plain handler, so the callback fires on the next close only.
		window.closeButton.clearListeners();
		window.closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (listener != null) listener.run();
				closeWindow();
				bindCloseListener();
			}
		});
	}

	public static float getTimeMultiplier() {
		// Before init the result is 1, while the booster is active it is its factor, and otherwise
		// it is 1. With the default factor of 2, timeScale doubles.
		return instance != null ? instance.timeBooster.isActive() ? instance.timeBooster.factor : 1.0f : 1.0f;
	}

	public static float getCoinMultiplier() {
		return instance != null ? instance.coinBooster.isActive() ? instance.coinBooster.factor : 1.0f : 1.0f;
	}

	public static float getExpMultiplier() {
		return instance != null ? instance.expBooster.isActive() ? instance.expBooster.factor : 1.0f : 1.0f;
	}

}

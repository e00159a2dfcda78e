/*
 * Wires the chest cards and their dialogs to analytics messages, purchases and rewarded video ads.
 * setup must run once before use: it reads the video limits from config when a store exists,
 * attaches every click listener and fills both counters. A card click opens its dialog. The buy
 * buttons start a catalog purchase whose callback grants elite rewards. The video buttons request
 * an ad and count views up to the configured maximum, then grant one chest and reset. Rewards draw
 * from items, which the caller fills, and every message carries the current level.
 */
package com.wellarex.onegunhero.levels.lootbox;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.analytics.Analytics;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.levels.ConfigValues;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.shop.PurchaseCatalog;

public class LootboxController 
{
	/**
	 * The number of videos needed per elite chest. The defaults of 10 and 1 stay only when no
	 * store is returned.
	 */
	private int eliteVideoMax = 10;
	private int eliteVideoCount = 0;

	private int commonVideoMax = 1;
	private int commonVideoCount = 0;
	
	/**
	 * Stays "none" until the owning window assigns the dungeon point id.
	 */
	public String level = "none";
	
	public Array<String> items = new Array<String>();
	
	public ChestCard commonCard = new ChestCard(false);
	public ChestCard eliteCard = new ChestCard(true); 
	
	public VideoChestDialog commonPanel = new VideoChestDialog();
	public EliteChestDialog elitePanel = new EliteChestDialog();
	
	public void setup() {
		ConfigValues store = GameFacade.getStore();
		if (store != null) {
			// The cast truncates, so a config value of 2.9 gives 2.
			eliteVideoMax = (int) store.getDouble("ELITE_VIDEO_MAX");
			commonVideoMax = (int) store.getDouble("COMMON_VIDEO_MAX");
		}

		commonCard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				commonPanel.show();
				GameFacade.showMessage("lootbox_common_open_window", buildEventParams());
			}
		});

		eliteCard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				elitePanel.show();
				GameFacade.showMessage("lootbox_elite_open_window", buildEventParams());
			}
		});
		
		commonPanel.upgradeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showCommonAd();
			}
		});
		
		commonPanel.closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Closing hides the panel and the loading indicator; the view count is kept.
				commonPanel.hide();
				
				GameFacade.hideLoading();
			}
		});
		
		
		// The buy buttons grant 1 or 10 elite rewards when their purchase callback runs.
		elitePanel.buyButton.addListener(createBuyListener("lootbox", 1));
		elitePanel.buy10Button.addListener(createBuyListener("lootbox10", 10));

		elitePanel.watchButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showEliteAd();
			}
		});

		elitePanel.closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				elitePanel.hide();
				
				GameFacade.hideLoading();
			}
		});

		commonPanel.updateViews(commonVideoCount, commonVideoMax);
		elitePanel.updateViews(eliteVideoCount, eliteVideoMax);
	}
	
	/**
	 * On each click, sends the start message and then hands the reward runnable to
	 * PurchaseCatalog.buy as its callback.
	 */
	private ClickListener buyListener(final String id, final Runnable runnable) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameFacade.showMessage("lootbox_buy_start_" + id, buildEventParams());

				PurchaseCatalog.buy(id, runnable);
			}
		};
	}
	
	/**
	 * The same id tags both the start and complete messages. items is read when the reward runs,
	 * not when the listener is built, so later changes to the list are seen.
	 */
	private Runnable rewardAction(final String id, final int count) {
		return new Runnable() {
			@Override
			public void run() {
				GameFacade.showMessage("lootbox_buy_complete_" + id, buildEventParams());
				LootboxRewards.grantElite(count, items);
			}};
	}
	
	private ClickListener createBuyListener(String id, int count) {
		return buyListener(id, rewardAction(id, count));
	}
	
	private void showCommonAd() {
		GameFacade.showMessage("lootbox_common_advideo_start", buildEventParams());

		GameFacade.sendRequest(new RewardedVideoAd() {
			@Override
			protected void onShow()
			{
				GameFacade.showMessage("lootbox_common_advideo_complete", buildEventParams());

				// With commonVideoMax at 1, every shown ad grants a chest and resets the count to
				// 0. With 3, the count goes 1, 2, and the third view grants and resets.
				commonVideoCount++;
				if (commonVideoCount >= commonVideoMax) {

					// grant item(s)
					LootboxRewards.grantCommon(1, items);

					commonVideoCount = 0;

					GameFacade.showMessage("lootbox_common_advideo_open", buildEventParams());
				}

				commonPanel.updateViews(commonVideoCount, commonVideoMax);
			}

			@Override
			protected void onComplete(boolean success) {
				// A failed ad only refreshes tips, because the count changes in onShow and not
				// here.
				if (!success) {
					GameOverlay.refreshTips();
				}
			}

			@Override
			public boolean isAvailable() {
				return true;
			}
		});
	}
	
	
	private void showEliteAd() {
		GameFacade.showMessage("lootbox_elite_advideo_start", buildEventParams());

		GameFacade.sendRequest(new RewardedVideoAd() {
			@Override
			protected void onShow()
			{
				GameFacade.showMessage("lootbox_elite_advideo_complete", buildEventParams());

				// Same cycle as the common ads, using eliteVideoMax: with the default of 10, the
				// tenth view grants one elite reward and resets the count.
				eliteVideoCount++;
				if (eliteVideoCount >= eliteVideoMax) {

					// grant item(s)
					LootboxRewards.grantElite(1, items);

					eliteVideoCount = 0;

					GameFacade.showMessage("lootbox_elite_advideo_open", buildEventParams());
				}

				elitePanel.updateViews(eliteVideoCount, eliteVideoMax);
			}

			@Override
			protected void onComplete(boolean success) {
				if (!success) {
					GameOverlay.refreshTips();
				}
			}

			@Override
			public boolean isAvailable() {
				return true;
			}
		});
	}
	
	/**
	 * Builds a fresh payload for each message, holding only the level as it is at send time.
	 */
	private Analytics buildEventParams() {
		return Analytics.create()
				.put("level", level);
	}
}

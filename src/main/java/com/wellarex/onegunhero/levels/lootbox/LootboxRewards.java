/*
 * Holds drop weights per quality for common and elite chests, plus a display colour for each
 * quality. It grants rewards by weighted draw and builds the drop-rate text the dialogs show. Each
 * reward pairs a random entry of the given items with a drawn quality and goes into the game's
 * gift inventory. The gift manager is refreshed once after the whole batch.
 */
package com.wellarex.onegunhero.levels.lootbox;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.Palette;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.gift.GiftManager;
import com.wellarex.onegunhero.gift.ThingGift;
import com.wellarex.onegunhero.levels.localization.Translator;

public class LootboxRewards
{
	/**
	 * The weights in each map add up to 100, so describeWeights can print them as percentages.
	 * OrderedMap keeps the insertion order for display.
	 */
	public static OrderedMap<String, Float> commonWeights = new OrderedMap<String, Float>();
	public static OrderedMap<String, Float> eliteWeights = new OrderedMap<String, Float>();

	public static OrderedMap<String, String> qualityColors = new OrderedMap<String, String>();
	
	static {
		commonWeights.put("B", 80f);
		commonWeights.put("A", 15f);
		commonWeights.put("S", 5f);
		
		eliteWeights.put("S", 70f);
		eliteWeights.put("R", 30f);
		
		qualityColors.put("B", Palette.whiteAlt.toString());
		qualityColors.put("A", Palette.apricot.toString());
		qualityColors.put("S", Palette.pink.toString());
		qualityColors.put("R", Palette.salmon.toString());
	}

	public static void grantCommon(int count, Array<String> items) {
		grantRewards(count, items, commonWeights);
	}
	
	public static void grantElite(int count, Array<String> items) {
		grantRewards(count, items, eliteWeights);
	}

	public static void grantRewards(int count, Array<String> items, ObjectMap<String, Float> qualityWeights)
	{
		for (int i = 0; i < count; i++) {
			String quality = GameUtils.pickWeightedKey(qualityWeights);
			// Both the item and the quality are drawn independently for each reward, so repeats
			// are possible.
			ThingGift gift = new ThingGift(items.random(), quality);
			
			Game.getInstance().giftInventory.add(gift);
		}
		
		// Runs once per call, even when count is zero.
		GiftManager.refreshGifts();
	}
	
	
	public static String describeCommon() {
		return describeWeights(commonWeights);
	}

	public static String describeElite() {
		return describeWeights(eliteWeights);
	}
	
	public static String describeWeights(ObjectMap<String, Float> qualityWeights) {
		String text = Translator.translate("item_quality") + ":\n";
		for (ObjectMap.Entry<String, Float> entry : qualityWeights) {
			// The common B line, for example, reads as the colour tag followed by "B(80.0%)",
			// because a Float prints with ".0".
			text += "[#" + qualityColors.get(entry.key) + "]" + entry.key + "(" + entry.value + "%)\n";
		}
		
		return text;
	}
}

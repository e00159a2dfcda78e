/*
 * Wraps a catalog item, looked up by id in the data registry, with an upgrade level, a quality, a
 * stack count and extra data, and saves that state to JSON. Creation goes through create, which
 * loads the definition, applies the quality and then merges any procedural stats, in that order.
 * There are two stat maps. allStats holds the definition's stats plus the added ones, and it is
 * the map that leveling updates. proceduralStats holds only the added stats, and it is the only
 * stat map written out. Upgrade attempts roll percentage chances set by the quality, and cost,
 * required level and power rating are worked out from the level and the Balance tables.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.pooling.ItemCount;
import com.wellarex.onegunhero.shape.RatioMath;

import java.util.Iterator;

public class ThingModel extends LeveledModel implements Json.Serializable {
	private static String proceduralStatsKey = "proceduralStats";
	private static String qualityKey = "quality";
	private static String countKey = "count";
	private static String otherDataKey = "otherData";
	private static String procStatPrefix = "ps_";
	
	private static String materialKey = "material";
	private static String weaponKey = "weapon";
	
	/**
	 * Not serialized: read rebuilds it through load, and every getter that reads it relies on load
	 * having run.
	 */
	private transient CatalogItem definition;
	/**
	 * Holds the definition's stats plus the procedural ones; getStats returns it, so level
	 * refreshes and stat lookups act on this map.
	 */
	private transient OrderedMap<String, Stat> allStats = new OrderedMap<>();
	private OrderedMap<String, Stat> proceduralStats = new OrderedMap<>();
	private ThingQuality quality = new ThingQuality();
	/**
	 * A model starts as a single item until count is changed or read from JSON.
	 */
	private ItemCount count = new ItemCount(1L);
	private ObjectMap<String, Object> otherData = new ObjectMap<>();
	
	/**
	 * Private, so instances come only from the static create methods or from JSON deserialization,
	 * which calls load in read.
	 */
	private ThingModel(){
		
	}
	/**
	 * @return the Name of the wrapped
	 * 		   Definition. If its empty,
	 * 		   return all the Stats in text.
	 */
	public String getName(){
		return definition.name.isEmpty()
				? getNameText() : definition.name;
	}
	
	/**
	 * Set the Item's Quality using a Quality Code.
	 * @see ThingQuality#setQuality(String) qualityCode
	 */
	public void setQuality(String qualityCode){
		quality.setQuality(qualityCode);
	}
	public void addStats(OrderedMap<String, Stat> stats){
		// Each stat goes into both maps, allStats so leveling and lookups see it and
		// proceduralStats so write saves it; a key already present is overwritten.
		allStats.putAll(stats);
		proceduralStats.putAll(stats);
	}
	
	@Override
	public OrderedMap<String, Stat> getStats(){
		return allStats;
	}
	
	/**
	 * Rolls a chance, and if successful,
	 * runs {@link #levelUp()}. Otherwise,
	 * rolls the quality's rollback Chance of
	 * losing 1 level.
	 */
	@Override
	public boolean tryUpgrade() {
		if(!canUpgrade()){
			return false;
		}
		
		boolean success = rollSucceeds(getUpgradeChance());
		if(success){
			levelUp();
			// upLevel has already been raised here, so upLevel-1 is the level before the upgrade;
			// canUpgrade guarantees the clamp in levelUp did not stop the increase.
			GameUtils.logDebug("buy " + (upLevel-1) + " -> " + upLevel);
		} else {
			GameUtils.logDebug("fail");
			// A failed upgrade gets a second, independent roll for rollback. Level 0 is never
			// lowered, and the method returns false whether or not a rollback happens.
			boolean rollback = rollSucceeds(quality.rollbackChance);
			if(rollback && upLevel > 0){
				levelDown();
				GameUtils.logDebug("+ rollback " + (upLevel+1) + " -> " + upLevel);
			}
		}
		
		return success;
	}
	
	/**
	 * Runs {@link LeveledModel#levelUp()}
	 * without calculating Probability.
	 */
	public void forceLevelUp(){
		levelUp();
	}
	private boolean rollSucceeds(int percentChance){
		// The roll is 1 to 100 inclusive, so a chance of 35 succeeds on rolls 1 to 35, a chance of
		// 100 or more always succeeds and a chance of 0 or less never does.
		int roll = MathUtils.random(1, 100);
		return roll <= percentChance;
	}
	
	/**
	 * The base Chance minus the Step
	 * for every upgrade level.
	 */
	public int getUpgradeChance(){
		// For example, baseChance 90 and chanceStep 10 at upLevel 3 give 90 - 30 = 60 percent.
		return quality.baseChance - quality.chanceStep * upLevel;
	}
	@Override
	public int getMaxLevel(){
		// The quality's chanceOffset serves as the level cap.
		return quality.chanceOffset;
	}
	
	/**
	 * The base Cost plus half of every upgrade Cost
	 * up to the current upLevel, times the Count.
	 */
	public long getUpgradeCost(){
		long costSum = Balance.BASE_COST.get(getItemId());
		
		// At upLevel 2 this adds costAt(0)/2 and costAt(1)/2. With base 100, upgrade cost 40 and a
		// positive exponent, that is 100 + 20 + 40 = 160, and a count of 3 gives 480. Integer
		// division drops odd halves.
		for(int i = 1; i < upLevel + 1; i++){
			costSum += costAt(i-1) / 2L;
		}
		
		return costSum * count.get();
	}
	/**
	 * Returns the Cost of a single upgrade from the current level.
	 */
	public long getNextCost(){
		return costAt(upLevel);
	}
	private long costAt(int level){
		// The power is truncated to long before 1 is added, so level 1 always gives a multiplier
		// of 2, and level 0 gives 1 when the exponent is positive.
		long exponent1Multiplier = (long) Math.pow(level, Balance.COST_EXPONENT) + 1;
		return Balance.UPGRADE_COST.get(getItemId()) * exponent1Multiplier;
	}

	/**
	 * Required player LEVEL to equip Item.
	 * @return integer value of the level.
	 */
	public int getRequiredLevel() {
		// The required level rises by one for every levelStep upgrades. For example, offset 5,
		// step 3 and upLevel 7 give 5 + floor(7/3) = 7.
		int levelDependsOnUpgradeLevel = MathUtils.floor((float)upLevel / quality.levelStep);
		return quality.levelOffset + levelDependsOnUpgradeLevel;
	}
	
	public String getSlotName(){
		return definition.category;
	}
	
	public String getCostText(){ return "" + getUpgradeCost(); 		}
	public String getNextCostText(){ return "" + getNextCost();		}
	public String getRequiredLevelText(){ return ""+getRequiredLevel(); }
	public String getChanceText(){ return getUpgradeChance() +"%"; }
	public Color getUiColor(){ return quality.uiColor; }
	public Color getDropColor(){ return quality.dropColor; }
	public String getShortName(){ return quality.shortName; }
	public String getLevelText(){
		// Empty at level 0, so the UI shows no "+0".
		return upLevel > 0 ? "+" + upLevel : "";
	}
	public String getTitle(){
		return definition.name;
	}
	public String getTitleWithQuality(){
		String title = definition.name + "";
		if(!quality.shortName.isEmpty()){
			title += " (" + quality.shortName + ")";
		}
		return title;
	}
	public String getLevelTextAlt(){
		return upLevel > 0 ? "+" + upLevel : "";
	}
	public String getIcon(){
		return definition.icon;
	}
	public OrderedMap<String, String> getDescriptionMap(){
		return definition.stringAttributes;
	}
	
	/**
	 * Only entries in allStats whose key starts with the "ps_" prefix are returned, in map order.
	 */
	public Array<Stat> getProceduralStats(){
		Array<Stat> stats = new Array<>();
		
		for(ObjectMap.Entry<String, Stat> entry : getStats()){
			if(entry.key.startsWith(procStatPrefix)){
				stats.add(entry.value);
			}
		}
		
		return stats;
	}
	
	public long getUnlockCost(){
		// Keyed by the definition's level field, the same key getItemId returns; items with no
		// table entry cost 0 to unlock.
		return Balance.UNLOCK_COST.containsKey(definition.level) 
				? Balance.UNLOCK_COST.get(definition.level) : 0L;
	}
	
	public String getFlavorText(){
		return definition.behavior;
	}
	public int getCountInt(){
		// Narrows the long count to int.
		return (int)count.get();
	}
	
	public boolean isMaterial(){
		return getSlotName().equals(materialKey);
	}
	public boolean isWeapon(){
		return getSlotName().equals(weaponKey);
	}
	public String getCountText(){
		// Left blank for a single item so no "1" is shown.
		return count.get() > 1 ? count.get() + "" : "";
	}
	
	public int getItemId(){
		return definition.level;
	}
	
	/**
	 * Adds Count to the existing Count. 
	 * "Count" refers to how many copies of the
	 * Item that are packaged into this ThingModel
	 */
	public void addCount(int amount){
		count.add(amount);
	}
	public void removeCount(int amount){
		count.remove(amount);
	}
	public void subtractCount(int amount){
		count.add(-amount);
	}
	
	public boolean hasAllStats(){
		// True only when all three stats are present; damage is not checked.
		return hasStat(StatIds.ammoKey)
		       && hasStat(StatIds.shotDelayKey)
			   && hasStat(StatIds.reloadDelayKey);
	}
		public float getTotalStatValue(){
			return getStatValue(upLevel);
		}
		/**
		 * @param testLevel is used to 
		 * 	evaluate the Power rating
		 * 	at any level.
		 */
		public float getStatValue(int testLevel){
			// Only damage is evaluated at testLevel. Ammo, shot delay and reload delay always use
			// their level-0 values, and RatioMath.saturate combines the four.
			return RatioMath.saturate(sumStat(StatIds.damageKey, testLevel), 
									  sumStatAtLevel0(StatIds.ammoKey),
									  sumStatAtLevel0(StatIds.shotDelayKey),
									  sumStatAtLevel0(StatIds.reloadDelayKey));
		}
		
		private float sumStat(String statKey, int level){
			// Matches on stat.name rather than the map key and returns the value of the first
			// FLAT-typed match, not a total; returns 0 when nothing matches.
			for(Stat stat: allStats.values()){
				if(stat.name.equals(statKey) && stat.type == Stat.FLAT){
					return stat.valueAt(level);
				}
			}
			return 0;
		}
		private float sumStatAtLevel0(String statKey){
			return sumStat(statKey, 0);
		}
	
	public CatalogItem getDefinition(){
		return definition;
	}
	public static ThingModel create(String itemId, String qualityCode){
		// load must come first, because it sets id and the definition that the later steps and
		// getters depend on.
		ThingModel item = new ThingModel();
		item.load(itemId);
		item.setQuality(qualityCode);
		return item;
	}
	
	public static ThingModel create(String itemId, 
									String qualityCode, 
									OrderedMap<String,Stat> stats){
		ThingModel item = new ThingModel();
		item.load(itemId);
		item.setQuality(qualityCode);
		item.addStats(stats);
		return item;
	}
	
	/**
	 * @return a new ThingModel loaded with
	 * the same id, quality, and procedural Stats as this one.
	 */
	public ThingModel copy(){
		// Each procedural stat goes through a JSON round trip, giving the copy its own Stat
		// objects. The copy is built by create, so it starts at upLevel 0 with count 1 and empty
		// otherData.
		OrderedMap<String, Stat> statCopies = new OrderedMap<>();
		Json json = new Json();
		for(ObjectMap.Entry<String, Stat> entry : proceduralStats){
			statCopies.put(entry.key, json.fromJson(Stat.class, json.toJson(entry.value)));
		}
		return create(getId(), 
				      	  quality.shortName,
				      	  statCopies);
	}
	
	/**
	 * Puts non-primitive data
	 * into this model.
	 */
	public void putData(String dataId, Object data){
		otherData.put(dataId, data);
	}
	/**
	 * Gets non-primitive data
	 * in this model.
	 */
	public Object getData(String dataId){
		// Returns null for an unknown id.
		return otherData.containsKey(dataId) == true
				? otherData.get(dataId) : null;
	}
	
	private void load(String id){
		this.id = id;
		// Only allStats receives the definition's stats; proceduralStats is left as it is, so
		// definition stats are never written out.
		definition = DataRegistry.copy(CatalogItem.class, id);
		allStats.putAll(definition.stats);
	}
	@Override
	public void read(Json json, JsonValue jsonData) {
		// super.read sets id and upLevel, and load needs id.
		super.read(json, jsonData);
		load(id);
		
		if(jsonData.has(proceduralStatsKey)){
			JsonValue procStats = jsonData.get(proceduralStatsKey);
			Iterator<JsonValue> iter = procStats.iterator();
			while(iter.hasNext()){
				JsonValue toFix = iter.next();
				// Each stat entry passes through GameUtils.removeClassField before the map is read
				// with Stat as the value type.
				GameUtils.removeClassField(toFix);
			}
			addStats(json.readValue(OrderedMap.class, 
					Stat.class, procStats));
		}
		
		// The quality and count keys are read without a has check, while proceduralStats and
		// otherData are optional.
		quality.setQuality(jsonData.get(qualityKey).asString());
		count = json.readValue(ItemCount.class, jsonData.get(countKey));
		if(jsonData.has(otherDataKey)){
			otherData = json.readValue(ObjectMap.class, 
									jsonData.get(otherDataKey));
		}
		// read assigns upLevel directly instead of calling setUpLevel, so this call is what gives
		// every stat, from the definition and the procedural map, the restored level.
		refreshStatLevels();
	}

	@Override
	public void write(Json json) {
		super.write(json);
		json.writeValue(proceduralStatsKey, proceduralStats);
		// Only the code string is stored; read rebuilds the whole quality from it through
		// setQuality.
		json.writeValue(qualityKey, quality.shortName);
		
		json.writeValue(countKey, count);
		json.writeValue(otherDataKey, otherData);
	}

	@Override
	public String toString() {
		return "ThingModel{" +
				"wrapper=" + definition +
				", allStats=" + allStats +
				", proceduralStats=" + proceduralStats +
				", quality=" + quality +
				", count=" + count +
				'}';
	}
}

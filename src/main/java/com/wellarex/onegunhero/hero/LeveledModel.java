package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;

/**
 * <p> A wrapper for a Definition that changes
 * as it levels up. When the level changes with
 * {@link #levelUp()} and {@link #levelDown()},
 * its Stats update with the new level's values.
 * </p>
 */
public class LeveledModel extends Identifiable implements Json.Serializable {
	protected int upLevel = 0;
	public int getUpLevel() {
		return upLevel;
	}
	
	/**
	 * No clamping here. The value is stored as given and stats are refreshed.
	 */
	public void setUpLevel(int upLevel) {
		this.upLevel = upLevel;
		refreshStatLevels();
	}
	public void levelUp(){
		// Clamped to 0..getMaxLevel(), so at max this leaves the level unchanged.
		setUpLevel(MathUtils.clamp(upLevel + 1, 0, getMaxLevel()));
	}
	public void levelDown(){
		// No lower bound. Callers must check upLevel > 0 first.
		int newLevel = upLevel - 1;
		setUpLevel(newLevel); 
	}
	public boolean tryUpgrade(){
		// Returns false without changing the level when canUpgrade is false.
		if(!canUpgrade()){
			return false;
		}
		levelUp();
		return true;
	}
	public void reset(){
		setUpLevel(0);
	}
	public boolean canUpgrade(){
		return upLevel < getMaxLevel();
	}
	public boolean isMaxed(){
		return upLevel >= getMaxLevel();
	}
	
	public String describeLevel(){
		return upLevel + "/" + getMaxLevel(); 
	}
	public int getMaxLevel(){
		// Zero, so a base model can never upgrade.
		return 0;
	};
	public String getFullText() {
		String statText = "";
		for(ObjectMap.Entry<String, Stat> statEntry : getStats()){
			if(statEntry.value.hidden == true){ 
				continue;
			}
			statText += statEntry.value.changeText() + "\n";
		}
		return statText;
	}
	
	public String getNameText(){
		String statText = "";
		for(ObjectMap.Entry<String, Stat> statEntry : getStats()){
			if(statEntry.value.hidden == true){ 
				continue;
			}
			statText += statEntry.value.describeCurrent() + "\n";
		}
		return statText;
	}
	
	public OrderedMap<String, Stat> getStats(){
		// Subclasses must override this. refreshStatLevels, hasStat, getStat, getFullText and
		// getNameText all use the result without a null check.
		return null;
	}
	/**
	 * <p>Sets the Stats' levels to
	 * the current {@link #upLevel value}.</p>
	 */
	protected void refreshStatLevels(){
		for(Stat stat : getStats().values()){
			stat.level = upLevel;
		}
	}
	
	@Override
	public void write(Json json) {
		json.writeValue("id", id);
		json.writeValue("upLevel", upLevel);
	}
	@Override
	public void read(Json json, JsonValue jsonData) {
		id = jsonData.get("id").asString();
		// Assigned without refreshStatLevels, since stats may not exist yet. A subclass must
		// refresh after loading them, as ThingModel.read does.
		upLevel = jsonData.get("upLevel").asInt();
	}
	public boolean hasStat(String statName){
		return getStats().containsKey(statName);
	}
	
	/**
	 * Get the Stat by the name provided if the model
	 * has a Stat with the name. Returns null otherwise.
	 */
	public Stat getStat(String statName) {
		Stat stat = null;
		if(hasStat(statName)){
			stat = getStats().get(statName);
		}
		return stat;
	}
	
}

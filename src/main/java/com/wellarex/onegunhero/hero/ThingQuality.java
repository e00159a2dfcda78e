/*
 * Turns a one-letter quality code into the upgrade chance, level cap, level-requirement, rollback
 * and color settings an item uses, taking the values from Balance and Palette. setQuality fills
 * these fields, and reading from JSON passes a plain string value to it.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.util.Palette;
import com.wellarex.onegunhero.levels.Balance;

public class ThingQuality implements Json.Serializable {
	/**
	 * The four codes isValidCode accepts; the false argument makes contains compare with equals
	 * rather than identity.
	 */
	private static Array<String> QUALITY_CODES = new Array<>();
	static {
		QUALITY_CODES.add("B");
		QUALITY_CODES.add("A");
		QUALITY_CODES.add("S");
		QUALITY_CODES.add("R");
	}
	public static boolean isValidCode(String str){
		return QUALITY_CODES.contains(str, false);
	}
	
	public int chanceStep;
	/**
	 * ThingModel uses this as the maximum upgrade level.
	 */
	public int chanceOffset;
	public int baseChance;
	
	//Level Requirement Stuff
	public int levelOffset;
	/**
	 * Number of upgrade levels per one-point rise in the required player level.
	 */
	public int levelStep;
	public int rollbackChance;
	public Color uiColor;
	public Color dropColor;
	public String shortName = "";
	
	/**
	 * Writes nothing, because ThingModel saves only shortName.
	 */
	@Override
	public void write(Json json) {
				
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		setQuality(jsonData.asString());
	}
	
	/**
	 * baseChance and levelOffset are the same for every code. Any code other than A, S or R,
	 * including an empty one, gets the B settings, while shortName still keeps the given string.
	 */
	public ThingQuality setQuality(String shortName){
		this.shortName = shortName;
		baseChance = Balance.BASE_CHANCE;
		levelOffset = Balance.LEVEL_OFFSET;
		if(shortName.equals("A")){
			chanceStep = Balance.A_CHANCE_STEP;
			chanceOffset = Balance.A_MAX_LEVEL;
			levelStep = Balance.A_LEVEL_STEP;
			rollbackChance = Balance.A_ROLLBACK_CHANCE;
			
			uiColor = Palette.cream;
			dropColor = Palette.apricot;
		} else if(shortName.equals("S")){
			chanceStep = Balance.S_CHANCE_STEP;
			chanceOffset = Balance.S_MAX_LEVEL;
			levelStep = Balance.S_LEVEL_STEP;
			rollbackChance = Balance.S_ROLLBACK_CHANCE;
			
			uiColor = Palette.lavender;
			dropColor = Palette.pink;
		} else if(shortName.equals("R")){
			chanceStep = Balance.R_CHANCE_STEP;
			chanceOffset = Balance.R_MAX_LEVEL;
			levelStep = Balance.R_LEVEL_STEP;
			rollbackChance = Balance.R_ROLLBACK_CHANCE;
			
			uiColor = Palette.dustyRose;
			dropColor = Palette.salmon;
		} else {
			chanceStep = Balance.B_CHANCE_STEP;
			chanceOffset = Balance.B_MAX_LEVEL;
			levelStep = Balance.B_LEVEL_STEP;
			rollbackChance = Balance.B_ROLLBACK_CHANCE;
			
			uiColor = Palette.white;
			dropColor = Palette.whiteAlt;
		}
		return this;
	}
	
	@Override
	public String toString() {
		return "ThingQuality{" +
				"chanceStep=" + chanceStep +
				", rollbackChance=" + rollbackChance +
				", uiColor=" + uiColor +
				", dropColor=" + dropColor +
				", shortName='" + shortName + '\'' +
				'}';
	}
}

/*
 * Fills the equipment catalog with seventeen items, all of which go into the boots slot. A single
 * override of setRegistry first runs the base setup. It then works block by block: each block puts
 * entries into the inherited statModifiers and skillModifiers maps and calls registerItem, which
 * receives those same two maps together with the shared stringAttributes and floatAttributes.
 * Because the maps are shared, every put for an item must come before that item's registerItem
 * call. This code never clears the maps itself, so what each item keeps from earlier blocks
 * depends on how registerItem treats them.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.ItemNames;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

/**
 * Declares no fields of its own; every map and the registerItem method used below come from
 * CatalogBase.
 */
public class BootsConfig extends CatalogBase {
	/**
	 * Registers every boots item when the base class is handed its registry map. Each block
	 * follows one pattern. Stat rolls are keyed by a StatIds constant and passive skills by a
	 * "ps_" string. Then registerItem gets the item id, display name, an empty string, the boots
	 * slot, an empty Stat array, another empty string, a sprite key, the four maps, a third empty
	 * string and a final integer.
	 */
	@Override
	protected void setRegistry(ObjectMap<String, Object> registry) {
		// Runs the base implementation before any registration, so whatever the base does with the
		// registry happens ahead of every registerItem call below.
		super.setRegistry(registry);
		
		// QualityStat takes the key, an integer, two three-element float arrays and a kind
		// constant. In this file, COMMON entries fill only the first array and PERCENT entries
		// only the second. This ANY entry for hp is the only one that fills both, {2, 100, 2} and
		// {1.0, 10, 0.1}.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[] {2, 100, 2} , new float[] {1.0f, 10, .1f}, QualityStat.ANY));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[] {2, 30, 2} , new float[] {0.0f, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 33, new float[] {1, 2, .2f} , new float[] {0.0f, 0, 0}, QualityStat.COMMON));
		// QualityPassive takes three integers; in every call here the second is below the third,
		// for example 1 and 3 in this entry.
		skillModifiers.put("ps_defense", new QualityPassive(50, 1, 3));
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 3));
		// Only this item takes its display name from ItemNames; all the others pass literal
		// strings. The final integer rises strictly through the list, from 5 here to 220 for the
		// last item.
		registerItem("leather_boots", ItemNames.Armor.Footwear.LeatherBoots.name, "", Equipment.bootsSlot, new Stat[0], "", "b_leather", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 5);
		
		// ObjectMap.put replaces the value stored under a key that is already present. So the
		// moveSpeed put just below swaps out the leather boots entry instead of adding a second
		// one, while dodge is a key the previous block did not use.
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 50, new float[] {0, 0, 0} , new float[] {5.0f, 10, .1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 50, new float[] {1, 2, .2f} , new float[] {0.0f, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_dodge", new QualityPassive(50, 1, 3));
		skillModifiers.put("ps_reload", new QualityPassive(50, 1, 3));
		// Suppose registerItem leaves the maps as they are. Then this call sees hp and defense
		// from leather boots next to the dodge and moveSpeed entries just put, and ps_defense and
		// ps_hp next to ps_dodge and ps_reload.
		registerItem("sox_boots", "Sox", "", Equipment.bootsSlot, new Stat[0], "", "b_sox", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 10);
		
		// Gold and dodge are PERCENT rolls here, while critChance is COMMON with a zero third
		// element in its first array, {1, 3, 0}.
		statModifiers.put(StatIds.goldKey, new QualityStat(StatIds.goldKey, 33, new float[] {0, 0, 0} , new float[] {4.0f, 15, .1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, new float[] {1, 3, 0f} , new float[] {0.0f, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33, new float[] {0, 0, 0} , new float[] {1.0f, 10, .1f}, QualityStat.PERCENT));
		// Replaces the ps_dodge passive put for sox boots, changing its integers from 50, 1, 3 to
		// 33, 2, 3.
		skillModifiers.put("ps_dodge", new QualityPassive(33, 2, 3));
		skillModifiers.put("ps_hp_regen", new QualityPassive(33, 2, 3));
		skillModifiers.put("ps_gold", new QualityPassive(33, 2, 3));
		registerItem("awesome_boots", "Awesome boots", "", Equipment.bootsSlot, new Stat[0], "", "b_awesome", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 15);

		// The xp key is used only here and below it on samurai boots, as a passive rather than a
		// stat.
		statModifiers.put(StatIds.xpKey, new QualityStat(StatIds.xpKey, 33, new float[] {0, 0, 0} , new float[] {8.0f, 12, .1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 33, new float[] {2, 4, .2f} , new float[] {0.0f, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33, new float[] {0, 0, 0} , new float[] {5.0f, 10, .1f}, QualityStat.PERCENT));
		// Replaces the ps_dodge value from awesome boots with an equal set of integers, 33, 2, 3.
		skillModifiers.put("ps_dodge", new QualityPassive(33, 2, 3));
		skillModifiers.put("ps_xp", new QualityPassive(33, 2, 3));
		skillModifiers.put("ps_gold", new QualityPassive(33, 2, 3));
		registerItem("beast_boots", "Beast boots", "", Equipment.bootsSlot, new Stat[0], "", "b_beast", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 20);

		// From this block on, hp and defense are COMMON rolls with much larger first-array values:
		// 150 and 200 for hp here, against 2 and 100 on leather boots.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[] {150, 200, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50, new float[] {120, 150, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(50, 2, 5));
		skillModifiers.put("ps_defense", new QualityPassive(50, 2, 5));
		registerItem("grind_boots", "Grind boots", "", Equipment.bootsSlot, new Stat[0], "", "b_grind", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 40);

		
		// Every stat in this block uses the same integer, 25. That holds for every block except
		// fish boots.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 25, new float[] {200, 300, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 25, new float[] {100, 150, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 25, new float[] {0, 0, 0} , new float[] {5.0f, 10, .1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 25, new float[] {2, 5, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		// ps_cooldown is a passive key that appears only in this block.
		skillModifiers.put("ps_cooldown", new QualityPassive(50, 2, 3));
		skillModifiers.put("ps_dodge", new QualityPassive(50, 2, 4));
		registerItem("gyro_boots", "Gyro", "", Equipment.bootsSlot, new Stat[0], "", "b_gyro", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 70);

		
		// The integer after the key is 20 for all five stats here, the lowest value used in the
		// file.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 20, new float[] {200, 300, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 20, new float[] {120, 170, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 20, new float[] {5, 8, .1f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		// critChance is a PERCENT roll in this block but a COMMON roll on awesome, fish and boats
		// boots, so the filled array switches accordingly.
		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 20, new float[] {0, 0, 0} , new float[] {5, 15, .1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 20, new float[] {0, 0, 0} , new float[] {5, 15, .1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_xp", new QualityPassive(50, 2, 4));
		skillModifiers.put("ps_gold", new QualityPassive(50, 2, 4));
		registerItem("samurai_boots", "Samurai boots", "", Equipment.bootsSlot, new Stat[0], "", "b_samurai", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 80);

		
		// damageKey appears only in this block.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 25, new float[] {2, 4, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 25, new float[] {5, 6, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 25, new float[] {6, 8, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_defense", new QualityPassive(50, 3, 5));
		skillModifiers.put("ps_accuracy", new QualityPassive(50, 3, 5));
		// The passives here are ps_defense and ps_accuracy, both with 3 and 5.
		registerItem("taps_boots", "Taps", "", Equipment.bootsSlot, new Stat[0], "", "b_taps", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 90);	

		// Defense here starts from 130 and 180 in its first array, with a step-like third value of
		// 2 as in the other early COMMON defense rolls.
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50, new float[] {130, 180, 2} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 50, new float[] {6, 8, .1f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_defense", new QualityPassive(50, 4, 5));
		skillModifiers.put("ps_accuracy", new QualityPassive(50, 2, 5));
		// The sprite key is "b_spike_boots", while the ids of the other blocks map to "b_" plus a
		// shorter stem.
		registerItem("spike_boots", "Spike Boots", "", Equipment.bootsSlot, new Stat[0], "", "b_spike_boots", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 100);
		
		
		// From this block on, several hp rolls use 3 or 5 as the third element of the first array
		// instead of 2.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 30, new float[] {250, 350, 3} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 30, new float[] {5, 7, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 30, new float[] {6, 8, .1f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_defense", new QualityPassive(50, 4, 5));
		skillModifiers.put("ps_accuracy", new QualityPassive(50, 4, 5));
		registerItem("sneakers_boots", "Sneakers boots", "", Equipment.bootsSlot, new Stat[0], "", "b_sneakers", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 110);	
		
		
		// mpKey appears only in this block.
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 30, new float[] {100, 120, 3} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 30, new float[] {5, 7, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 30, new float[] {6, 8, .1f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(50, 3, 4));
		skillModifiers.put("ps_defense", new QualityPassive(50, 3, 4));
		registerItem("covers_boots", "Covers", "", Equipment.bootsSlot, new Stat[0], "", "b_covers", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 120);	


		// Unlike the other blocks, the integer after the key differs between the stats here: 30,
		// 33, 30 and 25.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 30, new float[] {300, 350, 3} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, new float[] {1, 3, 0} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 30, new float[] {5, 7, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 25, new float[] {0, 0, 0} , new float[] {5.0f, 10, .1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 3, 4));
		skillModifiers.put("ps_defense", new QualityPassive(50, 3, 4));
		// Fish boots registers with the final integer 140, between covers at 120 and boats at 160.
		registerItem("fish_boots", "Fish boots", "", Equipment.bootsSlot, new Stat[0], "", "b_fish", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 140);	


		// Boats repeat the hp, critChance and dodge keys of fish boots with higher ranges, for
		// example hp {350, 400, 3} against {300, 350, 3}.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[] {350, 400, 3} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, new float[] {1, 3, 0} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33, new float[] {0, 0, 0} , new float[] {6.0f, 11, .1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(50, 3, 5));
		registerItem("boats_boots", "Boats", "", Equipment.bootsSlot, new Stat[0], "", "b_boats", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 160);	


		// Hp here uses a third element of 5, and the range of 410 to 460 is above every earlier hp
		// roll.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 25, new float[] {410, 460, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 25, new float[] {5, 7, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 25, new float[] {6, 9, .2f} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 25, new float[] {0, 0, 0} , new float[] {6.0f, 12, .1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 3, 6));
		skillModifiers.put("ps_defense", new QualityPassive(50, 3, 6));
		registerItem("heels_boots", "Heels", "", Equipment.bootsSlot, new Stat[0], "", "b_heels", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 190);	


		// The two passives share a lower value of 4 but differ in the upper one, 7 for hp and 8
		// for defense.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[] {470, 520, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50, new float[] {300, 400, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(50, 4, 7));
		skillModifiers.put("ps_defense", new QualityPassive(50, 4, 8));
		registerItem("metal_boots", "Metal boots", "", Equipment.bootsSlot, new Stat[0], "", "b_metal", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 200);	


		// petKey first appears in this block, as a PERCENT roll, and again in the last block.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[] {520, 570, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[] {300, 500, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.petKey, new QualityStat(StatIds.petKey, 33, new float[] {0, 0, 0} , new float[] {5f, 8, .1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(33, 4, 8));
		skillModifiers.put("ps_defense", new QualityPassive(33, 4, 9));
		// The sprite key "b_noncomfomist" does not follow the id, unlike the other blocks, so
		// changing the id and the sprite key must be done separately.
		registerItem("wtf_boots", "Wtf boots", "", Equipment.bootsSlot, new Stat[0], "", "b_noncomfomist", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 210);	


		// The last block raises the hp, defense and pet ranges above those of wtf boots, and its
		// passive upper values, 9 and 10, are the highest in the file.
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[] {600, 650, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[] {400, 500, 5} , new float[] {0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.petKey, new QualityStat(StatIds.petKey, 33, new float[] {0, 0, 0} , new float[] {6f, 9, .1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 5, 9));
		skillModifiers.put("ps_defense", new QualityPassive(50, 5, 10));
		// Last registration; its final integer, 220, is the highest in the list.
		registerItem("unts_boots", "Unts", "", Equipment.bootsSlot, new Stat[0], "", "b_unts", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 220);	
	}
}

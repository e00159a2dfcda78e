/*
 * Builds the ring items: setRegistry first passes the registry to the base class, then for each
 * ring fills the inherited statModifiers and skillModifiers maps with QualityStat and
 * QualityPassive entries and hands them, with the inherited string and float attribute maps, to
 * registerItem. Each registerItem call also gets an id, a display name, Equipment.ringSlot, an
 * empty Stat array, an r_ identifier and a trailing integer. The maps are shared by every ring and
 * this method only puts into them, so an entry stays in place for later calls until the same key
 * is put again, unless registerItem resets the maps itself. The trailing integers rise in source
 * order from 5 to 210, with the first ring and the last two given 1.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

/**
 * Holds ring-slot items only, because every registerItem call here passes Equipment.ringSlot.
 */
public class RingCatalog extends CatalogBase {
	
	public RingCatalog() {
		super();
	}
	
	/**
	 * Order matters: each ring's puts come before its own registerItem call, so the maps hold that
	 * ring's values at the moment of the call.
	 */
	@Override
	protected void setRegistry(ObjectMap<String, Object> registry) {
		
		// Runs before the first registerItem, so whatever the base class does with the registry is
		// done before any ring is registered.
		super.setRegistry(registry);
		
		// Wedlock Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{1, 10, 1}, new float[]{3, 10, 0.1f}, QualityStat.ANY));
		// Every three-element array in this file that is not all zeros has its first element no
		// larger than its second, negatives included. ANY entries such as these fill both arrays,
		// COMMON entries zero the second array and PERCENT entries zero the first.
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 33, new float[]{1, 5, 1}, new float[]{5, 10, 0.1f}, QualityStat.ANY));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{1, 10, 1}, new float[]{1, 5, 0.1f}, QualityStat.ANY));
		
		// No skillModifiers.put has run yet in this method, so the Wedlock ring passes that map
		// with no entries added here.
		registerItem("wedlock_ring", "Wedlock ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_wedlock", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 1);
		
		// Simple Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{5, 100, 2}, new float[]{1, 10, 0.1f}, QualityStat.ANY));
		// ObjectMap.put on an existing key replaces its value, so this line and the hp and defense
		// puts around it overwrite all three Wedlock stat entries.
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 30, new float[]{10, 50, 2}, new float[]{3, 10, 0.1f}, QualityStat.ANY));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 20, new float[]{3, 30, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// QualityPassive gets three integers, and in every call in this file the second is no
		// larger than the third, as with 1 and 2 here.
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
		skillModifiers.put("ps_hp_regen", new QualityPassive(50, 1, 2));
		
		registerItem("simple_ring", "Simple ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_simple", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 5);
		
		// Bear Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{8, 10, 0.1f}, QualityStat.PERCENT));
		// The Bear ring puts no mpKey, so the Simple ring's mpKey entry is still in the map when
		// the Bear ring is registered.
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{40, 60, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, new float[]{3, 10, 0.5f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 2, 3));
		// ps_mp_regen first enters the skill map here, joining ps_hp and ps_hp_regen, which are
		// overwritten rather than removed.
		skillModifiers.put("ps_mp_regen", new QualityPassive(33, 1, 3));
		skillModifiers.put("ps_hp_regen", new QualityPassive(33, 1, 2));
		
		registerItem("bear_ring", "Bear bracelet", "", Equipment.ringSlot, new Stat[]{}, "", "r_bear", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 10);
		
		// Alien Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{8, 10, 0.1f}, QualityStat.PERCENT));
		// The {1, 3, 0} array has non-zero first and second elements but a zero third. The Color
		// ring's mpRegen entry has the same shape.
		statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 33, new float[]{1, 3, 0}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{30, 40, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 2, 3));
		skillModifiers.put("ps_defense", new QualityPassive(33, 2, 3));
		skillModifiers.put("ps_hp_regen", new QualityPassive(33, 2, 3));
		
		// Worked state at this call: the stat map holds hp, defense and hpRegen from this block,
		// mp from the Simple ring and damage from the Bear ring. The skill map holds ps_hp,
		// ps_defense, ps_hp_regen and ps_mp_regen.
		registerItem("alien_ring", "Alien bracelet", "", Equipment.ringSlot, new Stat[]{}, "", "r_alien", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 15);

		// Color Ring
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 50, new float[]{20, 50, 0.5f}, new float[]{5, 10, 0.1f}, QualityStat.ANY));
		// A COMMON entry with a zero second array, beside an ANY mp entry whose arrays are both
		// filled.
		statModifiers.put(StatIds.mpRegenKey, new QualityStat(StatIds.mpRegenKey, 50, new float[]{1, 3, 0}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_mp_regen", new QualityPassive(50, 1, 2));
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
		
		registerItem("color_ring", "Color ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_color", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 20);
		
		// Death Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{-300, -200, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// Paired with the COMMON hp entry above, whose range {-300, -200, 5} is negative but still
		// runs low to high.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 50, new float[]{0, 0, 0}, new float[]{15, 25, 0.1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_accuracy", new QualityPassive(50, 1, 3));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(50, 2, 3));
		
		registerItem("death_ring", "Death ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_deathrider", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 50);
		
		// Eye Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{300, 400, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 33, new float[]{50, 60, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.accuracyKey, new QualityStat(StatIds.accuracyKey, 33, new float[]{0, 0, 0}, new float[]{15, 30, 0.1f}, QualityStat.PERCENT));
		// ps_reload first enters the skill map here, and the Spine ring puts it again later.
		skillModifiers.put("ps_reload", new QualityPassive(50, 2, 4));
		skillModifiers.put("ps_hp_regen", new QualityPassive(50, 3, 5));
		
		registerItem("eye_ring", "Eye ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_eye", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 60);
		
		// Leaf Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{50, 100, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 50, new float[]{2, 3, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// Both Leaf passives use a second integer of 2, with third integers 6 and 4, so the second
		// stays no larger than the third.
		skillModifiers.put("ps_hp", new QualityPassive(50, 2, 6));
		skillModifiers.put("ps_hp_regen", new QualityPassive(50, 2, 4));
		
		registerItem("leaf_ring", "Leaf ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_leaf", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 70);
		
		// Princess ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 15, new float[]{150, 250, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// The Princess ring puts seven stat keys, more than any other ring here, all with 15 as
		// the first argument, plus four passives, all with 25 as the first argument.
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 15, new float[]{50, 100, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 15, new float[]{2, 3, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpRegenKey, new QualityStat(StatIds.mpRegenKey, 15, new float[]{3, 4, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 15, new float[]{4, 5, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 15, new float[]{4, 5, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 15, new float[]{0, 0, 0}, new float[]{10, 15, 0.1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 4));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 4));
		skillModifiers.put("ps_hp_regen", new QualityPassive(25, 3, 4));
		skillModifiers.put("ps_mp_regen", new QualityPassive(25, 3, 4));
		
		// The display name keeps a lower-case "ring", as the other rings after the Simple ring do.
		registerItem("princess_ring", "Princess ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_princessgum", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 80);
		
		// Rainbow Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{200, 250, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// Unlike the Princess ring, this block mixes first arguments of 50 and 15 across its stat
		// entries.
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 15, new float[]{70, 120, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 50, new float[]{2, 3, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpRegenKey, new QualityStat(StatIds.mpRegenKey, 15, new float[]{2, 3, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(33, 3, 5));
		
		registerItem("rainbow_ring", "Rainbow ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_rainbow", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 120);
		
		// Wedding Ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{300, 350, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 15, new float[]{80, 130, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 4, 6));
		skillModifiers.put("ps_defense", new QualityPassive(33, 4, 6));
		
		// The Wedding and Plastic rings put the same keys with different numbers, so the next
		// block overwrites every entry set here.
		registerItem("wedding_ring", "Wedding ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_wedding", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 130);
		
		// Plastic ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{350, 400, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 15, new float[]{90, 140, 2}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 4, 5));
		// ps_defense here uses 4 and 6 while ps_hp uses 4 and 5, so the two passives are no longer
		// given identical integers.
		skillModifiers.put("ps_defense", new QualityPassive(33, 4, 6));
		
		registerItem("plastic_ring", "Plastic ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_plastic", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 140);
		
		// Spine ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{360, 410, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 33, new float[]{100, 150, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// Increments of 5 replace the 2 used in the blocks just above. For example, hp runs from
		// 360 to 410.
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{100, 150, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 4, 6));
		skillModifiers.put("ps_defense", new QualityPassive(33, 4, 6));
		skillModifiers.put("ps_reload", new QualityPassive(33, 2, 3));
		
		// Ids end in _ring even where the display name is a bracelet, Spine bone or Watches, so id
		// and name are set separately.
		registerItem("spine_ring", "Spine bone", "", Equipment.ringSlot, new Stat[]{}, "", "r_spinebone", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 150);
		
		// Watches
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 20, new float[]{370, 420, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 20, new float[]{110, 160, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 20, new float[]{110, 160, 5}, new float[]{0, 0, 0}, QualityStat.COMMON));
		// moveSpeed and jump reuse the {5, 6, 0.1f} array, one step above the Princess ring's {4,
		// 5, 0.1f}.
		statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 20, new float[]{5, 6, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		statModifiers.put(StatIds.jumpKey, new QualityStat(StatIds.jumpKey, 20, new float[]{5, 6, 0.1f}, new float[]{0, 0, 0}, QualityStat.COMMON));
		skillModifiers.put("ps_hp", new QualityPassive(33, 4, 6));
		skillModifiers.put("ps_defense", new QualityPassive(33, 4, 6));
		skillModifiers.put("ps_hp_regen", new QualityPassive(33, 1, 2));
		
		registerItem("watches_ring", "Watches", "", Equipment.ringSlot, new Stat[]{}, "", "r_watches", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 180);
		
		// Ghost ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{0, 0, 0}, new float[]{9, 11, 0.1f}, QualityStat.PERCENT));
		// All three Ghost stat entries are PERCENT, so each zeroes its first array and fills the
		// second.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 50, new float[]{0, 0, 0}, new float[]{1, 2, 0.1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33, new float[]{0, 0, 0}, new float[]{10, 20, 0.1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 4, 6));
		skillModifiers.put("ps_defense", new QualityPassive(50, 4, 6));
		
		// The Ghost ring puts no mp key, so the mpKey and other entries from earlier rings are
		// still in the maps at this call.
		registerItem("ghost_ring", "Ghost ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_ghost", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 190);
		
		// Green ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{10, 12, 0.1f}, QualityStat.PERCENT));
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, new float[]{0, 0, 0}, new float[]{2, 3, 0.1f}, QualityStat.PERCENT));
		// Green dodge widens to {10, 25, 0.1f} from the Ghost ring's {10, 20, 0.1f}, while hp and
		// damage move up by one or two.
		statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33, new float[]{0, 0, 0}, new float[]{10, 25, 0.1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 4, 6));
		skillModifiers.put("ps_defense", new QualityPassive(50, 4, 6));
		
		registerItem("green_ring", "Green ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_greenlight", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 200);
		
		// Gum ring
		statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{-13, -12, 0.1f}, QualityStat.PERCENT));
		// Paired with the PERCENT hp entry above, whose range {-13, -12, 0.1f} is negative but
		// kept low to high.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, new float[]{0, 0, 0}, new float[]{16, 26, 0.1f}, QualityStat.PERCENT));
		skillModifiers.put("ps_hp", new QualityPassive(50, 4, 6));
		skillModifiers.put("ps_defense", new QualityPassive(50, 4, 6));
		
		registerItem("gum_ring", "Gum ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_gum", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 210);
		
		// The Step and Stone rings put nothing of their own, so both are registered with the maps
		// exactly as the Gum ring left them, and each has 1 as its trailing integer.
		registerItem("step_ring", "Step bracelet", "", Equipment.ringSlot, new Stat[]{}, "", "r_stepmere", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 1);
		registerItem("stone_ring", "Stone ring", "", Equipment.ringSlot, new Stat[]{}, "", "r_stone", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 1);
	}
}

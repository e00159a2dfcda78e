/*
 * Builds the weapon catalog as literal data. After the base setRegistry call, the method runs one
 * block per weapon. Each block puts entries into four shared maps: string attributes, float
 * attributes, stat modifiers keyed by StatIds constants, and passive skill modifiers keyed by
 * plain strings. It then calls registerItem with the weapon's strings, Equipment.weaponSlot, three
 * hidden flat stats, a behavior string, a w_-prefixed string, the four maps, a key and an integer.
 * The same map objects serve every block and this method never clears them, so a block overwrites
 * only the keys it puts. Every put must come before the registerItem call meant to see it.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.Palette;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

/**
 * Its only shown member is the setRegistry override, and all weapon numbers live there as
 * literals, so adding or retuning a weapon means adding or editing one block in that method.
 */
public class WeaponDefinitions extends CatalogBase{
	
	/**
	 * Registers the weapons in the fixed order written. Each block works as put-then-register:
	 * whatever stringAttributes, floatAttributes, statModifiers and skillModifiers hold when
	 * registerItem runs is what that weapon receives. A key a block does not put keeps the value
	 * an earlier block stored, unless registerItem itself resets the maps.
	 */
	@Override
	public void setRegistry(ObjectMap<String, Object> modifiers) {
		// Runs before any map is written or any item registered. The modifiers argument is used
		// nowhere else in this method, so anything it carries reaches the base class only through
		// this call.
		super.setRegistry(modifiers);
		
		// water_pistol
		stringAttributes.put("useStat0", StatIds.pistolDamageKey);
		// lineColor is put here (cyan) and for laser_pistol, viktor and schoolers_rage (red).
		// ObjectMap.put replaces an existing value, so each of those blocks overrides the color
		// rather than adding a second entry.
		stringAttributes.put("lineColor", Palette.cyanHex);
		// pushForceScaleFactor is 0f in every block that puts it except rocket_launcher, which
		// puts 1F. grenade_launcher and nail_pistol do not put it at all.
		floatAttributes.put("pushForceScaleFactor", 0f);
		    
		// The map key and the QualityStat's first argument are the same StatIds constant; keep
		// them equal when copying a block. Damage entries carry their values in the first array,
		// leave the second array all zeros and pass COMMON. In every weapon the second value of
		// that first array is larger than the first: 25 over 20 here, up to 1100 over 1000 for
		// slingshot.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 
			33, new float[] {20, 25, 2},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// Crit entries mirror the damage layout: zeros in the first array, values in the second,
		// and PERCENT. Every block gives critDamageKey and critChanceKey identical triples, {1,
		// 10, 0.1F} here, and every crit triple ends in 0.1F. Each call allocates its own arrays,
		// so editing one entry's numbers cannot change the other's.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 
			33, new float[] {0, 0, 0},
			new float[] {1, 10, 0.1F}, QualityStat.PERCENT));

		// The three stat puts use distinct keys, so their order does not change what the map
		// holds. All three must still land before this weapon's registerItem call.
		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 
			33, new float[] {0, 0, 0},
			new float[] {1, 10, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
		// Skill keys are plain string literals rather than StatIds constants, so a misspelt key
		// creates a new, separate entry instead of replacing one. Blocks with two passives pass 50
		// or 33 as the first QualityPassive argument; blocks listing four pass 25.
		skillModifiers.put("ps_defense", new QualityPassive(50, 1, 2));
    	    
		// Every createHidden call passes the stat key, Stat.FLAT, a value, then the same 0, 1,
		// true, so only the key and value differ between weapons. Here that gives ammo 10, shot
		// delay 0.2F and reload delay 1F. Every registerItem call passes an empty third argument
		// and Equipment.weaponSlot; the final integer here is 1.
		registerItem("water_pistol", "Water Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 10, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "RifleBehavior", "w_water_pistol", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 1);
		// ---
		
		//pistol
    	stringAttributes.put("useStat0", StatIds.pistolDamageKey);
		// pistol re-puts useStat0 and pushForceScaleFactor with water_pistol's values but does not
		// put lineColor, so the cyan entry stays in stringAttributes unless registerItem removes
		// it.
		floatAttributes.put("pushForceScaleFactor", 0f);
		 
    	// Same layout as water_pistol's damage entry with {25, 30, 2}. put replaces the previous
    	// weapon's value under damageKey instead of adding one.
    	statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 
    			33, new float[] {25, 30, 2},
    			new float[] {0, 0, 0}, QualityStat.COMMON));

    	// Crit triples stay at water_pistol's {1, 10, 0.1F}.
    	statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 
    			33, new float[] {0, 0, 0},
    			new float[] {1, 10, 0.1F}, QualityStat.PERCENT));

    	statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 
    			33, new float[] {0, 0, 0},
    			new float[] {1, 10, 0.1F}, QualityStat.PERCENT));

    	// passive perks
    	skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
    	// Re-puts ps_hp and ps_defense with the same QualityPassive(50, 1, 2), so this weapon's
    	// passive values are written out rather than left over from the block above.
    	skillModifiers.put("ps_defense", new QualityPassive(50, 1, 2));
    	       
		// Compared with water_pistol it differs only in ammo (15 against 10), its strings and the
		// final integer 5. Both pass "RifleBehavior", which seven blocks share.
		registerItem("pistol", "Pistol", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 15, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "RifleBehavior", "w_pistol", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 5);
		// ---
		
		//autopistol
		stringAttributes.put("useStat0", StatIds.pistolDamageKey);
		// autopistol puts neither lineColor nor shot_sound, so both keep whatever earlier blocks
		// left.
		floatAttributes.put("pushForceScaleFactor", 0f);
		    
		// Same damage triple as pistol; only the crit upper values widen from 10 to 20.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {25, 30, 2},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
		skillModifiers.put("ps_defense", new QualityPassive(50, 1, 2));
		    
		// Against pistol, shot delay halves from 0.2F to 0.1F and ammo grows from 15 to 20. The
		// final integer is 10.
		registerItem("autopistol", "Z Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 20, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "RifleBehavior", "w_autopistol", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 10);
		// ---
		
		//autorifle
    	stringAttributes.put("useStat0", StatIds.rifleDamageKey);
    	// autorifle switches useStat0 to rifleDamageKey and is the first block to put shot_sound;
    	// the three blocks above it put none.
    	stringAttributes.put("shot_sound", AssetPaths.autoGunShotSound);
		floatAttributes.put("pushForceScaleFactor", 0f);

		// The damage triple {25, 30, 2} matches pistol and autopistol exactly.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {25, 30, 2},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// {5, 30, 0.1F} is the first crit triple whose lower value is above 1.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {5, 30, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {5, 30, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_headshot_dmg", new QualityPassive(50, 2, 3));
		// Puts ps_headshot_dmg and ps_critical_dmg instead of the hp/defense pair. ps_hp and
		// ps_defense are not removed, so unless registerItem resets skillModifiers they still sit
		// beside the new keys.
		skillModifiers.put("ps_critical_dmg", new QualityPassive(50, 2, 3));
		    
		// Ammo 30, shot delay 0.1F and reload 1F are the same as autorifle_i further down. The
		// final integer is 15.
		registerItem("autorifle", "Auto Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 30, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "RifleBehavior", "w_autorifle", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 15);
		// ---
		
		//grenade_launcher
    	stringAttributes.put("shot_sound", AssetPaths.grenadeLauncherShotSound);
    	// grenade_launcher puts neither useStat0 nor pushForceScaleFactor, so those keep
    	// autorifle's rifleDamageKey and 0f unless the maps are reset. cameraShakeIntensity
    	// appears here for the first time, at 20f.
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {170, 180, 10} raises the triple's third value to 10. Earlier blocks used 2; across the
		// file it ranges from 2 to 25.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {170, 180, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_headshot_dmg", new QualityPassive(50, 1, 2));
		// Same keys as autorifle's passives but with QualityPassive(50, 1, 2) instead of (50, 2,
		// 3).
		skillModifiers.put("ps_critical_dmg", new QualityPassive(50, 1, 2));
		    
		// First block with a behavior other than RifleBehavior. It also has the slowest timing so
		// far: shot delay 0.5F and reload 2F, against 0.2F and 1F before.
		registerItem("grenade_launcher", "G-Launcher", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 8, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "GrenadeLauncherBehavior", "w_grenade_launcher", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 20);
		// ---
		
		//autorifle_i
    	stringAttributes.put("useStat0", StatIds.rifleDamageKey);
    	// Uses autoRifleShotSound where autorifle used autoGunShotSound. It does not put
    	// cameraShakeIntensity, so grenade_launcher's 20f stays unless reset.
    	stringAttributes.put("shot_sound", AssetPaths.autoRifleShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
  
		// {30, 35, 3}: both bounds five above autorifle's, and the third value 3 instead of 2.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {30, 35, 3},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// Crit upper value 35 against autorifle's 30; the lower value stays at 5.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {5, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {5, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
    	skillModifiers.put("ps_headshot_dmg", new QualityPassive(50, 2, 3));
    	// ps_reload is first put here. Later blocks reuse the same literal, so it must be spelt
    	// identically to share the key.
    	skillModifiers.put("ps_reload", new QualityPassive(50, 2, 3));
    	        
		// The hidden stats equal autorifle's. The weapons differ in strings, damage, crit range,
		// passives and the final integer 25.
		registerItem("autorifle_i", "Auto Rifle", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 30, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "RifleBehavior", "w_autorifle_i", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 25);
		// ---
		
		//magnum
    	stringAttributes.put("useStat0", StatIds.pistolDamageKey);
    	// magnum puts cameraShakeIntensity 30f and pushForceScaleFactor 0f; the two keys are
    	// independent, so their order does not matter.
    	floatAttributes.put("cameraShakeIntensity", 30f);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	    
    	// {50, 70, 5} spans 20 between its bounds, wider than any earlier damage range.
    	statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
    			new float[] {50, 70, 5},
    			new float[] {0, 0, 0}, QualityStat.COMMON));
    	
    	// Crit upper value 25, a value scar uses too.
    	statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
    			new float[] {0, 0, 0},
    			new float[] {1, 25, 0.1F}, QualityStat.PERCENT));

    	statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
    			new float[] {0, 0, 0},
    			new float[] {1, 25, 0.1F}, QualityStat.PERCENT));

    	// passive perks
    	skillModifiers.put("ps_headshot_dmg", new QualityPassive(50, 2, 3));
    	// ps_reload gets (50, 2, 4) while ps_headshot_dmg has (50, 2, 3). This is the only block
    	// whose passives differ from one another; every other block gives all its passives the
    	// same three numbers.
    	skillModifiers.put("ps_reload", new QualityPassive(50, 2, 4));
    	        
		// SniperBehavior is shared with sniper_rifle. Magnum pairs ammo 30 with shot delay 0.2F,
		// against sniper_rifle's 10 and 0.4F.
		registerItem("magnum", "Revolver", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 30, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "SniperBehavior", "w_magnum", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 30);
		// ---
		
		//minigun
    	stringAttributes.put("shot_sound", AssetPaths.minigunShotSound);
    	// minigun puts no useStat0, so magnum's pistolDamageKey remains unless registerItem resets
    	// the map.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 30f);
    	
		// {35, 45, 3}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {35, 45, 3},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
		// Returns to ps_hp and ps_defense at (50, 1, 2). Magnum's ps_headshot_dmg and ps_reload
		// entries are not removed by this block.
		skillModifiers.put("ps_defense", new QualityPassive(50, 1, 2));
    	        
		// Ammo 100, matched only by flamethrower and kryogun. Reload is 2F and the final integer
		// 40.
		registerItem("minigun", "Machine Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 100, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "RifleBehavior", "w_minigun", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 40);
		// ---
		
		//shotgun
    	stringAttributes.put("shot_sound", AssetPaths.shotgunShotSound);
    	// shotgun puts shot_sound, push and shake only. useStat0 keeps the earlier value unless
    	// the maps are reset.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 30f);
    	
		// {250, 300, 10}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {250, 300, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 1, 2));
		skillModifiers.put("ps_defense", new QualityPassive(50, 1, 2));
    	        
		// ShotgunBehavior is shared with autoshotgun. Only autoshotgun adds shootMaxLen, rayCount
		// and deltaAngle; this block puts none of them.
		registerItem("shotgun", "Shotgun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 12, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.4F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "ShotgunBehavior", "w_shotgun", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 50);
		// ---
		
		//sniper_rifle
    	stringAttributes.put("useStat0", StatIds.rifleDamageKey);
    	// sniper_rifle sets useStat0 back to rifleDamageKey after the blocks above left it
    	// untouched.
    	stringAttributes.put("shot_sound", AssetPaths.sniperShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	// 45f, the second largest cameraShakeIntensity after rocket_launcher's 50f.
    	floatAttributes.put("cameraShakeIntensity", 45f);
    	    
		// {350, 400, 15} is identical to pirate_sword's damage triple.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {350, 400, 15},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_critical_dmg", new QualityPassive(33, 2, 4));
		// Passives at QualityPassive(33, 2, 4); only this block and flamethrower use 33.
		skillModifiers.put("ps_headshot_dmg", new QualityPassive(33, 2, 4));

		// Ammo 10 with shot delay 0.4F and reload 2F; the final integer is 60.
		registerItem("sniper_rifle", "Sniper Rifle", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 10, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.4F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "SniperBehavior", "w_sniper_rifle", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 60);
		// ---
		
		//flamethrower
    	stringAttributes.put("shot_sound", AssetPaths.sprayShotSound);
    	// sprayShotSound is shared with kryogun, whose float attributes are also the same 0f and
    	// 5f.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	// 5f is the smallest shake value, also used by kryogun and nail_pistol.
    	floatAttributes.put("cameraShakeIntensity", 5f);
    	    
		// {40, 50, 5}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {40, 50, 5},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// Crit upper value 15, below every other block except water_pistol and pistol at 10.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 15, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 15, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(33, 2, 4));
		skillModifiers.put("ps_defense", new QualityPassive(33, 2, 4));

		// FlamethrowerBehavior, ammo 100, reload 2F, final integer 70.
		registerItem("flamethrower", "Spitfire", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 100, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "FlamethrowerBehavior", "w_flamethrower", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 70);
		// ---
		
		//laser_pistol
    	stringAttributes.put("useStat0", StatIds.pistolDamageKey);
    	// laser_pistol sets lineColor to red, replacing water_pistol's cyan.
    	stringAttributes.put("lineColor", Palette.redHex);
    	// laserShotSound is shared with plasma_pistol and plazma_rifle.
    	stringAttributes.put("shot_sound", AssetPaths.laserShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	    
    	// {80, 90, 4}.
    	statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {80, 90, 4},
			new float[] {0, 0, 0}, QualityStat.COMMON));

		// {10, 35, 0.1F}: its lower crit value of 10 is higher than any block so far.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {10, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {10, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_headshot_dmg", new QualityPassive(50, 2, 3));
		skillModifiers.put("ps_reload", new QualityPassive(50, 2, 3));
    	        
		// Reload 0.5F appears only here in the table. The other reloads are 2F, 1F, 0.1F, and 0F
		// for pirate_sword.
		registerItem("laser_pistol", "Laser Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 15, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 0.5F, 0, 1, true)
		}, "LaserPistolBehavior", "w_laser_pistol", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 80);
		// ---
		
		//rocket_launcher
    	stringAttributes.put("shot_sound", AssetPaths.rocketShotSound);
    	// 50f is the largest cameraShakeIntensity in the table.
    	floatAttributes.put("cameraShakeIntensity", 50f);
    	// cameraShakeDuration is put only here. No later block re-puts it, so unless registerItem
    	// resets floatAttributes, the 2F stays present for every weapon registered after this one.
    	floatAttributes.put("cameraShakeDuration", 2F);
    	// 1F is the only nonzero pushForceScaleFactor. kryogun, the next block, puts 0f again.
    	floatAttributes.put("pushForceScaleFactor", 1F);
    	    
    	// {500, 550, 25}; its third value of 25 is the largest of any damage triple.
    	statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
    			new float[] {500, 550, 25},
    			new float[] {0, 0, 0}, QualityStat.COMMON));
    	
    	statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
    			new float[] {0, 0, 0},
    			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

    	statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
    			new float[] {0, 0, 0},
    			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));
    	 
    	// passive perks
    	skillModifiers.put("ps_reload", new QualityPassive(50, 2, 3));
    	skillModifiers.put("ps_critical_dmg", new QualityPassive(50, 2, 3));
    	        
		// Ammo 10, shot delay 0.5F and reload 2F; the final integer is 90.
		registerItem("rocket_launcher", "R-Launcher", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 10, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "RocketLauncherBehavior", "w_rocket_launcher", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 90);
		// ---

		//kryogun
    	stringAttributes.put("shot_sound", AssetPaths.sprayShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 5f);
    	
		// {90, 100, 4}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {90, 100, 4},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(33, 2, 4));
		skillModifiers.put("ps_defense", new QualityPassive(33, 2, 4));
    	        
		// KryogunBehavior, ammo 100, final integer 100.
		registerItem("kryogun", "Kryo Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 100, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "KryogunBehavior", "w_kryogun", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 100);
		// ---
		
		//scar
    	stringAttributes.put("shot_sound", AssetPaths.autoGunShotSound);
    	// autoGunShotSound is shared with autorifle.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {110, 120, 4}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {110, 120, 4},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 25, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 25, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_reload", new QualityPassive(50, 2, 3));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(50, 2, 3));
    	        
		// Ammo 50 with shot delay 0.1F and reload 1F; the final integer is 110.
		registerItem("scar", "White Rifle", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 50, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "ScarBehaviour", "w_scar", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 110);
		// ---
		
		//pony_gun
    	stringAttributes.put("shot_sound", AssetPaths.ponyGunShotSound);
    	// pony_gun puts no lineColor, so laser_pistol's red stays in the map unless reset.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	    
		// {220, 230, 10}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {220, 230, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 2, 3));
		// ps_accuracy is first put here and appears again only in bow.
		skillModifiers.put("ps_accuracy", new QualityPassive(50, 2, 3));
		
		// The sprite string w_ponygun and the first argument pony_gun are passed separately, so
		// one is not derived from the other; the same holds for w_plazma_pistol, w_loaf and
		// w_1001liessword.
		registerItem("pony_gun", "Pony Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 50, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "PonyGunBehaviour", "w_ponygun", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 120);
		// ---
		
		//bow
    	stringAttributes.put("shot_sound", AssetPaths.throwShotSound);
    	// throwShotSound is shared with shuriken and breadrang.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	    
		// {160, 180, 4} is below pony_gun's {220, 230, 10}, even though bow's final integer, 130,
		// is higher than pony_gun's 120.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {160, 180, 4},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// {20, 35, 0.1F}, the same as viktor.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {20, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {20, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 3, 4));
		// QualityPassive(50, 3, 4), also used by plasma_pistol.
		skillModifiers.put("ps_accuracy", new QualityPassive(50, 3, 4));
  	        
		registerItem("bow", "Bow", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 50, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "BowBehavior", "w_bow", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 130);
		// ---
			
		//lighting_gun
    	stringAttributes.put("shot_sound", AssetPaths.lightningShotSound);
    	// lighting_gun's float attributes repeat the 0f and 20f pair used by most blocks from here
    	// on.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	    
		// {200, 220, 10}: the same bounds as plasma_pistol, with a third value of 10 instead of 4.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {200, 220, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(50, 2, 3));
		skillModifiers.put("ps_defense", new QualityPassive(50, 2, 3));
		
		// The first argument is spelled lighting_gun and the readable name is Lightning; each is
		// passed exactly as written.
		registerItem("lighting_gun", "Lightning", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 50, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "LightGunBehavior", "w_lighting_gun", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 140);
		// ---
		
		//plasma_pistol
    	stringAttributes.put("useStat0", StatIds.rifleDamageKey);
    	// plasma_pistol uses rifleDamageKey for useStat0, unlike the other pistol-named entries,
    	// which use pistolDamageKey.
    	stringAttributes.put("shot_sound", AssetPaths.laserShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	    
		// {200, 220, 4}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {200, 220, 4},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// {21, 36, 0.1F}, also used by frying_pan and pirate_sword.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {21, 36, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {21, 36, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_critical_dmg", new QualityPassive(50, 3, 4));
		skillModifiers.put("ps_reload", new QualityPassive(50, 3, 4));
  	        
		// PlasmaGunBehavior is shared with plazma_rifle. The final integer is 160.
		registerItem("plasma_pistol", "Plasma Pistol", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 55, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "PlasmaGunBehavior", "w_plazma_pistol", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 160);
		// ---
		
		//viktor
		stringAttributes.put("lineColor", Palette.redHex);
    	// viktorShotSound is put only by this block.
    	stringAttributes.put("shot_sound", AssetPaths.viktorShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	    
		// {240, 250, 5}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {240, 250, 5},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {20, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {20, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		// The first block with four passives. Each uses QualityPassive(25, 3, 5), the pattern all
		// later four-passive blocks follow.
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_reload", new QualityPassive(25, 3, 5));
		
		// ViktorBehavior, ammo 60, final integer 180.
		registerItem("viktor", "Viktor", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 60, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "ViktorBehavior", "w_viktor", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 180);
        // ---
		
		//stale_bread
		stringAttributes.put("shot_sound", AssetPaths.meleeShotSound);
    	// meleeShotSound is shared with frying_pan and pirate_sword.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {900, 960, 20}, second only to slingshot's damage bounds.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {900, 960, 20},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive
		skillModifiers.put("ps_hp", new QualityPassive(50, 2, 3));
		skillModifiers.put("ps_defense", new QualityPassive(50, 2, 3));
		
		// Ammo 1 with reload 0.1F, the same as shuriken, frying_pan and breadrang. It shares
		// PirateSwordBehavior with pirate_sword, and its final integer 1 matches water_pistol and
		// nail_pistol, so that integer is not unique per weapon.
		registerItem("stale_bread", "Stale bread", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 1, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 0.1F, 0, 1, true)
		}, "PirateSwordBehavior", "w_loaf", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 1);
		// ---
		
		//shuriken
    	stringAttributes.put("shot_sound", AssetPaths.throwShotSound);
    	// shuriken puts no lineColor, so viktor's red stays present unless the map is reset.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {270, 320, 4}: a 50-wide range with a third value of only 4.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {270, 320, 4},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		// {15, 25, 0.1F}.
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 25, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 25, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_reload", new QualityPassive(25, 3, 5));

		// ShurikenBehavior is shared with breadrang. The final integer 170 comes before
		// slingshot's 150, so these integers do not follow registration order.
		registerItem("shuriken", "Shuriken", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 1, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 0.1F, 0, 1, true)
		}, "ShurikenBehavior", "w_shuriken", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 170);
		// ---
		
		//slingshot
    	stringAttributes.put("shot_sound", AssetPaths.slingshotShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	    
		// {1000, 1100, 20} is the highest damage triple in the table.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {1000, 1100, 20},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {1, 20, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		// slingshot is the only four-passive block with ps_headshot_dmg; the others pair
		// ps_critical_dmg with ps_reload.
		skillModifiers.put("ps_headshot_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		
		// Ammo 14 with shot delay 0.5F and reload 2F; SlingshotBehavior appears only here.
		registerItem("slingshot", "Slingshot", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 14, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "SlingshotBehavior", "w_slingshot", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 150);
		// ---
		
		//nail_pistol
    	stringAttributes.put("useStat0", StatIds.pistolDamageKey);
    	// nail_pistol puts only useStat0 and cameraShakeIntensity. Its shot_sound,
    	// pushForceScaleFactor, damage and crit entries and all four passives are whatever
    	// slingshot left in the maps, unless registerItem resets them.
    	floatAttributes.put("cameraShakeIntensity", 5f);
    	    
		// Passes an empty string where every other call passes StatIds.damageKey. The final
		// integer is 1.
		registerItem("nail_pistol", "Nail Gun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 30, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "RifleBehavior", "w_nail_pistol", stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 1);
		// ---
		
		//frying_pan
    	stringAttributes.put("shot_sound", AssetPaths.meleeShotSound);
    	// frying_pan re-puts meleeShotSound; the previous block put no shot_sound of its own.
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	    
		// {200, 250, 10}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {200, 250, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {21, 36, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {21, 36, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		
		// MeleeWeaponBehavior appears only here. The final integer 30 equals magnum's.
		registerItem("frying_pan", "Frying pan", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 1, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 0.1F, 0, 1, true)
		}, "MeleeWeaponBehavior", "w_frying_pan", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 30);
		// ---
		
		//pirate_sword
    	stringAttributes.put("shot_sound", AssetPaths.meleeShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {350, 400, 15}, identical to sniper_rifle.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {350, 400, 15},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {21, 36, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {21, 36, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		
		// Reload 0F is the only zero value among the hidden stats. The sprite string is
		// w_1001liessword.
		registerItem("pirate_sword", "1001 lies sword", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 1, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 0F, 0, 1, true)
		}, "PirateSwordBehavior", "w_1001liessword", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 80);
		// ---
		
		//autoshotgun
    	stringAttributes.put("shot_sound", AssetPaths.shotgunShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	// autoshotgun repeats shotgun's shake value of 30f.
    	floatAttributes.put("cameraShakeIntensity", 30f);
    	// shootMaxLen, rayCount and deltaAngle are put only in this block, and later blocks do not
    	// re-put them. Unless floatAttributes is reset, plazma_rifle, breadrang and schoolers_rage
    	// still carry them.
    	floatAttributes.put("shootMaxLen", 900F);
    	// The count goes in as 6F because floatAttributes takes float values like every other
    	// entry here.
    	floatAttributes.put("rayCount", 6F);
    	floatAttributes.put("deltaAngle", 2F);
    	
		// {700, 750, 15}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {700, 750, 15},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_reload", new QualityPassive(25, 3, 5));
		
		// Against shotgun, shot delay halves from 0.4F to 0.2F and ammo rises from 12 to 20; the
		// final integer is 190.
		registerItem("autoshotgun", "Tactic Shotgun", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 20, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.2F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 2F, 0, 1, true)
		}, "ShotgunBehavior", "w_autoshotgun", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 190);
		// ---
		
		//plazma_rifle
    	stringAttributes.put("useStat0", StatIds.rifleDamageKey);
    	// Sets useStat0 to rifleDamageKey again. Its shot sound matches laser_pistol and
    	// plasma_pistol.
    	stringAttributes.put("shot_sound", AssetPaths.laserShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	    
		// {280, 300, 7}; the third value 7 appears nowhere else.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {280, 300, 7},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_reload", new QualityPassive(25, 3, 5));
		
		// Ammo 65 with shot delay 0.1F and reload 1F; the final integer is 200.
		registerItem("plazma_rifle", "Plazma Rifle", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 65, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "PlasmaGunBehavior", "w_plazma_rifle", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 200);
		// ---
		
		//breadrang
    	stringAttributes.put("shot_sound", AssetPaths.throwShotSound);
    	// fly_skeleton is put only here and takes a literal path string rather than an AssetPaths
    	// constant.
    	stringAttributes.put("fly_skeleton", "skeletons/weapon/breadrang_fly");
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {500, 520, 10}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {500, 520, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_reload", new QualityPassive(25, 3, 5));
		
		// Reuses ShurikenBehavior with shuriken's ammo 1, shot delay 0.5F and reload 0.1F.
		registerItem("breadrang", "Breadrang", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 1, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.5F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 0.1F, 0, 1, true)
		}, "ShurikenBehavior", "w_breadrang", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 210);
		// ---
		
		//schoolers_rage
		stringAttributes.put("lineColor", Palette.redHex);
    	// laserSightShotSound is put only by this block, which also re-puts the red lineColor.
    	stringAttributes.put("shot_sound", AssetPaths.laserSightShotSound);
    	floatAttributes.put("pushForceScaleFactor", 0f);
    	floatAttributes.put("cameraShakeIntensity", 20f);
    	
		// {300, 310, 10}.
		statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, 
			new float[] {300, 310, 10},
			new float[] {0, 0, 0}, QualityStat.COMMON));
		
		statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33, 
			new float[] {0, 0, 0},
			new float[] {15, 35, 0.1F}, QualityStat.PERCENT));

		// passive perks
		skillModifiers.put("ps_hp", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_defense", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_critical_dmg", new QualityPassive(25, 3, 5));
		skillModifiers.put("ps_reload", new QualityPassive(25, 3, 5));
		
		// SchoolersRageBehavior with ammo 70. Its final integer 220 is the largest in the table,
		// and this is the last registerItem call, so it sees every entry the maps still hold.
		registerItem("schoolers_rage", "Laser Sight", "", Equipment.weaponSlot, new Stat[] {
			Stat.createHidden(StatIds.ammoKey, Stat.FLAT, 70, 0, 1, true),
			Stat.createHidden(StatIds.shotDelayKey, Stat.FLAT, 0.1F, 0, 1, true),
			Stat.createHidden(StatIds.reloadDelayKey, Stat.FLAT, 1F, 0, 1, true)
		}, "SchoolersRageBehavior", "w_schoolers_rage", stringAttributes, floatAttributes, statModifiers, skillModifiers, StatIds.damageKey, 220);
		// ---
	}

}

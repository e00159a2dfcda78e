/*
 * Models the player character. Race and class data from DataRegistry seed one Stats object. Bought
 * upgrades, learned passive skills and equipped items then each add a modifier group to it under
 * their own key, so max HP, damage, defense and speed are all read back as Stats totals. Any equip
 * or unequip re-runs the passive skill pass, because a stat total can raise a skill's bonus level.
 * Swapping and selecting weapons remove the other weapon slot's group, so only the chosen weapon
 * counts. HP, MP, XP, point and equipment changes are pushed to registered HeroListener objects,
 * and saving stores only ids and levels, which read turns back into full state through load.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.StatMaps;
import com.wellarex.onegunhero.levels.Stats;
import com.wellarex.onegunhero.levels.models.ClassData;
import com.wellarex.onegunhero.levels.models.HeroProfile;
import com.wellarex.onegunhero.shape.SpriteNames;
import com.wellarex.onegunhero.util.GameUtils;

/**
 * This {@link Hero} class is used to represent the player character.
 * Aggregates skills, equipment and upgrades
 * and notifies listeners about changes of the Hero
 */
public class Hero implements Json.Serializable {
  /**
   * Field names used by write and read; FIRST_WEAPON_KEY and HERO_SKIN_KEY are optional on read,
   * so saves without them keep the field defaults.
   */
  static String CLASS_ID_KEY = "classId";
  static String RACE_ID_KEY = "raceId";
  static String LEVEL_KEY = "level";
  static String XP_KEY = "xp";
  static String EQUIPMENT_KEY = "equipment";
  static String PASSIVE_SKILLS_KEY = "passiveSkills";
  static String ACTIVE_SKILLS_KEY = "activeSkills";
  static String DAMAGE_UPGRADE_KEY = "damageUpgrade";
  static String HP_UPGRADE_KEY = "hpUpgrade";
  static String MP_UPGRADE_KEY = "mpUpgrade";
  /**
   * Key looked up in a weapon's description map; its value names the stat whose percent bonus
   * scales weapon damage in getWeaponDamageBonus.
   */
  static String USE_STAT_KEY = "useStat0";
  /**
   * Modifier-group key under which the upgradeBonus map is registered in stats.
   */
  static String UPGRADE_BONUS_KEY = "upgradeBonus";
  static String FIRST_WEAPON_KEY = "FIRST_WEAPON";
  static String HERO_SKIN_KEY = "HERO_SKIN";
  /**
   * Count of 100-point defense steps that bounds the series part of defenseReduction.
   */
  private static float MAX_DEFENSE_STEPS = 11;
  /**
   * Upper bound on the percent applyDefense removes from a hit, whatever defenseReduction returns.
   */
  private static float MAX_DEFENSE_PERCENT = 60;
  private static float MAX_DODGE_PERCENT = 50;
  private PassiveSkillSystem passiveSkillSystem;
  private ActiveSkillSystem activeSkillSystem;
  /**
   * Race and class data are transient: write stores only their ids, and load fetches them again
   * from DataRegistry.
   */
  private transient ClassData heroRace;
  private transient HeroProfile heroClass;
  private HeroLevel heroLevel;
  /**
   * Sprite name for the hero's look, written and read under HERO_SKIN_KEY.
   */
  private String skinId = SpriteNames.heroTexture;
  /**
   * Every source adds a modifier group here by key: race and class in load, upgrades under
   * UPGRADE_BONUS_KEY, each passive skill under its id and each item under its slot name.
   */
  private transient Stats stats = new Stats();
  /**
   * Not saved; stays 0 after construction or read until refillHp or addHp changes it.
   */
  private transient float currentHp = 0;
  private transient float currentMp = 0;
  /**
   * Three flat stats reused for the whole life of the hero; refreshUpgradeBonus overwrites their
   * values in place instead of building new ones.
   */
  private transient OrderedMap<String, Stat> upgradeBonus = StatMaps.toMap(
          Stat.create(StatIds.hpKey, Stat.FLAT, 0, 0, 0),
          Stat.create(StatIds.mpKey, Stat.FLAT, 0, 0, 0),
          Stat.create(StatIds.damageKey, Stat.FLAT, 0, 0, 0)
  );
  private Equipment equipment = new Equipment();
  /**
   * Each upgrade starts at level 1; read replaces the level from the save, clamped by readLevel.
   */
  private HeroUpgrade damageUpgrade = new HeroUpgrade(1, Balance.damageUpgradeStep, Balance.damageUpgradePrice, Balance.upgradePriceExp);
  private HeroUpgrade hpUpgrade = new HeroUpgrade(1, Balance.hpUpgradeStep, Balance.hpUpgradePrice, Balance.upgradePriceExp);
  private HeroUpgrade mpUpgrade = new HeroUpgrade(1, Balance.mpUpgradeStep, Balance.mpUpgradePrice, Balance.upgradePriceExp);
  /**
   * True selects Equipment.weaponSlot and false Equipment.secondWeaponSlot, as mapped by
   * getActiveSlotName.
   */
  private boolean firstWeaponSelected = true;
  /**
   * Not saved, so listeners have to be added again after a hero is read.
   */
  private transient Array<HeroListener> listeners = new Array<>();

  /**
   * No-arg constructor for Json deserialization; the hero has no race, class or level until read
   * has called load.
   */
  @SuppressWarnings("unused")
  public Hero() {
  }

  public Hero(String raceId, String classId) {
    newHero(raceId, classId);
  }

  public String getSkinId() {
    return skinId;
  }

  public boolean isFirstWeaponSelected() {
    return firstWeaponSelected;
  }

  /**
   * Returns true when buying the given number of levels would take damage past
   * Balance.maxUpgradeLevel, and upgradeDamage proceeds only when this is false. With a max of 10,
   * level 8 plus 2 gives 10 and returns false, so the purchase goes ahead, while plus 3 gives 11
   * and returns true.
   */
  public boolean canUpgradeDamage(int levels) {
    return damageUpgrade.getLevel() + levels > Balance.maxUpgradeLevel;
  }

  /**
   * Same check for HP, whose level also stands for MP because upgradeHp raises both.
   */
  public boolean canUpgradeHp(int levels) {
    return hpUpgrade.getLevel() + levels > Balance.maxUpgradeLevel;
  }

  public int getDamageUpgradeCost(int levels) {
    return damageUpgrade.getTotalPrice(levels);
  }

  public int getDamageLevel() {
    return damageUpgrade.getLevel();
  }

  /**
   * Spends no gold itself: only the level cap is checked before the levels are added and the bonus
   * refreshed.
   */
  public void upgradeDamage(int levels) {
    if (!canUpgradeDamage(levels)) {
      damageUpgrade.addLevels(levels);
      refreshUpgradeBonus();
    }
  }

  /**
   * HP and MP are bought together, so the cost sums both price curves for the same number of
   * levels.
   */
  public int getHpMpUpgradeCost(int levels) {
    return hpUpgrade.getTotalPrice(levels) + mpUpgrade.getTotalPrice(levels);
  }

  public int getHpUpgradeLevel() {
    return hpUpgrade.getLevel();
  }

  /**
   * HP and MP levels move in lockstep, and only the HP level is checked against the cap.
   */
  public void upgradeHp(int levels) {
    if (!canUpgradeHp(levels)) {
      hpUpgrade.addLevels(levels);
      mpUpgrade.addLevels(levels);
      refreshUpgradeBonus();
    }
  }

  /**
   * Writes each upgrade's bonus step and its level minus one into its flat stat, so an upgrade
   * still at level 1 passes 0. The map is then registered again under UPGRADE_BONUS_KEY so stats
   * picks up the new values.
   */
  private void refreshUpgradeBonus() {
    upgradeBonus.get(StatIds.hpKey).setValues(0, hpUpgrade.getBonusStep(), hpUpgrade.getLevel() - 1);
    upgradeBonus.get(StatIds.mpKey).setValues(0, mpUpgrade.getBonusStep(), mpUpgrade.getLevel() - 1);
    upgradeBonus.get(StatIds.damageKey).setValues(0, damageUpgrade.getBonusStep(), damageUpgrade.getLevel() - 1);
    stats.addModifierGroup(UPGRADE_BONUS_KEY, upgradeBonus);
  }

  /**
   * Order matters. Race modifiers go in before the class applies itself against the race, and
   * upgrade levels must already be set because refreshUpgradeBonus runs last, which is why read
   * restores them before calling this.
   */
  private void load(String raceId, String classId, int level, int xp) {
    heroRace = DataRegistry.get(ClassData.class, raceId);
    heroClass = DataRegistry.get(HeroProfile.class, classId);
    heroLevel = new HeroLevel(level, xp);
    // Both skill systems start fresh from the class's skill id lists; read later merges saved
    // progress into them.
    passiveSkillSystem = new PassiveSkillSystem(heroClass.getPassiveSkillIds());
    activeSkillSystem = new ActiveSkillSystem(heroClass.getActiveSkillIds());
    heroRace.applyTo(stats);
    heroClass.applyTo(heroRace, stats);
    refreshUpgradeBonus();
  }

  private void newHero(String raceId, String classId) {
    // A fresh hero starts at level 1 with 0 xp.
    load(raceId, classId, 1, 0);
  }

  /**
   * Add xp to hero with taking into account xpBonus
   */
  public void addXp(long xp) {
    // At max level the incoming xp is dropped entirely, bonus included.
    if (heroLevel.isMaxLevel()) return;
    // The bonus is a percent of the raw amount: 100 xp with a 20 percent xp stat adds 20, giving
    // 120.
    heroLevel.addXp(xp + getXpBonus(xp));
    // tryLevelUp advances at most one level per call, so xp left above the new threshold stays
    // stored until the next tryLevelUp.
    tryLevelUp();
    notifyXp();
  }

  /**
   * Level up if hero has enough xp
   */
  public boolean tryLevelUp() {
    if (heroLevel.isMaxLevel()) return false;
    if (!heroLevel.canLevelUp()) return false;
    heroLevel.levelUp();
    notifyLevelUp();
    // A new level frees one more passive point (see getAvailablePassivePoints), so point listeners
    // are told as well.
    notifyPassivePoints();
    return true;
  }

  public int getLevel() {
    return heroLevel.getLevel();
  }

  /**
   * Upgrades the passive skill if there is at least one free skill point
   */
  public boolean learnPassiveSkill(String stat) {
    // The stat argument is a passive skill id and must be one of the class's skills.
    if (getAvailablePassivePoints() > 0) {
      passiveSkillSystem.upgradeSkill(stat);
      // Re-running the passive pass pushes the new skill level into stats.
      applyPassiveSkillStats();
      notifyPassivePoints();
      return true;
    }
    return false;
  }

  private void applyPassiveSkillStats() {
    // For each skill, the current stat total under the skill's own id, truncated to int, becomes
    // its bonus level, and the skill's modifiers are then registered as a group under that id.
    // Items adding 2.7 to that key, for example, give a bonus level of 2.
    for (ObjectMap.Entry<String, PassiveSkill> entry : passiveSkillSystem.getSkills()) {
      int upgradeBonus = (int) stats.getTotal(entry.key);
      entry.value.setUpgradeBonus(upgradeBonus);
      stats.addModifierGroup(entry.key, entry.value.getStatModifiers());
    }
  }

  public int getAvailablePassivePoints() {
    // Each level past the first gives one point and each learned skill level spends one, so level
    // 5 with 3 learned levels leaves 1.
    return heroLevel.getLevel() - 1 - passiveSkillSystem.getTotalLevel();
  }

  public void useActiveSkill(String skill) {
    activeSkillSystem.useSkill(skill);
  }

  /**
   * Equip the item into the slot and apply its stats
   */
  public void equipItem(String slot, ThingModel item) {
    // Equipment is updated first, then stats (which also refreshes passive skills), then
    // listeners, so listeners already see the new totals.
    equipment.equip(slot, item);
    applyItemStats(slot, item);
    notifyEquip(item, slot);
  }

  /**
   * Unequip the item from this slot and remove its stats
   */
  public void unequipItem(String slot) {
    equipment.unequip(slot);
    removeItemStats(slot);
    notifyUnequip(slot);
  }

  /**
   * The item's stats are registered as a group keyed by the slot name, so a later item in the same
   * slot, or removeItemStats(slot), targets that same group.
   */
  public void applyItemStats(String slot, ThingModel item) {
    stats.addModifierGroup(slot, item.getStats());
    applyPassiveSkillStats();//because attributes can affect the stats of passive skills
  }

  public void removeItemStats(String slot) {
    stats.removeModifierGroup(slot);
    applyPassiveSkillStats();//because attributes can affect the stats of passive skills
  }

  public ThingModel getEquippedItem(String slot) {
    return equipment.getItem(slot);
  }

  /**
   * Get all stats of the {@link Hero}. Stats total value depends on race, class, upgrades, {@link PassiveSkill}s
   * and {@link Equipment}
   */
  public Stats getStats() {
    return stats;
  }

  public Equipment getEquipment() {
    return equipment;
  }

  public OrderedMap<String, PassiveSkill> getPassiveSkills() {
    return passiveSkillSystem.getSkills();
  }

  public OrderedMap<String, ActiveSkill> getActiveSkills() {
    return activeSkillSystem.getSkills();
  }

  public void resetPassiveSkills() {
    passiveSkillSystem.reset();
    notifyPassivePoints();
  }

  public void assignActiveSkill(String slot, String skillPath) {
    activeSkillSystem.assignSkill(slot, skillPath);
  }

  public OrderedMap<String, ActiveSkill> getUsedActiveSkills() {
    return activeSkillSystem.getUsedSkills();
  }

  public boolean isSkillUsed(ActiveSkill skill) {
    return activeSkillSystem.isUsed(skill);
  }

  /**
   * Negative values deal damage, and the result is clamped to 0 through max HP, so 30 HP minus 50
   * becomes 0, not -20.
   */
  public void addHp(float value) {
    currentHp = MathUtils.clamp(currentHp + value, 0, getMaxHp());
    notifyHp();
  }

  /**
   * Acts as a spend check. A change that would go below zero is refused: MP stays unchanged, no
   * listener is notified and false is returned. With 5 MP, addMp(-10) fails while addMp(-5)
   * succeeds and leaves 0.
   */
  public boolean addMp(float value) {
    float newValue = currentMp + value;
    if (newValue >= 0) {
      currentMp = MathUtils.clamp(newValue, 0, getMaxMp());
      notifyMp();
      return true;
    }
    return false;
  }

  public float getCurrentHp() {
    return currentHp;
  }

  /**
   * Max values are live stat totals; currentHp is not rescaled when they change, only clamped on
   * the next addHp.
   */
  public float getMaxHp() {
    return stats.getTotal(StatIds.hpKey);
  }

  public float getCurrentMp() {
    return currentMp;
  }

  public float getMaxMp() {
    return stats.getTotal(StatIds.mpKey);
  }

  public boolean hasEnoughMp(float value) {
    return currentMp >= value;
  }

  public boolean hasEnoughHp(float value) {
    return currentHp >= value;
  }

  public void refillAll() {
    refillHp();
    refillMp();
  }

  /**
   * Sets the value directly without notifying listeners.
   */
  public void refillHp() {
    currentHp = getMaxHp();
  }

  public void refillMp() {
    currentMp = getMaxMp();
  }

  /**
   * Adds the per-call regen totals; MP regen goes through addMp, so a negative total that would
   * drop MP below zero is ignored.
   */
  public void regenerate() {
    addHp(stats.getTotal(StatIds.hpRegenKey));
    addMp(stats.getTotal(StatIds.mpRegenKey));
  }

  /**
   * The test is below 1 rather than at 0, so a fractional remainder such as 0.5 HP already counts
   * as dead.
   */
  public boolean isDead() {
    return currentHp < 1;
  }

  public float getMoveSpeed() {
    return stats.getTotal(StatIds.moveSpeedKey);
  }

  public float getJump() {
    return stats.getTotal(StatIds.jumpKey);
  }

  public float getDamage() {
    return stats.getTotal(StatIds.damageKey);
  }

  /**
   * Roll damage based on player's base damage stat value + weapon damage bonus(if any). Damage rolls critical by {@link StatIds#critChanceKey}
   */
  public DamageInfo rollDamage() {
    return rollDamage(getDamage());
  }

  /**
   * Roll damage based on player's base damage stat value + weapon damage bonus(if any). Damage rolls critical by {@link StatIds#critChanceKey}
   */
  public DamageInfo rollDamage(float baseDamage) {
    // The weapon bonus scales the incoming base, and the crit bonus then scales that larger sum.
    // With base 100 and a 20 percent weapon stat the damage is 120, and a 50 percent crit damage
    // bonus adds 60 for 180.
    DamageInfo damage = DamageInfo.COMMON;
    baseDamage += getWeaponDamageBonus(baseDamage);
    if (rollCrit()) {
      damage = DamageInfo.CRITICAL;
      baseDamage += getCritBonus(baseDamage);
    }
    return damage.withAmount(baseDamage);
  }

  public DamageInfo rollHeadshot() {
    return rollHeadshot(getDamage());
  }

  public DamageInfo rollHeadshot(float baseDamage) {
    DamageInfo damage = rollDamage(baseDamage);
    // The headshot bonus uses the base from before the weapon and crit bonuses: base 100 with a 50
    // percent headshot stat adds 50 to whatever rollDamage returned.
    float bonus = baseDamage * (stats.getPercentBonus(StatIds.headshotDamageKey) / 100);
    return damage.withAmount(damage.getAmount() + bonus);
  }

  /**
   * Percent bonus of the crit damage stat applied to the given amount; 40 percent on 150 returns
   * 60.
   */
  public float getCritBonus(float damage) {
    return damage * (stats.getPercentBonus(StatIds.critDamageKey) / 100);
  }

  private boolean rollCrit() {
    // roll is an integer from 0 to 100 inclusive, which is 101 outcomes, so a chance of 25
    // succeeds on rolls 0 to 24.
    float chance = stats.getPercentBonus(StatIds.critChanceKey);
    int roll = MathUtils.random(0, 100);
    return roll < chance;
  }

  /**
   * Rolls whether the hero dodges a hit.
   * The maximum percent of dodge is {@link Hero#MAX_DODGE_PERCENT}
   */
  public boolean rollDodge() {
    // The cap applies before rolling, so a 70 percent dodge stat still rolls against 50.
    float chance = Math.min(stats.getPercentBonus(StatIds.dodgeKey), MAX_DODGE_PERCENT);
    int roll = MathUtils.random(0, 100);
    return roll < chance;
  }

  /**
   * Rolls whether the hero's hit is accurate, using the accuracy chance.
   */
  public boolean rollAccuracy() {
    // No cap here, unlike rollDodge; it uses the same 0 to 100 inclusive roll as rollCrit.
    float chance = stats.getPercentBonus(StatIds.accuracyKey);
    int roll = MathUtils.random(0, 100);
    return roll < chance;
  }

  /**
   * Calculate extra damage from the stat named by the equipped weapon's {@link #USE_STAT_KEY} entry.
   *
   * @param baseDamage damage the stat percent is applied to
   */
  private float getWeaponDamageBonus(float baseDamage) {
    // Reads the active weapon slot only. A weapon without a USE_STAT_KEY entry adds nothing.
    ThingModel weapon = equipment.getItem(getActiveSlotName(firstWeaponSelected));
    float result = 0;
    if (weapon == null) return result;
    OrderedMap<String, String> description = weapon.getDescriptionMap();
    if (description.containsKey(USE_STAT_KEY)) {
      String useStatKeyStr = description.get(USE_STAT_KEY);
      // The named stat's percent bonus is used, not its total: a 30 percent bonus on base 100 adds
      // 30.
      float usedStatBonus = stats.getPercentBonus(useStatKeyStr);
      result += baseDamage * (usedStatBonus / 100);
    }
    return result;
  }

  /**
   * @return {@link DamageInfo} reduced by the defense percent, which is capped at {@link #MAX_DEFENSE_PERCENT}
   */
  public DamageInfo applyDefense(DamageInfo damageInfo) {
    // If defenseReduction returns 75 it is capped to 60, so a 200-point hit loses 120 and 80
    // remains; max(0, ...) keeps the amount from going negative.
    float defenseTotalValue = stats.getTotal(StatIds.defenseKey);
    float maxedDefense = Math.min(defenseReduction(defenseTotalValue), MAX_DEFENSE_PERCENT);
    float percentReduce = maxedDefense / 100;
    float reducedDamage = damageInfo.getAmount() * percentReduce;
    return damageInfo.withAmount(Math.max(0, damageInfo.getAmount() - reducedDamage));
  }

  /**
   * Apply total cooldown percent value to seconds of the cooldown timer
   */
  public float applyCooldownBonus(float seconds) {
    // The bonus is a signed percent of the timer: 10 seconds with -20 gives 8, and with +20 gives
    // 12.
    float bonus = stats.getPercentBonus(StatIds.cooldownKey);
    return seconds + (bonus * seconds) / 100;
  }

  public float getReloadDelay() {
    return stats.getTotal(StatIds.reloadDelayKey);
  }

  public float getShotDelay() {
    return stats.getTotal(StatIds.shotDelayKey);
  }

  /**
   * Percent of the given amount, truncated toward zero: 55 with a 10 percent stat gives 5, the 5.5
   * being cut.
   */
  public long getXpBonus(float value) {
    return (long) (value * (stats.getPercentBonus(StatIds.xpKey) / 100));
  }

  /**
   * Same rule as getXpBonus, using the gold stat.
   */
  public long getGoldBonus(float value) {
    return (long) (value * (stats.getPercentBonus(StatIds.goldKey) / 100));
  }

  /**
   * Converts total defense into a reduction percent: an arithmetic series over the defense steps
   * up to {@link #MAX_DEFENSE_STEPS}, plus linear growth past that point.
   */
  public static float defenseReduction(float defense) {
    // Total defense is counted in steps of 100 points and clamped to 0 through MAX_DEFENSE_STEPS
    // for the series part.
    float defenseInPercent = defense / 100;
    float defenseAfterReach = MathUtils.clamp(defenseInPercent, 0, MAX_DEFENSE_STEPS);
    float zeroToMaxToZeroLengthOfSequence = MAX_DEFENSE_STEPS - defenseAfterReach;
    float result = GameUtils.arithmeticSeriesSum(zeroToMaxToZeroLengthOfSequence, 1, defenseAfterReach);
    // The linear part is zero until defense reaches 1000, where steps + 1 >= 11, and then adds one
    // percent per further 100 points, so 1500 defense adds 5 on top of the series.
    float closerToMaxProgress = defenseInPercent + 1 >= MAX_DEFENSE_STEPS ? defenseInPercent - MAX_DEFENSE_STEPS + 1 : 0;
    // Only the series part is rounded to one decimal; the linear part is added unrounded.
    return GameUtils.roundToDecimals(result, 1) + closerToMaxProgress;
  }

  public String getActiveSlotName(boolean first) {
    return first ? Equipment.weaponSlot : Equipment.secondWeaponSlot;
  }

  /**
   * Fails and changes nothing when the other weapon slot is empty; otherwise it moves the stats
   * over to that slot and flips the selection.
   */
  public boolean trySwapWeapon() {
    String activeWeaponSlot = getActiveSlotName(firstWeaponSelected);
    String slotToSwapName = getActiveSlotName(!firstWeaponSelected);
    ThingModel itemToEquip = getEquippedItem(slotToSwapName);
    if (itemToEquip == null) {
      return false;
    }
    swapWeaponSlots(itemToEquip, slotToSwapName, activeWeaponSlot, false);
    return true;
  }

  /**
   * When there is no second weapon to swap in, only the selection flag flips and the stats are
   * left as they were.
   */
  public void switchWeapon() {
    if (!trySwapWeapon()) {
      firstWeaponSelected = !firstWeaponSelected;
    }
  }

  /**
   * Each removal re-runs the passive skill pass.
   */
  public void clearSlots(String first, String second) {
    removeItemStats(first);
    removeItemStats(second);
  }

  public boolean isFirstWeaponSlot(String slotName) {
    return slotName.equals(Equipment.weaponSlot);
  }

  /**
   * Order matters: listeners hear onWeaponRemoved before stats change, and onWeaponEquipped after
   * the new weapon's stats are applied.
   */
  public void swapWeaponSlots(ThingModel itemToEquip, String slotToSwapName, String activeWeaponSlot, boolean slotLeaveRequired) {
    notifyWeaponRemoved();
    removeItemStats(activeWeaponSlot);
    applyItemStats(slotToSwapName, itemToEquip);
    for (HeroListener listener : listeners) {
      listener.onWeaponEquipped(itemToEquip);
    }
    // With slotLeaveRequired the selection is set from the slot just applied; otherwise it simply
    // flips, which matches a plain swap between the two slots.
    if (slotLeaveRequired) {
      firstWeaponSelected = isFirstWeaponSlot(slotToSwapName);
    } else {
      firstWeaponSelected = !firstWeaponSelected;
    }
  }

  /**
   * The arguments are passed crosswise to swapWeaponSlots. The other slot's stats are removed and
   * the active item is applied again, and slotLeaveRequired keeps the selection on the active
   * slot.
   */
  public void reequipCurrentWeapon() {
    String activeWeaponSlot = getActiveSlotName(firstWeaponSelected);
    String slotToSwapName = getActiveSlotName(!firstWeaponSelected);
    ThingModel item = getEquippedItem(activeWeaponSlot);
    if (item != null) {
      swapWeaponSlots(item, activeWeaponSlot, slotToSwapName, true);
    }
  }

  public void selectWeapon(String slot) {
    // Any slot name other than Equipment.weaponSlot is treated as the second weapon slot.
    String removeSlot = slot.equals(Equipment.weaponSlot) ? Equipment.secondWeaponSlot : Equipment.weaponSlot;
    removeItemStats(removeSlot);
    ThingModel weaponToApply = getEquippedItem(slot);
    // The other slot's stats are already gone even when the chosen slot is empty.
    if (weaponToApply == null) return;
    applyItemStats(slot, weaponToApply);
  }

  public void addListener(HeroListener heroListener) {
    // A new listener immediately receives the full current state from notifyListener, so it needs
    // no separate first query.
    listeners.add(heroListener);
    notifyListener(heroListener);
  }

  public void removeListener(HeroListener heroListener) {
    // Comparison is by identity, so the same instance that was added must be passed.
    listeners.removeValue(heroListener, true);
  }

  private void notifyListener(HeroListener listener) {
    // Needs load to have run, because heroLevel and stats are read.
    listener.onPassivePointsChanged(getAvailablePassivePoints());
    listener.onXpChanged(heroLevel);
    listener.onHpChanged(currentHp, getMaxHp());
    listener.onMpChanged(currentMp, getMaxMp());
    ThingModel weaponItem = equipment.getItem(getActiveSlotName(firstWeaponSelected));
    // Only the selected weapon is reported; an item in the other weapon slot is not.
    if (weaponItem != null) listener.onWeaponEquipped(weaponItem);
    if (equipment.getItem(Equipment.helmetSlot) != null) listener.onHelmetEquipped(equipment.getItem(Equipment.helmetSlot));
    if (equipment.getItem(Equipment.petSlot) != null) listener.onPetEquipped(equipment.getItem(Equipment.petSlot));
  }

  private void notifyPassivePoints() {
    for (HeroListener listener : listeners) {
      listener.onPassivePointsChanged(getAvailablePassivePoints());
    }
  }

  private void notifyXp() {
    for (HeroListener listener : listeners) {
      listener.onXpChanged(heroLevel);
    }
  }

  private void notifyHp() {
    for (HeroListener listener : listeners) {
      listener.onHpChanged(currentHp, getMaxHp());
    }
  }

  private void notifyMp() {
    for (HeroListener listener : listeners) {
      listener.onMpChanged(currentMp, getMaxMp());
    }
  }

  private void notifyLevelUp() {
    for (HeroListener listener : listeners) {
      listener.onLevelUp(heroLevel);
    }
  }

  private void notifyWeaponRemoved() {
    for (HeroListener listener : listeners) {
      listener.onWeaponRemoved();
    }
  }

  private boolean isActiveSlot(String slot) {
    // && binds tighter than ||, so this is true for the first slot while it is selected, or for
    // the second slot while it is not.
    return slot.equals(Equipment.weaponSlot) && firstWeaponSelected ||
            slot.equals(Equipment.secondWeaponSlot) && !firstWeaponSelected;
  }
  private void notifyEquip(ThingModel itemToEquip, String slot) {
    if (itemToEquip == null) return;
    for (HeroListener listener : listeners) {
      // An item put into the unselected weapon slot matches none of the branches, so no listener
      // hears about it.
      if (isActiveSlot(slot)) {
        listener.onWeaponEquipped(itemToEquip);
      } else if (slot.equals(Equipment.helmetSlot)) {
        listener.onHelmetEquipped(itemToEquip);
      } else if (slot.equals(Equipment.petSlot)) {
        listener.onPetEquipped(itemToEquip);
      }
    }
  }

  private void notifyUnequip(String slot) {
    for (HeroListener listener : listeners) {
      if (isActiveSlot(slot)) {
        listener.onWeaponRemoved();
      } else if (slot.equals(Equipment.helmetSlot)) {
        listener.onHelmetRemoved();
      } else if (slot.equals(Equipment.petSlot)) {
        listener.onPetRemoved();
      }
    }
  }

  /**
   * Every callback is empty, so listeners override only the events they need.
   */
  @SuppressWarnings("unused")
  public static class HeroListener {
    public void onHpChanged(float current, float max) {
    }

    public void onMpChanged(float current, float max) {
    }

    public void onLevelUp(HeroLevel heroLevel) {
    }

    public void onXpChanged(HeroLevel heroLevel) {
    }

    public void onPassivePointsChanged(int points) {
    }

    public void onWeaponEquipped(ThingModel weapon) {
    }

    public void onHelmetEquipped(ThingModel helmet) {
    }

    public void onPetEquipped(ThingModel pet) {
    }

    public void onPetRemoved() {

    }

    public void onHelmetRemoved() {

    }

    public void onWeaponRemoved() {
    }
  }

  @Override
  public void write(Json json) {
    // Only ids and levels are written, and race, class and stat values are rebuilt on read; the
    // hero must have been loaded for the getId calls.
    json.writeValue(RACE_ID_KEY, heroRace.getId());
    json.writeValue(CLASS_ID_KEY, heroClass.getId());
    json.writeValue(LEVEL_KEY, heroLevel.getLevel());
    json.writeValue(XP_KEY, heroLevel.getXp());
    json.writeValue(EQUIPMENT_KEY, equipment);
    json.writeValue(PASSIVE_SKILLS_KEY, passiveSkillSystem);
    json.writeValue(ACTIVE_SKILLS_KEY, activeSkillSystem);
    json.writeValue(DAMAGE_UPGRADE_KEY, damageUpgrade.getLevel());
    json.writeValue(HP_UPGRADE_KEY, hpUpgrade.getLevel());
    json.writeValue(MP_UPGRADE_KEY, mpUpgrade.getLevel());
    json.writeValue(FIRST_WEAPON_KEY, firstWeaponSelected);
    json.writeValue(HERO_SKIN_KEY, skinId);
  }

  @Override
  public void read(Json json, JsonValue value) {
    // Upgrade levels must be restored before load, because load ends with refreshUpgradeBonus and
    // would otherwise register level-1 bonuses.
    damageUpgrade.readLevel(value, DAMAGE_UPGRADE_KEY);
    hpUpgrade.readLevel(value, HP_UPGRADE_KEY);
    mpUpgrade.readLevel(value, MP_UPGRADE_KEY);

    // load rebuilds race, class, level and both skill systems from the saved ids; equipment and
    // skill progress are merged in after it.
    load(value.get(RACE_ID_KEY).asString(), value.get(CLASS_ID_KEY).asString(), value.get(LEVEL_KEY).asInt(), value.get(XP_KEY).asInt());

    if (value.has(FIRST_WEAPON_KEY)) {
      firstWeaponSelected = json.readValue(boolean.class, value.get(FIRST_WEAPON_KEY));
    }
    if (value.has(HERO_SKIN_KEY)) {
      skinId = json.readValue(String.class, value.get(HERO_SKIN_KEY));
    }
    // Saved equipment and skills are merged into the fresh objects made by load rather than
    // replacing them.
    equipment.merge(json.readValue(Equipment.class, value.get(EQUIPMENT_KEY)));
    passiveSkillSystem.mergeFrom(json.readValue(PassiveSkillSystem.class, value.get(PASSIVE_SKILLS_KEY)));
    activeSkillSystem.copyFrom(json.readValue(ActiveSkillSystem.class, value.get(ACTIVE_SKILLS_KEY)));
    // The stats of the equipped items (of the weapons only the selected one) and of the learned
    // passive skills count again.
    for (String slot : Equipment.slots) {
      if (getEquippedItem(slot) != null && !Equipment.slotGroups.get(slot).equals(Equipment.weaponSlot)) {
        applyItemStats(slot, getEquippedItem(slot));
      }
    }
    // selectWeapon strips the unselected weapon's group and applies the selected one. Its
    // removeItemStats call also runs the passive skill pass, so learned skills count even when no
    // other item is equipped.
    selectWeapon(getActiveSlotName(firstWeaponSelected));
  }

  @Override
  public String toString() {
    return "Hero{" +
            "stats=" + stats +
            ", currentHp=" + currentHp +
            ", currentMp=" + currentMp +
            ", heroRace=" + heroRace +
            ", heroClass=" + heroClass +
            ", heroLevel=" + heroLevel +
            ", equipment=" + equipment +
            ", passiveSkillSystem=" + passiveSkillSystem +
            ", activeSkillSystem=" + activeSkillSystem +
            ", damageUpgrade=" + damageUpgrade +
            ", hpUpgrade=" + hpUpgrade +
            ", mpUpgrade=" + mpUpgrade +
            ", upgradeBonus=" + upgradeBonus +
            ", listeners=" + listeners +
            '}';
  }
}

/*
 * Runtime view of one monster. create looks up its MonsterData by key and records the wave it
 * spawns in. HP, xp, damage and gold are the data's base stats scaled by that wave number, with an
 * exponent from Balance, while speed and hash are read unscaled. Only currentHp is mutable: it
 * starts at 0 until resetHp fills it, and changeHp keeps it between 0 and max HP.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.data.MonsterData;

public class MonsterModel extends Identifiable {
  private MonsterData monsterData;
  private int waveNumber;
  private float currentHp;


  /**
   * HP is not set here; call resetHp before use, or isDead reports the monster as dead.
   */
  public static MonsterModel create(String key, int waveNumber) {
    MonsterModel monster = new MonsterModel();
    monster.monsterData = DataRegistry.get(MonsterData.class,key);
    monster.id = key;
    monster.waveNumber = waveNumber;
    return monster;
  }

  private Stat getStatByKey(String key) {
    // Every key read through here must exist in the monster's stats, or currentValue is called on
    // null.
    return getStatMap().get(key);
  }

  /**
   * Stat value scaled by the wave number with the common monster stat exponent.
   */
  private float getScaledStat(String key) {
    return scaledStat(key, Balance.monsterStatExp);
  }

  /**
   * Computes floor(base * wave^exp): base HP 50 at wave 4 with exponent 0.5 gives 100, and wave 1
   * leaves the base unchanged.
   */
  private float scaledStat(String key, float powerFactor) {
    return (float) Math.floor(getStatByKey(key).currentValue() * Math.pow(waveNumber, powerFactor));
  }

  private float getBaseStat(String key) {
    return getStatByKey(key).currentValue();
  }

  @Override
  public String getId() {
    return monsterData.getId();
  }

  public String getName() {
    return monsterData.logicName;
  }

  public ObjectMap<String, Stat> getStatMap() {
    return monsterData.stats;
  }

  public String getTitle() {
    return monsterData.title;
  }

  public DamageInfo getDamage() {
    // Damage uses its own exponent, Balance.monsterDamageExp, rather than the common one.
    float totalDamage = scaledStat(StatIds.damageKey, Balance.monsterDamageExp);
    return DamageInfo.COMMON.withAmount(totalDamage);
  }

  public float getCurrentHp() {
    return currentHp;
  }

  public void setCurrentHp(float value) {
    this.currentHp = value;
  }

  public void resetHp() {
    setCurrentHp(getMaxHp());
  }

  /**
   * Computed on each call from the stat data rather than cached.
   */
  public float getMaxHp() {
    return getScaledStat(StatIds.hpKey);
  }

  public void changeHp(float delta) {
    // A negative delta deals damage, and the result is clamped so HP stays between 0 and
    // getMaxHp().
    currentHp = MathUtils.clamp(currentHp + delta, 0, getMaxHp());
  }

  /**
   * Speed is taken unscaled, so it is the same at every wave.
   */
  public float getMoveSpeed() {
    return getBaseStat(StatIds.moveSpeedKey);
  }

  public int getXp() {
    return (int) getScaledStat(StatIds.xpKey);
  }

  public int getGold() {
    return (int) scaledStat(StatIds.goldKey, Balance.monsterGoldExp);
  }

  public boolean hasHash() {
    return monsterData.stats.containsKey(StatIds.hashKey);
  }

  public int getHash() {
    // Monsters without a hash stat report 0 instead of reaching the missing-key lookup.
    return hasHash() ? (int) getBaseStat(StatIds.hashKey) : 0;
  }

  public boolean isDead() {
    // The test is below 1, so a fractional remainder already counts as dead.
    return currentHp < 1;
  }

  public boolean isElite() {
    return monsterData.elite;
  }

  public String getSkeletonName() {
    return monsterData.getId();
  }

  public boolean isBoss() {
    return monsterData.boss;
  }

  public Array<String> getTags() {
    return monsterData.tags;
  }

  public boolean isImmune() {
    return monsterData.immune;
  }

  public short getCategoryBits() {
    return monsterData.minX;
  }

  public short getMaskBits() {
    return monsterData.maxX;
  }

  public boolean isFlipped() {
    return monsterData.flipY;
  }

  public String[] getHitboxes() {
    return monsterData.bodysideHitboxes.toArray(String.class);
  }

  public boolean hasBlood() {
    return monsterData.autoRotation;
  }

  public boolean isSlowMotion() {
    return monsterData.passive;
  }

  public int getWaveNumber() {
    return waveNumber;
  }

  @Override
  public String toString() {
    return "MonsterModel{" +
            "name='" + getName() + '\'' +
            ", hp=" + getMaxHp() +
            ", waveNumber=" + waveNumber +
            '}';
  }
}

/*
 * Tracks the level of one purchasable stat upgrade and prices further levels on a power curve.
 * Only the level is saved; the bonus step and the price parameters are transient and come from the
 * constructor.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.levels.Balance;

public class HeroUpgrade {
  // levels bought by one click of the gym's two buttons
  public static int SINGLE = 1;
  public static int BULK = 5;
  private int level = 1;
  //stat bonus added per upgrade level
  private transient float bonusStep = .25f;

  private transient int startPrice = 100;
  private transient float priceExp = 1.5f;

  public HeroUpgrade(int level, float bonusStep, int startPrice, float priceExp) {
    this.level = level;
    this.bonusStep = bonusStep;
    this.startPrice = startPrice;
    this.priceExp = priceExp;
  }

  public void addLevels(int levels) {
    level += levels;
  }

  /**
   * Sums floor(startPrice * l^priceExp) for each level l from the current one up to level + levels
   * - 1. At level 1 with 100 and 1.5, two levels cost 100 + 282 = 382, and zero or negative levels
   * cost 0.
   */
  public int getTotalPrice(int levels) {
    int currentLevelPrice = level;
    int targetLevel = currentLevelPrice + levels;

    double result = 0;
    while (currentLevelPrice < targetLevel) {
      result += Math.floor(startPrice * Math.pow(currentLevelPrice, priceExp));
      currentLevelPrice++;
    }
    return (int) result;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public float getBonusStep() {
    return bonusStep;
  }

  public void readLevel(JsonValue value, String key) {
    // A missing key means level 1, and stored values are clamped to 1 through
    // Balance.maxUpgradeLevel.
    int lvl = value.has(key) ? value.getInt(key) : 1;
    setLevel(MathUtils.clamp(lvl, 1, Balance.maxUpgradeLevel));
  }

  @Override
  public String toString() {
    return "HeroUpgrade{" +
            "level=" + level +
            ", bonusStep=" + bonusStep +
            ", startPrice=" + startPrice +
            ", priceExp=" + priceExp +
            '}';
  }
}

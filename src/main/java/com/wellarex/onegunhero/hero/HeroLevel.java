package com.wellarex.onegunhero.hero;

import com.wellarex.onegunhero.levels.Balance;

/**
 * This class is used to keep track of hero level.
 * {@link HeroLevel#canLevelUp()} will return true if hero has enough XP to level up.
 * then {@link HeroLevel#levelUp()} will level up hero and keep the extra XP above {@link #nextLevelXp}.
 * <p><b>Equation:</b> {@link #nextLevelXp} = {@link Balance#levelXpBase} * level ^ {@link Balance#levelXpExp}</p>
 * <p><b>Equation exponent:</b> {@link Balance#levelXpExp}
 */
public class HeroLevel {
  private long nextLevelXp = 0;
  private int level = 1;
  private long xp = 0;

  /**
   * The xp threshold is derived from the given level, so a restored hero needs no separate
   * threshold value.
   */
  public HeroLevel(int level, long xp) {
    this.level = level;
    this.xp = xp;
    nextLevelXp = computeNextLevelXp();
  }

  public boolean canLevelUp() {
    return xp >= nextLevelXp;
  }

  public void addXp(long value) {
    xp += value;
  }

  public void levelUp() {
    level++;
    // The surplus carries over: with a threshold of 900 and 1000 xp, the new level starts at 100.
    xp -= nextLevelXp;
    nextLevelXp = computeNextLevelXp();
  }

  public long computeNextLevelXp() {
    // If levelXpBase were 100 and levelXpExp 2, level 3 would need 900 xp.
    return (long) Math.floor(Balance.levelXpBase * Math.pow(level, Balance.levelXpExp));
  }

  public int getLevel() {
    return level;
  }

  public long getXp() {
    return xp;
  }

  public long getNextLevelXp() {
    return nextLevelXp;
  }

  public boolean isMaxLevel() {
    return level >= Balance.maxHeroLevel;
  }

  @Override
  public String toString() {
    return "HeroLevel{" +
            "nextLevelXp=" + nextLevelXp +
            ", level=" + level +
            ", xp=" + xp +
            '}';

  }
}

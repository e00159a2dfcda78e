/*
 * Passive skill backed by PassiveSkillData from the registry. Its effective level is the learned
 * level plus a bonus level that Hero sets from stat totals. That sum is written into the level of
 * every stat in the data, so the modifiers Hero registers reflect it.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.models.PassiveSkillData;

public class PassiveSkill extends Skill implements Json.Serializable {
  private PassiveSkillData skillData;
  private int bonusLevel = 0;

  private PassiveSkill() {
  }

  /**
   * Each call replaces the previous bonus rather than adding to it, and re-pushes the levels to
   * the stats.
   */
  public void setUpgradeBonus(int bonusLevel) {
    this.bonusLevel = bonusLevel;
    refreshStatLevels();
  }

  @Override
  public OrderedMap<String, Stat> getStats() {
    return skillData.stats;
  }

  @Override
  public int getMaxLevel() {
    return Balance.maxPassiveSkillLevel;
  }

  @Override
  protected void refreshStatLevels() {
    for (Stat stat : skillData.stats.values()) {
      stat.level = upLevel + bonusLevel;
    }
  }

  @Override
  public String describeLevel() {
    // Shows learned level, bonus and cap: learned 3, bonus 2 and cap 10 read 3+2/10, and with no
    // bonus it reads 3/10.
    String bonusStr = bonusLevel > 0 ? "+" + bonusLevel : "";
    return upLevel + bonusStr + "/" + getMaxLevel();
  }

  @Override
  public String getName() {
    return skillData.name;
  }

  @Override
  public String getIcon() {
    return skillData.icon;
  }

  public OrderedMap<String, Stat> getStatModifiers() {
    return skillData.stats;
  }

  public static PassiveSkill create(String key) {
    PassiveSkill skill = new PassiveSkill();
    skill.skillData = DataRegistry.get(PassiveSkillData.class, key);
    skill.id = key;
    return skill;
  }

  @Override
  public void read(Json json, JsonValue value) {
    super.read(json, value);
    // skillData is looked up again by the restored id, and the stat levels are recomputed from it.
    skillData = DataRegistry.get(PassiveSkillData.class, id);
    refreshStatLevels();
  }

  @Override
  public String toString() {
    return "PassiveSkill{" + skillData.stats + "}";
  }
}

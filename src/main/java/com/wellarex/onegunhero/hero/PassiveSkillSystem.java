/*
 * Holds a class's passive skills by id in insertion order and sums their learned levels for Hero's
 * point count. Saved skills come back through read and are folded into the fresh set by mergeFrom.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.storage.PrefKeys;
import com.wellarex.onegunhero.util.GameUtils;

public class PassiveSkillSystem implements Json.Serializable {
  private OrderedMap<String, PassiveSkill> skills = new OrderedMap<>();

  public PassiveSkillSystem() {
  }

  public PassiveSkillSystem(String[] skillIds) {
    loadSkills(skillIds);
  }

  /**
   * Only ids the current set already holds are taken from the saved system, so saved skills
   * outside the class list are dropped, and class skills absent from the save keep their fresh
   * instance.
   */
  public void mergeFrom(PassiveSkillSystem o) {
    for (ObjectMap.Entry<String, PassiveSkill> entry : o.skills) {
      if (skills.containsKey(entry.key)) {
        skills.put(entry.key, entry.value);
      }
    }
  }

  private void loadSkills(String[] skills) {
    for (String skillName : skills) {
      this.skills.put(skillName, PassiveSkill.create(skillName));
    }
  }

  public OrderedMap<String, PassiveSkill> getSkills() {
    return skills;
  }

  /**
   * The id must be a key of the map.
   */
  public void upgradeSkill(String stat) {
    skills.get(stat).tryUpgrade();
  }

  public void reset() {
    for (PassiveSkill skill : skills.values()) {
      skill.reset();
    }
  }

  /**
   * Sums learned levels only, not bonus levels, so stat-driven bonuses never use up passive
   * points.
   */
  public int getTotalLevel() {
    int result = 0;
    for (PassiveSkill value : skills.values()) {
      result += value.getUpLevel();
    }
    return result;
  }

  @Override
  public String toString() {
    return "PassiveSkillSystem{" +
            "skills=" + skills +
            '}';
  }

  @Override
  public void write(Json json) {
    json.writeValue(PrefKeys.SKILLS_KEY, skills);
  }

  @Override
  public void read(Json json, JsonValue value) {
    // Without the key the map stays empty; otherwise each saved entry goes through
    // GameUtils.removeClassField before the map is read with PassiveSkill values.
    if (value.has(PrefKeys.SKILLS_KEY)) {
      JsonValue savedSkills = value.get(PrefKeys.SKILLS_KEY);
      for (JsonValue jsonValue : savedSkills) {
        GameUtils.removeClassField(jsonValue);
      }
      skills = json.readValue(OrderedMap.class, PassiveSkill.class, savedSkills);
    }
  }
}

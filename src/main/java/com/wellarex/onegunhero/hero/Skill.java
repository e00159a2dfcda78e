/*
 * Base skill type with a placeholder name and icon that subclasses override.
 */
package com.wellarex.onegunhero.hero;

public class Skill extends LeveledModel {

  public String getName() {
    return "skill";
  }

  public String getIcon() {
    return "sprite";
  }
}

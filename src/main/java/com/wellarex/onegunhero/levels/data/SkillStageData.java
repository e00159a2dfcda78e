package com.wellarex.onegunhero.levels.data;

/**
 * An open-skill stage: the id of the skill that its captured point opens.
 */
public class SkillStageData extends StageBase {
    public String skill;
}

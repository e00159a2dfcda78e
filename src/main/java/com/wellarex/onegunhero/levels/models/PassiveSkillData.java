package com.wellarex.onegunhero.levels.models;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;

/**
 * Definition of a passive skill (upgrade): its stats by name and its icon.
 */
public class PassiveSkillData extends Identifiable {
    public String name;
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();
    public String icon;
}

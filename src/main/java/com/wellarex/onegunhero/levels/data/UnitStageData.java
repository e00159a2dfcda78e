package com.wellarex.onegunhero.levels.data;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Stat;

/**
 * A bonus stage: the stats that its captured point gives, keyed by stat name.
 */
public class UnitStageData extends StageBase {
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();
}

/*
 * Map point whose stage data is a UnitStageData. It exposes that data's stats map, which
 * BonusWindow lists and MapModel collects for open bonus points.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.data.StageBase;
import com.wellarex.onegunhero.levels.data.UnitStageData;

/**
 * Бонусная точка
 */
public class BonusPoint extends MapPoint {


    public BonusPoint() {
        // json
    }

    public BonusPoint(String id) {
        super(UnitStageData.class, id);
    }

    /**
     * The cast relies on the data being a UnitStageData, the type given in the id constructor and
     * in getDataType.
     */
    public UnitStageData getPointData() {
        return (UnitStageData) super.getData();
    }

    /**
     * Returns the stage data's own stats map, so changes made by callers reach the data itself.
     */
    public OrderedMap<String, Stat> getEntries() {
        return getPointData().stats;
    }

    @Override
    protected Class getDataType() {
        return UnitStageData.class;
    }

    @Override
    public StageBase getData() {
        return getPointData();
    }
}

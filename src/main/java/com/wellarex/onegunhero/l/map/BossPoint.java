/*
 * Map point backed by StageData. It exposes the data's grade chances and drop weights;
 * ChanceWindow reads the drop weights to list the possible loot.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.data.StageBase;
import com.wellarex.onegunhero.levels.data.StageData;

/**
 * Боссовая точка
 */
public class BossPoint extends MapPoint {

    public BossPoint() {
        //json
    }

    public BossPoint(String id) {
        super(StageData.class, id);
    }

    public StageData getPointData() {
        return (StageData) super.getData();
    }

    /**
     * getRates returns the grade chances as the data's own map.
     */
    public ObjectMap<String, Float> getRates() {
        return getPointData().gradeChances;
    }

    /**
     * Returns the drop weights map itself, keyed by catalog item id, as ChanceWindow uses it.
     */
    public ObjectMap<String, Float> getChances() {
        return getPointData().dropWeights;
    }

    @Override
    protected Class getDataType() {
        return StageData.class;
    }

    @Override
    public StageBase getData() {
        return getPointData();
    }
}

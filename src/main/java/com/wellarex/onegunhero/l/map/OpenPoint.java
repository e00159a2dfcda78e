package com.wellarex.onegunhero.l.map;

import com.wellarex.onegunhero.levels.data.SkillStageData;

/**
 * Точка открытия умения
 */
public class OpenPoint extends MapPoint {

    public OpenPoint() {
        // json
    }

    public OpenPoint(String id) {
        super(SkillStageData.class, id);
    }

    /**
     * The id of the skill that the point opens.
     */
    public String getKey() {
        return ((SkillStageData) getData()).skill;
    }

    @Override
    protected Class getDataType() {
        return SkillStageData.class;
    }
}

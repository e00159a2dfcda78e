/*
 * Mine point backed by BonusStageData that keeps an upgrade level from 1 up to the data's
 * maxLevel, saved and restored with the point's JSON. Its production feeds MapModel's summed mine
 * output, and its revenue grows with the level along a power curve.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.data.BonusStageData;
import com.wellarex.onegunhero.levels.data.StageBase;
import com.wellarex.onegunhero.levels.localization.Translator;

/**
 * Шахта
 */
public class MinePoint extends MapPoint {

    /**
     * Starts at 1, the value getMinLevel also reports.
     */
    private int upgradeLevel = 1;

    public MinePoint() {
        // json
    }

    public MinePoint(String name) {
        super(BonusStageData.class, name);
    }

    public void upgrade() {
        // Stops at maxLevel, so further calls change nothing.
        if (isMaxLevel()) return;
        upgradeLevel++;
    }

    public int getRevenue() {
        int lvl = upgradeLevel;
        // revenueBase times the level raised to Balance.exponent, floored. Base 10, exponent 1.5
        // and level 4 give 80.
        return (int) Math.floor(getMineData().revenueBase * Math.pow(lvl, Balance.exponent));
    }

    public int getProduction() {
        // Linear in the level: base 5 with 2 per level at level 3 gives 11.
        return getMineData().productionBase + (getMineData().productionPerLevel * upgradeLevel);
    }

    public int getLevel() {
        return upgradeLevel;
    }

    public int getMinLevel() {
        return 1;
    }

    public boolean isMaxLevel() {
        return upgradeLevel >= getMineData().maxLevel;
    }

    public String getLevelLabel() {
        return isMaxLevel() ?
                Translator.translate("max") :
                Translator.translate("level") + " " + getLevel();
    }

    protected BonusStageData getMineData() {
        return (BonusStageData) super.getData();
    }

    @Override
    protected StageBase getData() {
        return getMineData();
    }

    @Override
    protected Class getDataType() {
        return BonusStageData.class;
    }

    @Override
    public String toString() {
        return "MinePoint{" +
                "up_lvl=" + upgradeLevel +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public void write(Json json) {
        super.write(json);
        // Stored after the superclass fields under the key that read expects.
        json.writeValue("upgradeLevel", upgradeLevel);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        super.read(json, jsonData);
        // JsonValue.getInt without a default throws when the key is absent, so saved data must
        // contain upgradeLevel.
        upgradeLevel = jsonData.getInt("upgradeLevel");
    }
}

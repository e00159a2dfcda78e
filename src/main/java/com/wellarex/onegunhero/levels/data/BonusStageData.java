package com.wellarex.onegunhero.levels.data;

import com.wellarex.onegunhero.levels.Balance;

/**
 * A mine stage. A mine of level n makes productionBase + productionPerLevel * n coins an hour; the
 * statics are the values every mine starts with (baseGain, multiplier and unitFactor levels).
 */
public class BonusStageData extends StageBase {
    public static int baseGain = 100;
    public static int multiplier = 50;
    public static int unitFactor = Balance.maxLevel;

    public int productionBase = baseGain;
    public int productionPerLevel = multiplier;
    public int maxLevel = unitFactor;
    /** Upgrade price base: a mine of level n costs floor(revenueBase * n^Balance.exponent) to upgrade. */
    public int revenueBase = 100;
}

/*
 * Groups the two strategies a Mission consults: one computes its finish target, the other its
 * three reward amounts.
 */
package com.wellarex.onegunhero.missions2;

public class MissionCalculators {

    public interface FinishCalculator {
        long finishTarget(Mission mission);
    }

    public interface RewardCalculator {
        long bitcoinReward(Mission mission);
        long crystalReward(Mission mission);
        long xpReward(Mission mission);
    }
}

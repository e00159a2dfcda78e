/*
 * Unit test of Miner alone: levelling past Balance.maxWorkers keeps raising the level but hires no
 * more workers.
 */
package com.wellarex.onegunhero.mining;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.wellarex.onegunhero.levels.Balance;

public class MinerTest {

    @Test
    public void levelUpHiresAWorkerOnlyUpToTheCap() {
        Miner miner = new Miner();
        // Starting at level 1, maxWorkers minus 1 level-ups add a worker each; with maxWorkers of
        // 5 that is 4 level-ups for 5 workers.
        for (int level = 1; level < Balance.maxWorkers; level++) {
            miner.levelUp();
        }
        assertEquals(Balance.maxWorkers, miner.totalWorkers());

        miner.levelUp();

        assertEquals(Balance.maxWorkers + 1, miner.getLevel());
        assertEquals(Balance.maxWorkers, miner.totalWorkers());
    }
}

package com.wellarex.onegunhero.mining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.wellarex.onegunhero.levels.Balance;

public class MinerTest {

    @Test
    public void levelUpHiresAWorkerOnlyUpToTheCap() {
        Miner miner = new Miner();
        for (int level = 1; level < Balance.maxWorkers; level++) {
            miner.levelUp();
        }
        assertEquals(Balance.maxWorkers, miner.totalWorkers());

        miner.levelUp();

        assertEquals(Balance.maxWorkers + 1, miner.getLevel());
        assertEquals(Balance.maxWorkers, miner.totalWorkers());
    }

    @Test
    public void movedWorkersTurnCoinIncomeIntoHashIncome() {
        Miner miner = new Miner();
        int coins = miner.getCoinRevenue();
        assertTrue(coins > 0);
        assertEquals(0, miner.getHashCost());

        miner.assignWorker();
        // No free worker is left to move.
        miner.assignWorker();

        assertEquals(0, miner.getFreeWorkers());
        assertEquals(1, miner.getBusyWorkers());
        assertEquals(0, miner.getCoinRevenue());
        assertTrue(miner.getHashCost() > 0);

        miner.unassignWorker();
        miner.unassignWorker();

        assertEquals(1, miner.getFreeWorkers());
        assertEquals(coins, miner.getCoinRevenue());
    }
}

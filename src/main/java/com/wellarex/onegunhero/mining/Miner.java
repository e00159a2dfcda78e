/*
 * Models a mining upgrade with a level and a pool of workers split into free and busy ones. Free
 * workers yield coins scaled by the level, and busy workers yield hash at a fixed per-worker rate.
 * Moving a worker or levelling up changes the counts and then notifies the optional Listener. The
 * static formulas compute revenue for any worker and level pair without needing an instance. Level
 * and both worker counts round-trip through libGDX Json under StorageKeys entries; the listener is
 * not written.
 */
package com.wellarex.onegunhero.mining;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.IntRange;
import com.wellarex.onegunhero.util.TimeUtils2;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.storage.StorageKeys;

public class Miner implements Json.Serializable {

    /**
     * Left out of write() and null until setListener is called, which is why every notify method
     * checks it first.
     */
    private transient Listener listener;

    private int level = 1;
    /**
     * A new miner starts with one free worker and none busy, so totalWorkers() is 1.
     */
    private int freeWorkers = 1;
    private int busyWorkers = 0;

    public boolean isMaxLevel() {
        return level >= Balance.maxLevel;
    }

    public int totalWorkers() {
        return freeWorkers + busyWorkers;
    }

    /**
     * The level rises on every call, but a free worker is added and onLevelUp fired only while
     * totalWorkers() is below Balance.maxWorkers. At the cap the level still grows with no event,
     * and isMaxLevel() is not consulted here.
     */
    public void levelUp() {
        level++;
        if (totalWorkers() < Balance.maxWorkers) {
            freeWorkers++;
            notifyLevelUp();
        }
    }

    public int levelUpCost() {
        // Cost grows as levelUpBase times level to the power levelUpExponent, floored. For
        // example, a base of 100 and an exponent of 1.5 at level 4 give floor(100 * 8) = 800.
        return (int) Math.floor(Balance.levelUpBase * Math.pow(level, Balance.levelUpExponent));
    }

    public int workerCost() {
        return Balance.workerCost;
    }

    public void assignWorker() {
        // Moves one worker from free to busy, which shifts output from coins to hash. With no free
        // worker it does nothing and fires no event.
        if (freeWorkers > 0) {
            freeWorkers--;
            busyWorkers++;
            notifyWorkerAssigned();
        }
    }

    public void unassignWorker() {
        // The reverse move; with no busy worker it is a no-op with no event.
        if (busyWorkers > 0) {
            busyWorkers--;
            freeWorkers++;
            notifyWorkerUnassigned();
        }
    }

    public int getLevel() {
        return level;
    }

    public int getFreeWorkers() {
        return freeWorkers;
    }

    public int getBusyWorkers() {
        return busyWorkers;
    }

    public int getBaseCoins() {
        // Coin figures use only free workers, while the hash getters below use only busy workers.
        return calcBaseCoins(freeWorkers, level);
    }

    public int getCoinRevenue() {
        return calcCoinRevenue(freeWorkers, level);
    }

    public int getLevelMultiplier() {
        return levelFactor(level);
    }

    public int getHashRevenue() {
        return calcHash(busyWorkers);
    }

    public int getHashCost() {
        return calcHashRevenue(busyWorkers);
    }

    public int getHashPower() {
        return hashPerWorker();
    }

    // revenue calculations ////////////////////////////////////////////////////////////////////////////////////////

    // level factor - scales coin production per worker
    // formula: max(level / 2, 1)
    public static int levelFactor(int level) {
        // Integer division makes levels 1 to 3 all give 1, levels 4 and 5 give 2, and level 6
        // gives 3.
        return Math.max(level / 2, 1);
    }

    // base coins
    // formula: workers * levelFactor(level)
    public static int calcBaseCoins(int workers, int level) {
        // Example: 3 free workers at level 5 give 3 * 2 = 6.
        return workers * levelFactor(level);
    }

    // coin revenue
    // formula: (hourSeconds / coinDivisor) * baseCoins
    public static int calcCoinRevenue(int workers, int level) {
        // The cast truncates only the hourSeconds / coinDivisor quotient, before the multiply. A
        // quotient of 514.3 becomes 514, so 6 base coins yield 3084.
        return (int) ((float) TimeUtils2.hourSeconds / coinDivisor()) * calcBaseCoins(workers, level);
    }

    public static int coinDivisor() {
        // Shares divisorBase with hashDivisor(); the two differ only by their offsets.
        return Balance.divisorBase * 2 + Balance.coinDivisorOffset;
    }

    // hash configuration ///////////////////////////////////////////////////////////////////////////////////////

    // hash per worker - constant, not affected by level
    public static int calcHash(int busyWorkers) {
        // Example: 4 busy workers with a per-worker rate of 5 give 20.
        return busyWorkers * hashPerWorker();
    }

    public static int hashPerWorker() {
        return Balance.hashPerWorker;
    }

    // hash divisor - lower = more revenue
    // derived from divisorBase so both adjust together
    public static int hashDivisor() {
        return Balance.divisorBase * 2 + Balance.hashDivisorOffset;
    }

    // hash revenue
    // uses hashDivisor instead of coinDivisor
    public static int calcHashRevenue(int busyWorkers) {
        // Same truncate-then-multiply order as calcCoinRevenue, but scaled by busy-worker hash
        // instead of coins.
        return (int) ((float) TimeUtils2.hourSeconds / hashDivisor()) * calcHash(busyWorkers);
    }

    // serialization ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void write(Json json) {
        json.writeValue(StorageKeys.UPGRADE_LEVEL_KEY, level);
        // The free-worker count is stored under COINS_WORKERS_KEY, matching its role as the coin
        // producer.
        json.writeValue(StorageKeys.COINS_WORKERS_KEY, freeWorkers);
        json.writeValue(StorageKeys.BUSY_WORKERS_KEY, busyWorkers);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // Each key is read only if present, so data missing a key keeps the field's current value
        // (1, 1 and 0 on a fresh instance).
        if (jsonData.has(StorageKeys.UPGRADE_LEVEL_KEY)) {
            level = json.readValue(int.class, jsonData.get(StorageKeys.UPGRADE_LEVEL_KEY));
        }
        if (jsonData.has(StorageKeys.COINS_WORKERS_KEY)) {
            freeWorkers = json.readValue(int.class, jsonData.get(StorageKeys.COINS_WORKERS_KEY));
        }
        if (jsonData.has(StorageKeys.BUSY_WORKERS_KEY)) {
            busyWorkers = json.readValue(int.class, jsonData.get(StorageKeys.BUSY_WORKERS_KEY));
        }
    }

    // listener ////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setListener(Listener listener) {
        this.listener = listener;
        // Pushes the current counts at once, so a newly attached listener starts in sync.
        notifyValuesChanged();
    }

    public void notifyValuesChanged() {
        if (listener != null) {
            listener.onValuesChanged(freeWorkers, busyWorkers);
        }
    }

    public void notifyLevelUp() {
        if (listener != null) {
            listener.onLevelUp();
        }
    }

    public void notifyWorkerUnassigned() {
        if (listener != null) {
            listener.onWorkerUnassigned();
        }
    }

    public void notifyWorkerAssigned() {
        if (listener != null) {
            listener.onWorkerAssigned();
        }
    }

    public static void logRevenue() {
        // Debug summary: coin revenue for one worker and for maxWorkers, each from level 1 to
        // maxLevel, plus hash from one busy worker to maxWorkers.
        IntRange coinMinMax = new IntRange(calcCoinRevenue(1, 1), calcCoinRevenue(1, Balance.maxLevel));
        IntRange coinRevenue = new IntRange(calcCoinRevenue(Balance.maxWorkers, 1), calcCoinRevenue(Balance.maxWorkers, Balance.maxLevel));
        IntRange hashRevenue  = new IntRange(calcHashRevenue(1), calcHashRevenue(Balance.maxWorkers));

        GameUtils.logDebug("==>> menu mining revenue >>");

        GameUtils.logDebug("> coins one worker: " + coinMinMax);
        GameUtils.logDebug("> coins max workers: " + coinRevenue);

        GameUtils.logDebug("> hash: " + hashRevenue);
    }

    /** Override to receive miner events. */
    public static class Listener {
        /**
         * Every callback has an empty body, so a subclass overrides only the events it needs.
         */
        public void onValuesChanged(int freeWorkers, int busyWorkers) {}
        public void onWorkerAssigned() {}
        public void onWorkerUnassigned() {}
        public void onLevelUp() {}
    }
}

package com.wellarex.onegunhero.levels.storage;

/**
 * Keys that the miner writes its saved state under.
 */
public class StorageKeys {
    public static String UPGRADE_LEVEL_KEY = "upgradeLevel";
    public static String COINS_WORKERS_KEY = "coinsWorkers";
    public static String BUSY_WORKERS_KEY = "busyWorkers";
}

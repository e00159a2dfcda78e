package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.IntMap;

/**
 * Tuning constants of the game: hero growth and gym upgrades, skills, items, monsters, waves and
 * the mine.
 */
public class Balance {
    // hero level: next level xp = levelXpBase * level ^ levelXpExp
    public static float levelXpBase = 100;
    public static float levelXpExp = 1.5f;
    public static int maxHeroLevel = 250;

    // gym upgrades (HeroUpgrade): price of a level = price * level ^ upgradePriceExp
    public static int maxUpgradeLevel = 100;
    public static float damageUpgradeStep = 1;
    public static int damageUpgradePrice = 100;
    public static float hpUpgradeStep = 10;
    public static int hpUpgradePrice = 100;
    public static float mpUpgradeStep = 2;
    public static int mpUpgradePrice = 50;
    public static float upgradePriceExp = 1.5f;

    // skills
    public static int maxSkillLevel = 10;
    public static int maxPassiveSkillLevel = 10;
    public static float skillCostExponent = 2;

    // item upgrades (ThingModel, ThingQuality); chances in percent
    public static int BASE_CHANCE = 90;
    public static int LEVEL_OFFSET = 1;
    public static float COST_EXPONENT = 1.5f;
    public static int B_CHANCE_STEP = 10;
    public static int B_MAX_LEVEL = 5;
    public static int B_LEVEL_STEP = 3;
    public static int B_ROLLBACK_CHANCE = 10;
    public static int A_CHANCE_STEP = 8;
    public static int A_MAX_LEVEL = 7;
    public static int A_LEVEL_STEP = 3;
    public static int A_ROLLBACK_CHANCE = 15;
    public static int S_CHANCE_STEP = 6;
    public static int S_MAX_LEVEL = 10;
    public static int S_LEVEL_STEP = 2;
    public static int S_ROLLBACK_CHANCE = 20;
    public static int R_CHANCE_STEP = 5;
    public static int R_MAX_LEVEL = 12;
    public static int R_LEVEL_STEP = 2;
    public static int R_ROLLBACK_CHANCE = 25;

    /** Coin prices by item level (CatalogItem.level), for every level from 0 to maxHeroLevel. */
    public static IntMap<Long> BASE_COST = new IntMap<Long>();
    public static IntMap<Long> UPGRADE_COST = new IntMap<Long>();
    public static IntMap<Long> UNLOCK_COST = new IntMap<Long>();

    static {
        for (int level = 0; level <= maxHeroLevel; level++) {
            BASE_COST.put(level, 100L + 50L * level);
            UPGRADE_COST.put(level, 50L + 25L * level);
            UNLOCK_COST.put(level, 1000L * level);
        }
    }

    // monsters: stat * wave ^ exponent
    public static float monsterStatExp = 0.5f;
    public static float monsterDamageExp = 0.5f;
    public static float monsterGoldExp = 0.3f;
    public static float walkSpeed = 10;

    // waves
    /** Monsters alive at once in a portal battle; map stages give 11 (StageBase.defItemSlots). */
    public static int DEFAULT_WAVE_LEVEL = 11;
    public static int baseEnemyCount = 3;
    public static int wavesPerEnemyStep = 5;
    public static int maxEnemyCount = 20;
    public static int baseGroupSize = 2;
    public static int wavesPerGroupStep = 10;
    public static int maxGroupSize = 6;
    public static float groupDelay = 2;
    public static float spawnWindow = 10;
    /** Percent chance of a bonus reward after a wave. */
    public static float bonusChance = 10;

    // mine (Miner, MinePoint)
    public static int maxLevel = 50;
    public static int maxWorkers = 10;
    public static float levelUpBase = 100;
    public static float levelUpExponent = 1.5f;
    public static int workerCost = 1;
    public static int divisorBase = 3;
    public static int coinDivisorOffset = 1;
    public static int hashDivisorOffset = 114;
    public static int hashPerWorker = 1;
    public static float exponent = 1.5f;

    // coins
    public static long MAX_COINS = 1000000000L;
    public static long debugMoney = 1000;
}

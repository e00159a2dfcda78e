/*
 * Creates battle rewards: single coins at a position, coin bursts and generated item drops around
 * half the map border's size, and an occasional hash item. It also counts kills in a static
 * counter that every instance shares; isWaveComplete reports and resets that counter once it
 * reaches 75.
 */
package com.wellarex.onegunhero.character.battle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.dungeon.LootTable;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;

public class BonusSpawner {
    /**
     * These fields are static, so the batch size, the threshold and the kill count are shared
     * across battles.
     */
    private static int batchSize = 5;
    private static int waveSize = 75;
    private static int spawnCounter = 0;

    private DungeonData session;

    public BonusSpawner(DungeonData game) {
        this.session = game;
    }

    public void showReward() {
        boolean unlockedWave = session.waveNumber < Game.getInstance().getProgress();
        boolean baseWave = session.isWaveFirstInCycle();
        boolean luck = GameUtils.randomPercent() < Balance.bonusChance;
        boolean minerLevel = session.isNormalUnfinished();

        // All four conditions must hold: the first wave of a cycle, a roll below
        // Balance.bonusChance, a normal unfinished dungeon and a wave number not below the game's
        // progress.
        if (baseWave && luck && minerLevel && !unlockedWave) {
            ThingModel thing = ThingModel.create(Currency.HASH, "B");
            ActorFactory.createDrop(randomSpawnPoint(), thing);
        }
    }

    private boolean hasSpawnables() {
        return session.dropChances.size > 0 && session.qualityChances.size > 0;
    }

    public void showTimedBonus() {
        // Generates nothing unless both weight tables are non-empty.
        if (hasSpawnables()) {
            ThingModel item = ThingGenerator.generateFromWeights(session.dropChances, session.qualityChances);
            ActorFactory.createDrop(randomSpawnPoint(), item);
        }
    }

    public void spawnBurst(int value) {
        // Splits the value by integer division into five equal piles: 23 gives five coins of 4 and
        // the remaining 3 are not spawned, while any value below 5 makes every pile 0.
        int partValue = value / batchSize;
        for (int i = 0; i < batchSize; i++) {
            ActorFactory.createCoin(randomSpawnPoint(), partValue);
        }
    }

    public void emitCoins(Vector2 pos, int value) {
        ActorFactory.createCoin(pos, value);
    }

    public ThingModel randomMessage() {
        return ThingGenerator.generateWeighted(session.extraIds.random(), LootTable.chances);
    }

    private Vector2 randomSpawnPoint() {
        // Returns a fresh vector on each call, within 200 units of half the border's width and
        // height on each axis.
        return new Vector2(MathUtils.random(MapLoader.borderRect.getWidth() / 2 - 200,
                MapLoader.borderRect.getWidth() / 2 + 200), MathUtils.random(MapLoader.borderRect.getHeight() / 2 - 200,
                MapLoader.borderRect.getHeight() / 2 + 200));
    }

    public void showMessageAt(Vector2 pos, ThingModel thing) {
        // A null item spawns nothing.
        if (thing != null)
            ActorFactory.createDrop(pos, thing);
    }

    public void increment() {
        spawnCounter++;
    }

    public boolean isWaveComplete() {
        // Reading resets the count: the first call after 75 increments returns true, and the next
        // returns false.
        if (spawnCounter >= waveSize) {
            spawnCounter = 0;
            return true;
        }
        return false;
    }
}

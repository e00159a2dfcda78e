/*
 * Spawns loot at hit and kill positions: a random extra item every eleventh hit, and ten coin
 * piles on spawnDrops.
 */
package com.wellarex.onegunhero.dungeon;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;

public class DropSpawner {

    private DungeonData data;
    /**
     * Static, so hits from every spawner share one count; it reaches 11 before the drop resets it
     * to 0.
     */
    private static int hitCounter;

    public DropSpawner(DungeonData data) {
        this.data = data;
    }

    public void onHit(Vector2 position) {
        hitCounter++;
        if (data.extraIds.size > 0 && hitCounter > 10) {
            hitCounter = 0;
            ActorFactory.createDrop(position, ThingGenerator.generateWeighted(data.extraIds.random(), LootTable.chances));
        }
    }

    public void spawnDrops(Vector2 position, int points) {
        // Each of the ten piles is worth a tenth of points, at least 1: 25 gives ten piles of 2, 5
        // gives ten of 1.
        final int pileValue = Math.max(points / 10, 1);
        for (int i = 0; i < 10; i++) {
            ActorFactory.createCoin(position, pileValue);
        }
    }
}

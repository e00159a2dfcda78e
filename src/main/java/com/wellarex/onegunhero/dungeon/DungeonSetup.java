/*
 * Configures an endless wave from the game's progress: it picks a random unlocked point, loads its
 * data into DungeonData as a normal battle, and on boss waves adds reward chances from a boss
 * point.
 */
package com.wellarex.onegunhero.dungeon;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.l.map.MapPoint;
import com.wellarex.onegunhero.l.map.MapTypes;

public final class DungeonSetup {
    public static void setup(String pointId, DungeonData data) {
        Game game = Game.getInstance();
        MapModel mapModel = game.getMapModel();

        // The float progress is truncated, so 9.8 becomes wave 9; progress 0 also counts as a boss
        // wave.
        int progress = (int) game.getProgress();
        // Every fifth wave is a boss wave.
        boolean isBoss = progress % 5 == 0;
        MapPoint level = pickPoint(mapModel, isBoss, pointId);

        // Reset comes first because the add calls accumulate into the shared data.
        data.resetForNormal();
        data.setWaveNumber(progress);
        data.addMonsterIds(level.getMonsterIds());
        data.addBossIds(level.getBossIds());
        data.addQualityChances(level.getQualityChances());
        data.addDropChances(level.getDropChances());
        data.setPointId(level.getId());
        data.setTmxPath(level.getTmxPath());
        LootTable.fillLoot(data);

        if (isBoss) applyRewards(data, mapModel, progress);
    }

    private static MapPoint pickPoint(MapModel mapModel, boolean isBoss, String defPoint) {
        // The given point is only a fallback for when no matching point is unlocked.
        MapPoint level = mapModel.getPoint(defPoint);
        if (isBoss) {
            Array<MapPoint> points = mapModel.getUnlockedPoints(new String[]{MapTypes.bossType});
            if (points.size > 0) level = points.random();
        } else {
            Array<MapPoint> points = mapModel.getUnlockedPoints(MapTypes.types);
            if (points.size > 0) level = points.random();
        }
        return level;
    }

    private static void applyRewards(DungeonData data, MapModel mapModel, int progress) {
        // Defaults to the boss point nearest 1 among all boss points, replaced by the unlocked one
        // nearest progress when any exist; both must be BossPoint instances.
        BossPoint rewardPoint = (BossPoint) MapModel.nearestPoint(mapModel.getPointsByName(MapTypes.bossType), 1);
        Array<MapPoint> bossPoints = mapModel.getUnlockedPoints(new String[]{MapTypes.bossType});
        if (bossPoints.size > 0) rewardPoint = (BossPoint) MapModel.nearestPoint(bossPoints, progress);
        data.addQualityChances(rewardPoint.getRates());
        data.addDropChances(rewardPoint.getChances());
    }
}

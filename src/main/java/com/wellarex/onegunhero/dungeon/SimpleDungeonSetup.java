/*
 * Configures a boss-type battle at wave 1 from a random unlocked point, taking only its monster
 * ids, quality chances, point id and tmx path; boss ids and drop chances stay empty after the
 * reset.
 */
package com.wellarex.onegunhero.dungeon;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.l.map.MapPoint;
import com.wellarex.onegunhero.l.map.MapTypes;

public final class SimpleDungeonSetup {

    public static void setup(String pointId, DungeonData data) {
        final Game game = Game.getInstance();
        MapModel mapModel = game.getMapModel();

        MapPoint level = pickLevel(mapModel, pointId);

        data.resetForBoss();
        data.setWaveNumber(1);
        data.addMonsterIds(level.getMonsterIds());
        data.addQualityChances(level.getQualityChances());
        data.setPointId(level.getId());
        data.setTmxPath(level.getTmxPath());
        LootTable.fillLoot(data);
    }

    private static MapPoint pickLevel(MapModel mapModel, String pointId) {
        // pointId is used only when no point of the listed types is unlocked.
        MapPoint level = mapModel.getPoint(pointId);
        Array<MapPoint> points = mapModel.getUnlockedPoints(MapTypes.types);
        if (points.size > 0) level = points.random();
        return level;
    }
}

/*
 * setupDungeon fills the shared DungeonData.INS from the game's progress and from the points open
 * on the MapModel. The test opens a point and sets progress, calls setupDungeon, then reads the
 * wave number, monsters, map file and drop chances it produced.
 */
package com.wellarex.onegunhero.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.levels.Game;

import org.junit.Rule;
import org.junit.Test;

/** The portal's Battle run (DungeonSetup) on the points of the main menu's map that the player has captured. */
public class DungeonDataTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void wavesArePlayedOnACapturedPointAndEveryFifthOnACapturedBossPointWithItsRewards() {
        DungeonData data = DungeonData.INS;
        MapModel map = Game.getInstance().getMapModel();
        // Progress 7 with green_mine0 captured gives a normal wave 7 with no drops.
        map.getPoint("green_mine0").setOpen(true);
        Game.getInstance().setProgress(7);

        data.setupDungeon();
        assertTrue(data.isNormalUnfinished());
        assertEquals(7, data.waveNumber);
        assertEquals(new Array<>(new String[]{"slime"}), data.monsterIds);
        assertEquals("grounds/green_zone/grass/var3.tmx", data.tmxPath);
        assertEquals(0, data.dropChances.size);

        // Progress 10, a multiple of five, with green_boss1 captured gives that point's boss and
        // drop table.
        map.getPoint("green_boss1").setOpen(true);
        Game.getInstance().setProgress(10);
        data.setupDungeon();
        assertEquals(new Array<>(new String[]{"hammerhand_boss"}), data.bossIds);
        // The delta is 0, so the chance must be exactly 20.
        assertEquals(20f, data.dropChances.get("autopistol"), 0f);
        assertEquals(10, data.waveNumber);
    }
}

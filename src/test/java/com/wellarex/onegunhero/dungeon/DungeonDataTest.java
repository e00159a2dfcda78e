package com.wellarex.onegunhero.dungeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.l.map.MinePoint;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DungeonDataTest {

    private final DungeonData data = DungeonData.INS;
    private MapModel map;
    private BossPoint boss;
    private MinePoint mine;

    @Before
    public void setUp() {
        TestGdx.init();
        DataRegistry.loadAll();
        new GameFacade(null);
        Game.setJson(new Json());
        Game.loadFromString("");
        map = Game.getInstance().getMapModel();
        boss = new BossPoint("green_boss1");
        mine = new MinePoint("green_mine0");
        // the map screen puts every point of map/map.tmx into the model like this
        map.getPoints().put("green_boss0", new BossPoint("green_boss0"));
        map.getPoints().put(boss.getId(), boss);
        map.getPoints().put(mine.getId(), mine);
    }

    @After
    public void tearDown() {
        data.resetForNormal();
        Game.loadFromString("");
    }

    @Test
    public void bossPointRunGivesItsMonstersWaveAndMapAndCapturesThePointWhenWon() {
        data.setFromBossPoint(boss);

        assertEquals(new Array<>(new String[]{"slime", "hammerhand"}), data.monsterIds);
        assertEquals(new Array<>(new String[]{"hammerhand_boss"}), data.bossIds);
        assertEquals(125, data.waveNumber);
        assertEquals("grounds/green_zone/grass/var2.tmx", data.tmxPath);
        assertEquals(20f, data.dropChances.get("autopistol"), 0f);
        assertTrue(data.isLootLevel());
        assertFalse(data.isMinerLevel() || data.isQuadLevel() || data.hasNextWave());

        data.finishBattle(true);

        assertTrue(boss.isOpen());
        assertEquals(125, Game.getInstance().getProgress());
    }

    @Test
    public void waveBattleIsSetUpOnAnUnlockedPointAtTheProgress() {
        mine.setOpen(true);
        Game.getInstance().setProgress(7);

        data.setupDungeon();

        assertEquals(new Array<>(new String[]{"slime"}), data.monsterIds);
        assertEquals(new Array<>(new String[]{"butcher"}), data.bossIds);
        assertEquals(7, data.waveNumber);
        assertEquals("grounds/green_zone/grass/var3.tmx", data.tmxPath);
        assertTrue(data.isMinerLevel() && data.hasNextWave() && !data.isFinalWave());
        assertEquals(0, data.dropChances.size);

        data.finishBattle(true);
        assertEquals(8, Game.getInstance().getProgress());
    }

    @Test
    public void everyFifthWaveIsPlayedOnACapturedBossPointWithItsRewards() {
        boss.setOpen(true);
        Game.getInstance().setProgress(10);

        data.setupDungeon();

        assertEquals(new Array<>(new String[]{"hammerhand_boss"}), data.bossIds);
        assertEquals(20f, data.dropChances.get("autopistol"), 0f);
        assertEquals(10, data.waveNumber);
    }

    @Test
    public void hellRunStartsAtWaveOneWithMonsters() {
        mine.setOpen(true);

        data.setupSimpleDungeon();

        assertTrue(data.isQuadLevel());
        assertEquals(1, data.waveNumber);
        assertEquals(new Array<>(new String[]{"slime"}), data.monsterIds);
    }
}

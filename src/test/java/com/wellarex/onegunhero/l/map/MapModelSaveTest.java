package com.wellarex.onegunhero.l.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MapModelSaveTest {

    @Before
    public void setUp() {
        TestGdx.init();
        DataRegistry.loadAll();
        Game.setJson(new Json());
        Game.loadFromString("");
    }

    @After
    public void tearDown() {
        Game.loadFromString("");
    }

    @Test
    public void capturedPointsAndMineLevelSurviveSaveAndLoad() {
        MapModel map = Game.getInstance().getMapModel();
        // the map screen puts its points into the model like this
        map.getPoints().put("green_mine0", new MinePoint("green_mine0"));
        map.getPoints().put("green_boss0", new BossPoint("green_boss0"));
        map.getPoints().put("green_open0", new OpenPoint("green_open0"));
        Game.getInstance().setCurrentPoint("green_mine0");
        ((MinePoint) map.getPoint("green_mine0")).upgrade();

        Game.loadFromString(Game.serialize());

        MapModel loaded = Game.getInstance().getMapModel();
        assertNotSame(map, loaded);
        MinePoint mine = (MinePoint) loaded.getPoint("green_mine0");
        assertTrue(mine.isOpen());
        assertEquals(2, mine.getLevel());
        assertEquals(mine.getProduction(), loaded.sumMinePoints());
        assertFalse(loaded.getPoint("green_boss0").isOpen());
        assertTrue(loaded.getPoint("green_boss0") instanceof BossPoint);
        assertEquals("as_mine", ((OpenPoint) loaded.getPoint("green_open0")).getKey());
        assertEquals("green_mine0", Game.getInstance().getPendingPointName());
        assertTrue(Game.getInstance().isPendingCapture());
    }

    @Test
    public void aCapturedBonusPointAddsItsStatsToTheHeroNowAndAfterLoad() {
        Hero hero = Game.getInstance().getHero();
        float maxHp = hero.getMaxHp();
        // green_bonus0 gives 5 hp
        Game.getInstance().getMapModel().getPoints().put("green_bonus0", new BonusPoint("green_bonus0"));

        Game.getInstance().setCurrentPoint("green_bonus0");
        assertEquals(maxHp + 5, hero.getMaxHp(), 0.001f);

        Game.loadFromString(Game.serialize());
        assertEquals(maxHp + 5, Game.getInstance().getHero().getMaxHp(), 0.001f);
    }
}

package com.wellarex.onegunhero.hero;

import static org.junit.Assert.assertEquals;

import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.DamageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DamageRollTest {

    @Before
    public void setUp() {
        TestGdx.init();
        DataRegistry.loadAll();
    }

    @After
    public void tearDown() {
        DataRegistry.getData().clear();
    }

    @Test
    public void aHeadshotAddsItsBonusOnTheBaseDamageAndACritItsOwn() {
        // The gunner: 50 % headshot damage, 50 % crit damage.
        Hero hero = new Hero("human", "gunner");
        for (int i = 0; i < 300; i++) {
            DamageInfo hit = hero.rollHeadshot(100);
            assertEquals(hit.isCritical() ? 200 : 150, hit.getAmount(), 0.001f);
        }
    }
}

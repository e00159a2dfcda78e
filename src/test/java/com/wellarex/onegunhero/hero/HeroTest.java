/*
 * Unit tests of the hero's progression and item rolling, run against game data that
 * TestGame.data() provides for the whole class. They check a level-up and the passive point it
 * grants, the gym's bulk damage upgrade against the same number of single ones, and what an
 * upgrade past the top does. They also check the stats ThingGenerator rolls for the pistol at
 * quality S, and headshot and crit damage on a base of 100. Each test builds its own Hero, so the
 * class-wide data is the only shared state.
 */
package com.wellarex.onegunhero.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.stats.quality.GeneratorData;
import com.wellarex.onegunhero.stats.quality.QualityRange;
import com.wellarex.onegunhero.stats.quality.QualitySetting;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;

public class HeroTest {

    /**
     * As a ClassRule the resource is set up once before the first test of the class and torn down
     * after the last.
     */
    @ClassRule
    public static final ExternalResource data = TestGame.data();

    @Test
    public void levelUpGivesAPassivePointThatRaisesItsStat() {
        Hero hero = new Hero("human", "gunner");
        // One xp past what level 1 needs for the next level, so the hero is expected to land on
        // exactly level 2.
        hero.addXp(new HeroLevel(1, 0).getNextLevelXp() + 1);
        assertEquals(2, hero.getLevel());
        assertEquals(1, hero.getAvailablePassivePoints());

        float hp = hero.getMaxHp();
        // It returns true while a point is left and false once the single point is spent, as the
        // last check shows.
        assertTrue(hero.learnPassiveSkill(PassiveStatIds.hpId));
        assertTrue(hero.getMaxHp() > hp);
        assertEquals(0, hero.getAvailablePassivePoints());
        assertFalse(hero.learnPassiveSkill(PassiveStatIds.hpId));
    }

    @Test
    public void gymBulkCostsAsMuchAsTheSinglesItReplacesAndStopsAtTheMaximum() {
        Hero hero = new Hero("human", "gunner");
        float damage = hero.getDamage();
        // The bulk price is read at the starting level; the loop then sums the single prices level
        // by level over the same BULK steps, so equality means bulk costs exactly those singles.
        int bulk = hero.getDamageUpgradeCost(HeroUpgrade.BULK);
        int singles = 0;
        for (int i = 0; i < HeroUpgrade.BULK; i++) {
            singles += hero.getDamageUpgradeCost(HeroUpgrade.SINGLE);
            hero.upgradeDamage(HeroUpgrade.SINGLE);
        }
        assertEquals(bulk, singles);
        // Each level adds Balance.damageUpgradeStep; the 0.001 tolerance absorbs float rounding of
        // the sum.
        assertEquals(damage + HeroUpgrade.BULK * Balance.damageUpgradeStep, hero.getDamage(), 0.001f);

        // A request for maxUpgradeLevel more levels would pass the top, and the level is expected
        // to stay where it was rather than be clamped.
        hero.upgradeDamage(Balance.maxUpgradeLevel);
        assertEquals(1 + HeroUpgrade.BULK, hero.getDamageLevel());
    }

    @Test
    public void rolledItemsTakeTheirFixedStatFirstAndStayInTheQualityRange() {
        CatalogItem pistol = DataRegistry.get(CatalogItem.class, "pistol");
        QualitySetting quality = DataRegistry.get(GeneratorData.class, "thing_generator").qualities.get("S");
        QualityRange damage = pistol.statModifiers.get(StatIds.damageKey).common;
        // createStats is random, so 50 rolls test the rules rather than one lucky result.
        for (int i = 0; i < 50; i++) {
            OrderedMap<String, Stat> stats = ThingGenerator.getInstance().createStats(quality, pistol);
            assertEquals(quality.statCount + quality.passiveCount, stats.size);
            // The fixed stat's key is damageKey with 1 appended, and it comes first in the ordered
            // map, ahead of the rolled ones.
            assertEquals(StatIds.damageKey + 1, stats.orderedKeys().first());
            float value = stats.get(StatIds.damageKey + 1).currentValue();
            // The upper bound is rangeFor rounded, while the lower bound is the catalog's plain
            // minimum.
            assertTrue(value >= damage.min && value <= Math.round(ThingGenerator.rangeFor(quality, damage)));
        }
    }

    @Test
    public void aHeadshotAddsItsBonusOnTheBaseDamageAndACritItsOwn() {
        // The gunner: 50 % headshot damage, 50 % crit damage.
        Hero hero = new Hero("human", "gunner");
        // Crits are random, so 300 rolls make both outcomes likely: base 100 plus 50 % headshot
        // gives 150, and a crit adds its own 50 % of the base for 200.
        for (int i = 0; i < 300; i++) {
            DamageInfo hit = hero.rollHeadshot(100);
            assertEquals(hit.isCritical() ? 200 : 150, hit.getAmount(), 0.001f);
        }
    }
}

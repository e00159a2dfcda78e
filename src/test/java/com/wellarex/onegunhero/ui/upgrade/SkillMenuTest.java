/*
 * Tests the skill tabs of the character window, all driven by taps. It checks tab switching and
 * closing, spending a passive point and resetting it by video, and placing an active skill in one
 * slot and buying its upgrade with coins. setUp only fetches the game, hero and mission panel;
 * each test opens the tab it needs.
 */
package com.wellarex.onegunhero.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.PassiveSkill;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;

/** The skill tabs of the character window, opened from the main menu's Home. */
public class SkillMenuTest {

    @Rule
    public final TestGame program = new TestGame();

    private Game game;
    private Hero hero;
    private SkillMenu menu;

    @Before
    public void setUp() {
        game = Game.getInstance();
        hero = game.getHero();
        // The mission panel is the character window whose tabs these tests drive.
        menu = GameOverlay.getInstance().getMissionPanel();
    }

    /** A skill tab covers neither the tab row nor the close button. */
    @Test
    public void theTabsAndCloseAnswerTapsFromTheSkillTabs() {
        TestGame.tap(TestGame.menu().getHomeButton()); // Home
        TestGame.tap(menu.tabPassive);
        TestGame.tap(menu.tabActive);
        assertTrue(menu.getPanel(SkillMenu.TAB_ACTIVE).isVisible());
        assertFalse(menu.getPanel(SkillMenu.TAB_PASSIVE).isVisible());
        TestGame.tap(menu.tabPassive);
        TestGame.tap(menu.closeButton);
        assertFalse(menu.isVisible());
    }

    @Test
    public void aPassivePointGoesToTheTappedSkillAndAWatchedVideoResetsIt() {
        // Exactly one level's worth of xp gives the single passive point spent below.
        hero.addXp(new HeroLevel(1, 0).getNextLevelXp());
        menu.showPassiveTab();
        PassiveSkillPanel tab = (PassiveSkillPanel) menu.getPanel(SkillMenu.TAB_PASSIVE);
        // The second passive skill in order is the one the point goes to.
        PassiveSkill second = hero.getPassiveSkills().get(hero.getPassiveSkills().orderedKeys().get(1));

        TestGame.tap(tab.createCard(second.getId()));
        TestGame.tap(tab.skillPanel.panel);
        // The second tap finds no point left, so the level stays at 1.
        TestGame.tap(tab.skillPanel.panel);
        assertEquals("one point, one level", 1, second.getUpLevel());
        assertEquals(0, hero.getAvailablePassivePoints());

        // With no ad service the video counts as watched.
        TestGame.tap(TestGame.button(tab, "reset"));
        // The reset returns the level to 0 and gives the point back.
        assertEquals(0, second.getUpLevel());
        assertEquals(1, hero.getAvailablePassivePoints());
    }

    @Test
    public void anActiveSkillGoesInOneSlotOnlyAndIsBoughtForCoins() {
        // The menu's hero has full MP, which the skills' mana check reads.
        hero.refillAll();
        game.addCoins(100000);
        menu.showActiveTab();
        SkillTreeWindow tab = (SkillTreeWindow) menu.getPanel(SkillMenu.TAB_ACTIVE);
        ActiveSkill first = hero.getActiveSkills().get(hero.getActiveSkills().orderedKeys().first());
        // Slots and the select dialog are found in the tab's actor tree.
        Array<SkillTreeWindow.SkillSlot> slots = TestGame.findAll(tab, SkillTreeWindow.SkillSlot.class);
        SkillSelectDialog dialog = TestGame.findAll(tab, SkillSelectDialog.class).first();

        // Tapping slot 0 opens the dialog, and its first card places the first skill there.
        TestGame.tap(slots.get(0));
        int offered = TestGame.findAll(dialog, SkillCard.class).size;
        TestGame.tap(TestGame.findAll(dialog, SkillCard.class).first());
        assertSame(first, hero.getUsedActiveSkills().get("0"));
        TestGame.tap(slots.get(1));
        // The dialog for slot 1 offers one card fewer, since the skill in slot 0 is left out.
        assertEquals("a placed skill is not offered again", offered - 1, TestGame.findAll(dialog, SkillCard.class).size);
        TestGame.tap(dialog.removeButton);

        long coins = game.getCoins();
        long cost = first.getCost();
        TestGame.tap(tab.createCard(first.getId()));
        // One tap on the skill panel buys a level at the skill's cost.
        TestGame.tap(tab.skillPanel.panel);
        assertEquals(1, first.getUpLevel());
        assertEquals(coins - cost, game.getCoins());
    }
}

package com.wellarex.onegunhero.ui.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.PassiveSkill;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Button;

/** The skill tabs of the character window. */
public class SkillMenuTest {

    private Game game;
    private Hero hero;
    private SkillMenu menu;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        hero = game.getHero();
        menu = GameOverlay.getInstance().getMissionPanel();
    }

    @After
    public void tearDown() {
        TestUi.stop();
    }

    @Test
    public void aPassivePointGoesToTheTappedSkillAndAWatchedVideoResetsIt() {
        hero.addXp(new HeroLevel(1, 0).getNextLevelXp());
        menu.showPassiveTab();
        PassiveSkillPanel tab = (PassiveSkillPanel) menu.getPanel(SkillMenu.TAB_PASSIVE);
        PassiveSkill second = hero.getPassiveSkills().get(hero.getPassiveSkills().orderedKeys().get(1));

        TestUi.tap(tab.createCard(second.getId()));
        TestUi.tap(tab.skillPanel.panel);
        TestUi.tap(tab.skillPanel.panel);
        assertEquals("one point, one level", 1, second.getUpLevel());
        assertEquals(0, hero.getAvailablePassivePoints());

        Button reset = null;
        for (Button button : TestUi.findAll(tab, Button.class)) {
            if (button.label.textEquals(Translator.translate("reset"))) reset = button;
        }
        // With no ad service the video counts as watched.
        TestUi.tap(reset);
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
        Array<SkillTreeWindow.SkillSlot> slots = TestUi.findAll(tab, SkillTreeWindow.SkillSlot.class);
        SkillSelectDialog dialog = TestUi.findAll(tab, SkillSelectDialog.class).first();

        TestUi.tap(slots.get(0));
        int offered = TestUi.findAll(dialog, SkillCard.class).size;
        TestUi.tap(TestUi.findAll(dialog, SkillCard.class).first());
        assertSame(first, hero.getUsedActiveSkills().get("0"));
        TestUi.tap(slots.get(1));
        assertEquals("a placed skill is not offered again", offered - 1, TestUi.findAll(dialog, SkillCard.class).size);
        TestUi.tap(dialog.removeButton);

        long coins = game.getCoins();
        long cost = first.getCost();
        TestUi.tap(tab.createCard(first.getId()));
        TestUi.tap(tab.skillPanel.panel);
        assertEquals(1, first.getUpLevel());
        assertEquals(coins - cost, game.getCoins());
    }
}

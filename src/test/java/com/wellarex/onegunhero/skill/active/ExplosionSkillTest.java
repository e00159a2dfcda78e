package com.wellarex.onegunhero.skill.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.GameHud;

import org.junit.Rule;
import org.junit.Test;

public class ExplosionSkillTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void theMineLaidFromItsHudButtonBlowsUpOnAMonsterAndHurtsIt() {
        Hero hero = Game.getInstance().getHero();
        ActiveSkill mine = hero.getActiveSkills().get(ActiveSkillIds.mineId);
        // In the first slot, as the skill tree puts it there.
        hero.assignActiveSkill("0", ActiveSkillIds.mineId);
        TestGame.enter(TestGame.portal().battleBtn);
        TestGame.play(0.5f);
        MonsterLogic monster = ActorFactory.createMonster("slime", 1);
        TestGame.play(1 / 30f);
        PhysicsBody body = monster.owner.getBehavior(PhysicsBody.class);
        body.setGravityScale(0);
        body.setPosition(TestGame.hero().owner.position);
        float hp = monster.owner3.getCurrentHp();

        TestGame.tap(GameHud.instance.activeSkillsView.skillButtons.first());
        TestGame.play(0.1f);

        float damage = mine.getStat(StatIds.damageKey).currentValue();
        assertTrue(damage > 0);
        assertEquals(hp - damage, monster.owner3.getCurrentHp(), 0.01f);
    }
}

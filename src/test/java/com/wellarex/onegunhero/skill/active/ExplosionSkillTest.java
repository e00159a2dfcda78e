package com.wellarex.onegunhero.skill.active;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.TestAssets;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.AssetPaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ExplosionSkillTest {

    @Before
    public void setUp() {
        TestAssets.init();
    }

    @After
    public void tearDown() {
        TestAssets.dispose();
    }

    @Test
    public void theMineLaidAtTheHeroBlowsUpOnAMonsterAndHurtsIt() {
        ActiveSkill mine = ActiveSkill.create(ActiveSkillIds.mineId);
        TestAssets.image(mine.getDescription(), 32, 32);
        TestAssets.skeleton(AssetPaths.SKELETON_PATH + "explosion", new String[0], "blow");
        TestAssets.skeleton("skeletons/uber_bee", new String[0], "walk");
        // The battle's camera (it shakes on the blast) over a background.
        Actor back = new Actor();
        back.setName("back");
        back.setSize(800, 800);
        GameRenderer.instance.gameStage.addActor(back);
        PhysicsBody hero = TestAssets.hero().getBehavior(PhysicsBody.class);
        GameObject.create(ActorKeys.mainKey).addBehavior(new CameraController(-5000, 5000));
        GameObject monster = GameObject.create(ActorKeys.monsterKey);
        monster.addBehavior(SkeletonActor.obtain("skeletons/uber_bee", (short) 1, (short) 196, false));
        monster.addBehavior(new MoveController());
        MonsterLogic logic = monster.addBehavior(new MonsterLogic(MonsterModel.create("uber_bee", 5)));
        TestAssets.play(0.01f);
        hero.setGravityScale(0);
        hero.setPosition(500, 300);
        PhysicsBody monsterBody = monster.getBehavior(PhysicsBody.class);
        monsterBody.setGravityScale(0);
        monsterBody.setPosition(500, 300);
        float hp = logic.owner3.getCurrentHp();

        ActorFactory.spawnStatusEffect(mine);
        TestAssets.play(0.1f);

        float damage = mine.getStat(StatIds.damageKey).currentValue();
        assertEquals(hp - damage, logic.owner3.getCurrentHp(), 0.01f);
    }
}

/*
 * Tests each active skill in a real battle. enterWith puts the skill in slot "0" and enters
 * through the portal. monster places a level-9 slime, held still, relative to the hero. The skill
 * is fired from the HUD's first skill button, and the grenades are aimed with a touch on the game
 * stage. After simulated time in TestGame.play, the tests check monster hp and enabled flag, and
 * the hero's visibility, invulnerability and position. monster reads the battle's hero controller,
 * so enterWith must run first in each test.
 */
package com.wellarex.onegunhero.skill.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.pooling.Layout;

import org.junit.Rule;
import org.junit.Test;

/** The active skills, used from the HUD's skill button in a battle from the portal. */
public class ActiveSkillsTest {

    @Rule
    public final TestGame program = new TestGame();

    /** The skill in the first slot, as the skill tree puts it there; ten gym upgrades pay the drone's 30 mp. */
    private static Hero enterWith(String skillId) {
        Hero hero = Game.getInstance().getHero();
        hero.upgradeHp(10);
        hero.assignActiveSkill("0", skillId);
        // The skill is assigned before the battle is entered, so the battle's HUD starts with it
        // in its first slot.
        TestGame.enter(TestGame.portal().battleBtn);
        // Half a second of play lets the battle start before monsters are added.
        TestGame.play(0.5f);
        return hero;
    }

    /** A monster held still that far in front of the (unarmed) hero and above his middle; at level 9 (180 hp) one hit of a skill leaves it alive. */
    private static MonsterLogic monster(float ahead, float above) {
        MonsterLogic monster = ActorFactory.createMonster("slime", 9);
        // One 1/30 s frame runs before the mover, gravity and velocity are zeroed, so the new
        // monster has stepped once.
        TestGame.play(1 / 30f);
        monster.mover.setSpeedScale(0);
        monster.body.setGravityScale(0);
        monster.body.setVelocity(new Vector2());
        Vector2 at = TestGame.hero().owner.position;
        // Facing scales the offset: with facing -1 and ahead 250, the slime lands 250 px to the
        // hero's left.
        monster.body.setPosition(at.x + TestGame.hero().skeletonController.getFacing() * ahead, at.y + above);
        // These 0.2 s let the moved body settle before the hp baseline is read.
        TestGame.play(0.2f);
        return monster;
    }

    private static void useSkill() {
        // The first button is slot "0", where enterWith put the skill.
        TestGame.tap(GameHud.instance.activeSkillsView.skillButtons.first());
        TestGame.play(0.1f);
    }

    /** A finger pressed and lifted on the battle field at that point, as the grenade skills aim. */
    private static void touchField(Vector2 point) {
        Layout field = GameRenderer.instance.gameStage;
        // The point is copied so that any in-place conversion leaves the caller's vector, often a
        // monster's live position, unchanged.
        Vector2 screen = field.stageToScreenCoordinates(new Vector2(point));
        // The 0.1 s of play between down and up makes this a held press, not an instant click.
        field.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        TestGame.play(0.1f);
        field.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
    }

    @Test
    public void theMineLaidFromItsHudButtonBlowsUpOnAMonsterAndHurtsIt() {
        ActiveSkill mine = enterWith(ActiveSkillIds.mineId).getActiveSkills().get(ActiveSkillIds.mineId);
        // At the hero's feet, where the mine is laid.
        MonsterLogic monster = monster(0, 0);
        float hp = monster.model.getCurrentHp();
        useSkill();

        // Only the mine's hit lowers the hp, since the hero is unarmed and the slime stands still.
        // With 180 hp and a damage of 40, the check expects 140.
        float damage = mine.getStat(StatIds.damageKey).currentValue();
        assertTrue(damage > 0);
        assertEquals(hp - damage, monster.model.getCurrentHp(), 0.01f);
    }

    @Test
    public void theGrenadeThrownAtAMonsterHurtsIt() {
        enterWith(ActiveSkillIds.grenadeId);
        // The slime stands 250 px ahead, so the grenade must be thrown there.
        MonsterLogic monster = monster(250, 0);
        useSkill();
        touchField(monster.owner.position);
        // One second covers the grenade's flight and blast.
        TestGame.play(1);
        assertTrue(monster.model.getCurrentHp() < monster.model.getMaxHp());
    }

    @Test
    public void theKryoGrenadeFreezesTheMonsterForItsDuration() {
        Hero hero = enterWith(ActiveSkillIds.kryoGrenadeId);
        float duration = hero.getActiveSkills().get(ActiveSkillIds.kryoGrenadeId).getStat(StatIds.durationKey).currentValue();
        MonsterLogic monster = monster(250, 0);
        useSkill();
        touchField(monster.owner.position);
        // Half a second after the throw, the hit slime is disabled while frozen.
        TestGame.play(0.5f);
        assertFalse(monster.enabled);

        // After the skill's duration has also passed, 0.5 + duration seconds since the throw, the
        // slime is enabled again.
        TestGame.play(duration);
        assertTrue(monster.enabled);
    }

    @Test
    public void aMonsterFrozenByTheKryoGrenadeTakesHalfOfAHit() {
        enterWith(ActiveSkillIds.kryoGrenadeId);
        MonsterLogic monster = monster(250, 0);
        useSkill();
        touchField(monster.owner.position);
        TestGame.play(0.5f);
        float hp = monster.model.getCurrentHp();
        // A hit of 10 on the frozen slime must cost exactly 5 hp.
        TestGame.hit(monster, 10);
        assertEquals(hp - 5, monster.model.getCurrentHp(), 0.01f);
    }

    @Test
    public void theDroneShootsDownAtMonstersOnTheGroundInFront() {
        enterWith(ActiveSkillIds.droneId);
        // It hovers 250 px over the hero; one beam slants steeply down to a monster at him, the other reaches far ahead.
        MonsterLogic near = monster(120, 0);
        MonsterLogic far = monster(480, 0);
        useSkill();
        // The drone gets 1.5 s to fire at both slimes.
        TestGame.play(1.5f);
        assertTrue(near.model.getCurrentHp() < near.model.getMaxHp());
        assertTrue(far.model.getCurrentHp() < far.model.getMaxHp());
        PlayerController player = TestGame.hero();
        // The beam end's offset from the hero, times facing, is positive only when the beam ends
        // ahead. For example, -200 px times facing -1 gives 200.
        float beamAhead = player.owner.getBehavior(DroneSkill.class).beamEnd.x - player.owner.position.x;
        assertTrue(beamAhead * player.skeletonController.getFacing() > 0);
    }

    @Test
    public void theTeleportCarriesTheHeroAwayHiddenAndUnhurt() {
        enterWith(ActiveSkillIds.teleportId);
        PlayerController player = TestGame.hero();
        float x = player.owner.position.x;
        float facing = player.skeletonController.getFacing();
        useSkill();
        // Right after the tap's 0.1 s, the hero is already hidden and can't be hurt.
        assertFalse(player.skeletonController.getSkeletonView().isVisible());
        assertTrue(player.isInvulnerable());

        // Half a second later, the hero has landed: visible again and hurtable.
        TestGame.play(0.5f);
        assertTrue(player.skeletonController.getSkeletonView().isVisible());
        assertFalse(player.isInvulnerable());
        // He moved more than 300 px in the direction he faced.
        assertTrue((player.owner.position.x - x) * facing > 300);
    }

    @Test
    public void theArmedHeroTeleportsTheWayHeAims() {
        // The pistol is equipped before the battle, so the hero enters armed.
        Game.getInstance().getHero().equipItem(Equipment.weaponSlot, ThingModel.create("pistol", "B"));
        enterWith(ActiveSkillIds.teleportId);
        PlayerController player = TestGame.hero();
        float x = player.owner.position.x;
        // An armed hero's direction comes from the sign of the aim's x, not from the skeleton's
        // facing.
        float facing = Math.signum(player.aim.getAimDirection().x);
        useSkill();
        TestGame.play(0.5f);
        assertTrue((player.owner.position.x - x) * facing > 300);
    }
}

/*
 * Turns its owner into a thrown explosive: onCreate gives it a pickup sprite and a dynamic physics
 * box, and attachment to a monster-named object arms it. The next onUpdate shakes the camera,
 * plays the sound and explodes: it collects monsters and the hero inside a square around the
 * owner, knocks each back, damages living monsters, hides the sprite, plays the blow animation and
 * disables the body. When that animation completes, the owner is scheduled for removal. onHide
 * restores the sprite, body and flags and moves the body back to the hero for reuse.
 */
package com.wellarex.onegunhero.skill.active;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.actor.ActorKeys;

public class ExplosionSkill extends GameComponent {
    // constants
    private static String blowAnimation = "blow";
    private static int blowOffsetY = 50;
    private static int blowRange = 30;

    // explosion properties
    private float radius = 250;
    /**
     * Derived once at field initialisation, 125 for the default radius of 250.
     */
    private float halfRadius = radius / 2;
    private Vector2 offset = new Vector2();
    private ActiveSkill skillData;
    private boolean detonated = false;

    // actor effect
    PhysicsBody projectile;
    private PoolableActor explosionEffect = (new PoolableActor()).setup(AssetPaths.SKELETON_PATH + "explosion");
    private PickupSprite visual;

    // blast attributes
    private Rectangle blastArea = new Rectangle();
    /**
     * Filled by findTargets and emptied only in onHide.
     */
    private Array<GameObject> hitEntities = new Array<GameObject>();

    /* Class */

    public ExplosionSkill(ActiveSkill skillData) {
        this.skillData = skillData;
    }

    @Override
    public void onCreate() {
        // setup explosion effect
        explosionEffect.getAnimationState().addListener(animListener);

        // setup projectile visual
        visual = owner.addBehavior(new PickupSprite(skillData.getDescription()));

        // add physics to owner
        Body body = BodyBuilder.create()
                .setBodyType(BodyDef.BodyType.DynamicBody)
                .setBox(owner.size.x / 2, owner.size.y)
                .setMaterialValues(1, 1, 0.3f)
                .setCategoryBits((short) 64)
                .setMaskBits((short) 2061)
                .setFixedRotation(true)
                .build();
        projectile = owner.addBehavior(new PhysicsBody(body, false));
    }

    @Override
    public void onAttach(GameObject another, Object userData) {
        // Only monster-named objects arm the charge; the blast itself waits for the next onUpdate.
        if (another.name.equals(ActorKeys.monsterKey)) {
            markDetonated();
        }
    }

    @Override
    public void onUpdate(float delta) {
        if (detonated) {
            // effects
            CameraController.getInstance().shake();
            SoundManager.getInstance().playSound(AssetPaths.explosionSound);
            // explode clears detonated, so each arming produces one blast.
            explode();
        }
    }

    @Override
    public void onPause() {
        syncBody();
    }

    private void syncBody() {
        GameObject hero = GameObject.findByName(ActorKeys.heroKey);
        projectile.setPosition(hero.position);
    }

    private void markDetonated() {
        detonated = true;
    }

    private void explode() {
        findTargets();

        // explosion effect
        visual.getSprite().setVisible(false);
        GameRenderer.instance.gameStage.addActor(explosionEffect);
        // The effect's bottom is placed 50 units below the owner, and the skeleton is synced to
        // that position before the animation starts.
        explosionEffect.setPosition(owner.position.x, owner.position.y - 50, Align.bottom);
        explosionEffect.syncSkeletonPosition();
        explosionEffect.playAnimation(blowAnimation, false);

        // push and damage targets
        int i = 0;
        while (i < hitEntities.size) {
            applyBlast(hitEntities.get(i));
            i++;
        }

        // reset and disable the body
        detonated = false;
        // The body stays disabled until onHide enables it again.
        projectile.setEnabled(false);
    }

    private void applyBlast(GameObject target) {
        // knock back
        offset.set(target.position.x - owner.position.x, blowOffsetY);
        // The push always starts with an upward 50 and is then scaled to length 30; a target 100
        // units to the right gets (100, 50) scaled to about (26.8, 13.4).
        offset.setLength(blowRange);
        target.getBehavior(MoveController.class).forceVelocity(offset);

        // inflict damage
        MonsterLogic monster = target.getBehavior(MonsterLogic.class);
        // Only targets with a MonsterLogic that is not already dead take damage; other targets get
        // only the knockback.
        if (monster != null && !monster.isDead()) {
            monster.takeHit(blastEffect(), null, 1, DamageInfo.EXPLOSION);
        }
    }

    private DamageInfo blastEffect() {
        float baseDamage = skillData.getStat(StatIds.damageKey).currentValue();
        return DamageInfo.COMMON.withAmount(baseDamage);
    }

    private void findTargets() {
        updateBlastArea();

        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject test = GameObject.objects.get(i);

            // Only monster- and hero-named objects are tested, by overlap of their bounds
            // rectangle with the blast square.
            if (test.name.equals(ActorKeys.monsterKey) || test.name.equals(ActorKeys.heroKey)) {

                if (test.getBounds().overlaps(blastArea)) {
                    hitEntities.add(test);
                }
            }
        }
    }

    private void updateBlastArea() {
        // A square of side radius centred on the owner; with radius 250 at (1000, 400) it spans x
        // 875 to 1125 and y 275 to 525.
        blastArea.set(owner.position.x - halfRadius, owner.position.y - halfRadius, radius, radius);
    }

    /**
     * Resets the component for another throw: sprite shown, body enabled, flag cleared, targets
     * emptied and body moved to the hero.
     */
    @Override
    public void onHide() {
        visual.getSprite().setVisible(true);
        projectile.setEnabled(true);
        detonated = false;
        hitEntities.clear();
        syncBody();
    }

    AnimationState.AnimationStateAdapter animListener = new AnimationState.AnimationStateAdapter() {

        @Override
        public void complete(AnimationState.TrackEntry entry) {
            if (entry.getAnimation().getName().equals(blowAnimation)) {
                // The owner is scheduled for removal only once the blow animation has completed.
                owner.scheduleRemove();
            }
        }
    };
}

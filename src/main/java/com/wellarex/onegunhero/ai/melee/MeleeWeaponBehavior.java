/*
 * Resolves melee hits from animation events: shoot starts the swing and clears hitCount, a
 * SLASH_EVENT makes getSkeletonName test every live, non-immune monster object, and tryHit checks
 * the monster's bounds against the weapon quad placed by loadAmmo before findTarget picks the
 * body-part hitbox to damage. onPause must run before any swing, since it resolves the weapon
 * slot, bone and attachment that the hitbox shape and placement read. Both polygons are reused
 * across hits and drawn by onDebugDraw.
 */
package com.wellarex.onegunhero.ai.melee;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.physics.HitboxSet;

public class MeleeWeaponBehavior extends GunBehavior {
    private static String WEAPON_KEY = "weapon";
    private static String ATTACK_ANIMATION = "attack1";
    public static String BEHAVIOR_NAME = "MeleeWeaponBehavior";
    protected RegionAttachment attachment;
    private Bone bone;
    private Slot slot;
    protected Polygon hitbox = new Polygon();
    /**
     * Reused buffer for each tested monster's bounds, sized for a four-corner quad.
     */
    private Polygon swingPolygon = new Polygon(new float[8]);
    /**
     * Monsters damaged during the current swing; shoot resets it and applyHit counts it up.
     */
    protected int hitCount = 0;
    protected int maxHits = 10;

    public MeleeWeaponBehavior(ThingModel data) {
        super(data);
        mode = MODE_MELEE;
    }

    @Override
    public void onPause() {
        super.onPause();
        updateTimers();
    }

    /**
     * Local-space base quad, also read by subclasses when they swap hitbox shapes.
     */
    protected float[] vertices = new float[8];

    private void updateTimers() {
        // The skeleton needs a "weapon" slot whose attachment is a RegionAttachment, or the lookup
        // or the cast below throws.
        slot = skeleton.getSkeleton().findSlot(WEAPON_KEY);
        bone = slot.getBone();
        attachment = (RegionAttachment) slot.getAttachment();
        // Quad scaled by the attachment size: with getWidth() = 10 and getHeight() = 20 it is (-5,0), (-20,24),
        // (10,24), (10,0).
        vertices = new float[]{
                -attachment.getWidth() * 0.5f, 0,
                -attachment.getWidth() * 2, attachment.getHeight() * 1.2f,
                +attachment.getWidth(), +attachment.getHeight() * 1.2f,
                +attachment.getWidth(), 0};
        hitbox.setVertices(vertices);
    }

    @Override
    public void shoot() {
        skeleton.playAnimation(ATTACK_ANIMATION, false);
        SoundManager.getInstance().playSound(shotSound);
        hitCount = 0;
    }


    @Override
    protected void onAnimationComplete(final com.esotericsoftware.spine.Event event) {
        String eventName = event.getData().getName();
        if (eventName.contains("SLASH_EVENT")) {
            getSkeletonName();
        }
    }

    void getSkeletonName() {
        // Every object with the monster name is tested once per event; immune or dead monsters
        // are skipped.
        for (GameObject monsterObject : GameObject.objects) {
            if (monsterObject.name.equals(ActorKeys.monsterKey)) {
                MonsterLogic monster = monsterObject.getBehavior(MonsterLogic.class);
                if (monster.model.isImmune() || monster.isDead()) continue;

                tryHit(monsterObject, monster);
            }
        }
    }

    private void tryHit(GameObject monsterObject, MonsterLogic monster) {
        swingPolygon = GameUtils.setRectangleVertices(monsterObject.getBounds(), swingPolygon);
        // Bounds overlap is the coarse test; loadAmmo repositions the hitbox at the current aim on
        // every call.
        if (Intersector.overlapConvexPolygons(swingPolygon, loadAmmo())) {
            // Past the per-swing limit the monster is skipped; with maxHits 3, hitCount 0, 1 and 2
            // pass and 3 fails.
            if (!applySpread()) return;
            Level level = findTarget(monster);
            // Bounds may overlap while no body-part hitbox does; then nothing is damaged.
            if (level == null) return;
            applyHit(monster, level);
        }
    }

    protected void applyHit(MonsterLogic monster, Level level) {
        SoundManager.getInstance().playSound(AssetPaths.HIT_SOUND);
        // Headshot levels take the headshot roll and the others a plain damage roll.
        monster.takeHit(level.headshot ? hero.rollHeadshot() : hero.rollDamage(), level, pushForceScale, DamageInfo.NORMAL);
        // Counted only for hits that reach takeHit.
        hitCount++;
    }

    private boolean applySpread() {
        return hitCount < maxHits;
    }

    private Level findTarget(MonsterLogic monster) {
        // The first part in getHitboxes order that overlaps wins; each part's state is set from
        // the weapon's flip before its test.
        for (Level aim : monster.animator.getHitboxes()) {
            HitboxSet.setLevelState(aim, false, skeleton.isFlipped());
            if (Intersector.overlapConvexPolygons(aim.hitbox, hitbox)) {
                return aim;
            }
        }
        return null;
    }

    // Places the hitbox at the owner, turned along the aim and scaled like the weapon bone.
    private Polygon loadAmmo() {
        float angle = getAimDirection().angle();
        float width = bone.getScaleX();

        // The y scale is negated when unflipped: aim (1,0) gives angle 0, rotation 90 and scale y
        // -1, so local (0,h) becomes (0,-h) and then (h,0), reaching forward along the aim;
        // flipped with aim (-1,0), rotation is also 90 and (0,h) turns into (-h,0).
        float heightScale = bone.getScaleY() * (skeleton.isFlipped() ? 1 : -1);
        hitbox.setPosition(owner.position.x, owner.position.y);
        hitbox.setRotation(angle + (skeleton.isFlipped() ? -90 : 90));
        hitbox.setScale(width, heightScale);
        return hitbox;
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer) {
        // hitbox has no vertices until onPause, so drawing waits for a full quad of eight floats.
        if (swingPolygon.getVertices().length >= 8) {
            renderer.polygon(swingPolygon.getTransformedVertices());
        }
        if (hitbox.getVertices().length >= 8) {
            renderer.polygon(hitbox.getTransformedVertices());
        }
    }
}

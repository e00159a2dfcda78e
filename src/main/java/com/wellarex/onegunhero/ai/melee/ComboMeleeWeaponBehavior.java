/*
 * Runs a three-step melee combo: shoot picks the animation and hitbox, the animation events start
 * the inherited monster scan, and applyHit adds a combo sound and knockback after the inherited
 * damage. The lunge quad is built from the attachment the parent resolves in onPause, so onPause
 * must run before the first shoot.
 */
package com.wellarex.onegunhero.ai.melee;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.physics.Level;

public class ComboMeleeWeaponBehavior extends MeleeWeaponBehavior {
    private String currentAnimation = "attack1";
    private boolean comboLunge = false;
    /**
     * Plain swings since the last lunge: shoot takes it 0→1→2, then the third shoot sees 2, plays
     * the lunge and resets it to 0.
     */
    private int comboCount = 0;
    private float[] comboVertices = new float[8];

    public ComboMeleeWeaponBehavior(ThingModel data) {
        super(data);
        // Caps each swing at three damaged monsters, checked against hitCount in the parent's hit
        // loop.
        maxHits = 3;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause has set attachment. With getWidth() = 10 and getHeight() = 20 the lunge quad
        // is (-25,0), (-50,95), (10,95), (10,0).
        updateTimers();
    }

    private void updateTimers() {
        comboVertices = new float[]{
                -25, 0,
                -50, attachment.getHeight() + 75,
                +attachment.getWidth(), +attachment.getHeight() + 75,
                +attachment.getWidth(), 0};
    }

    @Override
    public void shoot() {
        hitCount = 0;
        // Every third attack is a lunge with the larger hitbox.
        if (comboCount == 2) applySpread();
        else loadAmmo();
        // Set on every shoot because both swing kinds share the one hitbox polygon.
        hitbox.setVertices(comboLunge ? comboVertices : vertices);
        skeleton.playAnimation(currentAnimation, false);
        SoundManager.getInstance().playSound(shotSound);
    }

    private void applySpread() {
        currentAnimation = "attack2";
        comboCount = 0;
        comboLunge = true;
    }

    private void loadAmmo() {
        currentAnimation = "attack1";
        comboCount++;
        comboLunge = false;
    }

    @Override
    protected void onAnimationComplete(Event event) {
        String eventName = event.getData().getName();
        // Unlike the parent, lunge events also trigger the hit scan.
        if (eventName.contains("SLASH_EVENT") || eventName.contains("LUNGE_EVENT")) {
            getSkeletonName();
        }
    }

    @Override
    protected void applyHit(MonsterLogic monster, Level level) {
        SoundManager.getInstance().playSound(AssetPaths.COMBO_HIT_SOUND);
        super.applyHit(monster, level);
        if (monster.isDead()) {
            Vector2 force = computeForce(1f, 1f);
            // A killed monster's hit part gets a push whose strength is its owner's area, e.g.
            // size 2×3 gives length 6, and it gets no lunge push.
            force.setLength(monster.owner.size.x * monster.owner.size.y);
            level.body.applyForceToCenter(force, true);
            return;
        }
        if (comboLunge) {
            // Lunge hits on living monsters set their velocity: aim (1,0) gives (20,10).
            Vector2 force = computeForce(20f, 10f);
            monster.owner.getBehavior(MoveController.class).forceVelocity(force);
        }
    }

    private Vector2 computeForce(float scaleX, float scaleY) {
        // Writes into and returns the inherited aimDirection vector, so setLength on the result
        // changes that field.
        return aimDirection.set(getAimDirection().x * scaleX, scaleY);
    }

}

/*
 * A component for juggling a ball on the menu: onCreate gives its owner a dynamic circular physics
 * body placed above the world object; onAttach, which receives the touching object, bounces the
 * ball off the hero and counts hits from below, while a ground touch resets the count. When the
 * streak reaches 3 and no bonus is out, the next onUpdate spawns a bonus ball through ActorFactory
 * and shows a tip. A static counter caps bonuses at 10 across all instances until resetBonuses is
 * called.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.Shake;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.physics.BodyBuilder;

public class StreakBonus extends GameComponent {
    /**
     * Static, so the cap is shared by every instance.
     */
    private static int bonusesGiven;
    /**
     * The owner's own body, created in onCreate.
     */
    private PhysicsBody heroActor;

    private int streak = 0;
    private boolean bonusReady = false;
    private GameObject bonusTarget = null;
    /**
     * Set from the constructor argument; it is both the spawn reference for the ball and the
     * object the bonus ball is created from.
     */
    private GameObject world = null;

    /**
     * Starts above zero, so a hit in roughly the first 0.1 seconds doesn't count.
     */
    private float hitCooldown = 0.1F;

    public StreakBonus(GameObject owner) {
        this.world = owner;
    }

    @Override
    public void onCreate() {
        Body b = BodyBuilder.create()
                .setBodyType(BodyDef.BodyType.DynamicBody)
                .setCircle(owner.size.x / 2.0F)
                .setMaterialValues(1.0F, 1.0F, 0.6F)
                .setCategoryBits((short) 1024)
                .setMaskBits((short) 14)
                .setFixedRotation(false)
                .build();
        this.heroActor = owner.addBehavior(new PhysicsBody(b, true));

        // The ball starts 300 units above world and gets a random horizontal push from -10 to
        // 10.
        this.heroActor.setPosition(this.world.position.x, this.world.position.y + 300.0F);
        b.setLinearVelocity(MathUtils.random(-10, 10), b.getLinearVelocity().y);
    }

    @Override
    public void onAttach(GameObject contact, Object ext) {
        if (contact.name.equals(ActorKeys.heroKey)) {
            PhysicsBody hero = owner.getBehavior(PhysicsBody.class);
            // Velocity is read from the owner's PhysicsBody; with an x velocity of 4 the new
            // velocity is (8, 12), and the y part is always non-negative, so the ball goes up.
            float vX = hero.getVelocityX() * 2.0F;
            float vY = Math.abs(hero.getVelocityX() * 3.0F);
            this.heroActor.setVelocity(vX, vY);

            // Only hits from below the ball count towards the streak.
            if (contact.position.y < owner.position.y) {
                // Resetting to 0.1 means repeated contacts within that time count as one hit.
                if (this.hitCooldown <= 0.0F) {
                    this.hitCooldown = 0.1F;
                    ++this.streak;
                    Shake.showFloatingText(streak + "", Color.WHITE, owner.position.x, owner.position.y + owner.size.y);
                }
            }
        } else if (contact.name.equals(ActorKeys.groundKey)) {
            this.streak = 0;
            this.bonusReady = false;
            this.bonusTarget = null;
        }

        // Checked after either branch; once a bonus spawns bonusTarget is set, so a later streak
        // can't arm another until a ground touch clears it, for example a streak going from 3 to 4
        // gives no second bonus.
        if (this.streak >= 3 && this.bonusTarget == null)
            this.bonusReady = true;
    }

    @Override
    public void onUpdate(float delta) {
        // At the cap bonusReady stays true and bonusTarget stays null, but nothing spawns.
        if (this.bonusReady && bonusesGiven < 10) {
            this.bonusTarget = ActorFactory.createMenuBall(this.world);
            this.bonusReady = false;
            ++bonusesGiven;
            GameOverlay.getInstance().getTipPopup().show(
                    Translator.translate("good_boy"));
        }

        // Counts down by frame time and may go below zero.
        if (hitCooldown > 0.0F) {
            hitCooldown -= delta;
        }
    }

    public static void resetBonuses() {
        bonusesGiven = 0;
    }
}

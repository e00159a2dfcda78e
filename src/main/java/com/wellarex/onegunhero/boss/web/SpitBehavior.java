/*
 * Spit projectile fired for a WebSpider, built on LaserBeam: it flies through the superclass
 * update until findTarget sees it touch the hero, sink into the ground polygon or leave the border
 * rectangle. A hit on a hero not already held makes it play "hit", stick to the hero and attach a
 * SpitState that locks the hero's movement, aiming and related components, then tells the spider
 * to attack. The hold ends when the retreat timer fires or when the hero aims with a gun in melee
 * mode; retreat then frees the hero, fades the sprite and removes the object.
 */
package com.wellarex.onegunhero.boss.web;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.behavior2.LaserBeam;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.game.character.aim.AimController;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.levels.gameui.ActiveSkillsView;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.pooling.Timer;

public class SpitBehavior extends LaserBeam {
    private PlayerController player;
    private WebSpider attackController;
    private SpriteActor animator;
    private AimManager collider;
    private MoveController movement;
    private AimController flashEffect;
    private PhysicsBody effects = null;
    private boolean attacking = false;
    /**
     * Its duration comes from setup, and it only advances while the spit holds the hero.
     */
    private Timer retreatTimer = new Timer(1.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            retreat();
        }
    });
    /**
     * Turned off by retreat, so nothing updates during the fade-out.
     */
    private boolean active2 = true;
    // Returns the spit to its idle animation once the "hit" animation is done
    protected com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animationListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry trackEntry) {
            if (trackEntry.getAnimation().getName().equals("hit")) {
                animator.playAnimation("idle", true);
            }
        }
    };

    /**
     * Must be called before a hit, since strike calls triggerAttack on the spider.
     */
    public void setup(WebSpider webShooter, float delay) {
        attackController = webShooter;
        retreatTimer.setDuration(delay);
    }

    @Override
    public void start(float speed, Vector2 position, Vector2 targetPosition, float maxTime, boolean selfDestruct) {
        super.start(speed, position, targetPosition, maxTime, selfDestruct);
        // The sprite is turned a quarter turn from the superclass rotation while flying; strike
        // sets it back to 0.
        owner.rotation += 90.0f;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The hero's components are cached here and are also used by the inner SpitState, which
        // reads them from this spit.
        GameObject hero = GameObject.findByName(ActorKeys.heroKey);
        player = hero.getBehavior(PlayerController.class);
        collider = hero.getBehavior(AimManager.class);
        movement = hero.getBehavior(MoveController.class);
        flashEffect = hero.getBehavior(AimController.class);
        effects = hero.getBehavior(PhysicsBody.class);
        animator = owner.getBehavior(SpriteActor.class);
        animator.getSprite().getAnimationState().addListener(animationListener);
        randomSpread();
    }

    @Override
    public void onShow() {
        super.onShow();
        // clearListeners removes every listener on the sprite's animation state, including the one
        // added in onPause.
        animator.getSprite().getAnimationState().clearListeners();
    }

    @Override
    public void onUpdate(float delta) {
        if (!active2) return;
        if (attacking) {
            // Sticks to the hero each frame while holding.
            owner.position.set(player.owner.position);
            GunBehavior gun = player.owner.getBehavior(GunBehavior.class);
            // Aiming with a melee gun breaks the hold early.
            if (gun != null && gun.mode.equals(GunBehavior.MODE_MELEE) && collider.isAiming()) {
                retreat();
            }
            retreatTimer.update(delta);
        } else {
            super.onUpdate(delta);
        }
    }

    @Override
    protected void findTarget() {
        Rectangle bounds = owner.getBounds();
        // An invulnerable hero is not caught, and the spit flies on.
        boolean hitPlayer = player.owner.overlaps(owner) && !player.isInvulnerable();
        boolean inGround = MapLoader.groundPolygon.contains(owner.position);
        boolean offScreen = !MapLoader.borderRect.overlaps(bounds);
        if (hitPlayer) {
            strike();
        } else if (inGround || offScreen) {
            retreat();
        }
    }

    private void randomSpread() {
        animator.playAnimation("spit", true);
        attacking = false;
        active2 = true;
    }

    private void strike() {
        // A hero already held by any spit makes this one retreat, so this spit does not add a
        // second hold.
        if (player.owner.getBehavior(SpitState.class) != null) {
            retreat();
        } else {
            attacking = true;
            animator.playAnimation("hit", false);
            owner.rotation = 0;
            animator.getSprite().toFront();
            player.owner.addBehavior(new SpitState(this));
            attackController.triggerAttack();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Returns the spit to its flying state: timer reset, white sprite, spit animation, active
        // again.
        retreatTimer.reset();
        animator.getSprite().setColor(Color.WHITE);
        randomSpread();
    }

    private void retreat() {
        SpitState state = player.owner.getBehavior(SpitState.class);
        // Only this spit's own hold is removed, so a retreating spit never frees a hero held by
        // another.
        if (state != null && state.isOwnedBy(this)) {
            state.detach();
        }
        active2 = false;
        // deactivate and scheduleRemove run only after the 0.1 s fade finishes.
        animator.getSprite().addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                deactivate();
                owner.scheduleRemove();
            }
        })));
    }

    @Override
    public void onDebugDraw(ShapeRenderer r) {
        super.onDebugDraw(r);
        Rectangle bounds = owner.getBounds();
        r.rect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    // Holds the player while the spit is attached to them
    public class SpitState extends GameComponent {
        /**
         * Back-reference used by isOwnedBy and abort; the hero components come from the enclosing
         * spit.
         */
        private SpitBehavior spit;
        private ActiveSkillsView listener;

        public SpitState(SpitBehavior owner) {
            spit = owner;
            listener = GameHud.instance.activeSkillsView;
        }

        public boolean isOwnedBy(SpitBehavior behavior) {
            return spit == behavior;
        }

        public void abort() {
            spit.retreat();
        }

        @Override
        public void onPause() {
            // Movement is disabled and its speed zeroed, while its speed scale is put back to 1.
            movement.setEnabled(false);
            movement.setSpeed(0);
            movement.setSpeedScale(1.0f);
            collider.setAimingEnabled(false);
            flashEffect.setEnabled(false);
            effects.setEnabled(false);
            player.setKeepOnTop(false);
            notifyListener(false);
        }

        @Override
        public void onResume() {
            // Movement and the AimController come back only if the hero is alive; aiming, the
            // physics body and the skills return regardless.
            boolean canMove = !player.isDead();
            movement.setEnabled(canMove);
            collider.setAimingEnabled(true);
            flashEffect.setEnabled(canMove);
            effects.setEnabled(true);
            player.setKeepOnTop(true);
            notifyListener(true);
        }

        private void notifyListener(boolean canUse) {
            if (listener != null) {
                listener.setAllActive(canUse);
            }
        }
    }
}

/*
 * Drives the player character: it flips the skeleton and picks animations on MoveController state
 * changes, applies damage with dodge and defence, keeps health and reload bars above the body, and
 * handles Hero events for level-ups and for equipped weapons, helmets and pets. onPause gathers
 * sibling behaviours from the owner, registers itself as move listener and stat listener, and
 * prepares animation mixes and the head slot; onShow removes the stat listener. Each frame,
 * onUpdate delegates to the current PlayerState, and only PLAY does work. Dying switches to DIE
 * and disables the sibling behaviours; revive switches back and starts a spell of invulnerability.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.Slot;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.MoveController.MoveListener;
import com.wellarex.onegunhero.character.MoveController.MoveState;
import com.wellarex.onegunhero.game.character.aim.AimController;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.enemy.behaviour.StateBehaviour;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Shake;
import com.wellarex.onegunhero.levels.HealthBar;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.missions2.MissionManager;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.Palette;

public class PlayerController extends GameComponent implements MoveListener
{
    /**
     * Each constant forwards the frame update to one method of the controller, so switching state
     * changes what onUpdate does.
     */
    public enum PlayerState
    {
        PLAY
        {
            @Override
            public void updateState(PlayerController controller, float dt)
            {
                controller.updatePlay(dt);
            }
        },
        DIE
        {
            @Override
            public void updateState(PlayerController controller, float dt)
            {
                controller.updateDie(dt);
            }
        };

        public abstract void updateState(PlayerController controller, float dt);
    }

    public SkeletonActor skeletonController;
    public PhysicsBody body;
    private PlayerState state = PlayerState.PLAY;
    public HealthBar hpBar = new HealthBar(Palette.brightRed);
    public HealthBar energyBar = new HealthBar(Palette.grassGreen);
    public Game config = Game.getInstance();
    public MoveController moveController;
    public GunBehavior aim;
    private AimController dodgeHandler;
    private StateBehaviour pet;
    private com.esotericsoftware.spine.Skin  animationData;
    private int headSlotIndex;
    private Slot headSlot;
    private Attachment headListener;
    private com.esotericsoftware.spine.Bone headBone;
    private AimManager gun;
    public Hero stats = Game.getInstance().getHero();
    private String hitSound = AssetPaths.DEFAULT_HIT_SOUND;

    /**
     * Calls stats.regenerate from its listener. It is advanced only in updatePlay, so regeneration
     * stops while dead.
     */
    Timer healTimer = new Timer(1.0f, new Timer.TimerListener()
    {
        @Override
        public void onTimer()
        {
            stats.regenerate();
        }
    });

    /**
     * Hero events arrive here while the listener is registered, between onPause and onShow.
     */
    private Hero.HeroListener statListener = new Hero.HeroListener()
    {
        @Override
        public void onLevelUp(HeroLevel level)
        {
            GameRenderer.instance.gameStage.addActor(levelUpEffect);
            levelUpEffect.playAnimation(LEVEL_UP_ANIM, false);
            SoundManager.getInstance().playSound(AssetPaths.levelUpSound);
            GameFacade.showMessage("level_up", com.analytics.Analytics.create().put("val", level.getLevel()));
        }

        @Override
        public void onWeaponEquipped(ThingModel albumUnlock)
        {
            // Removing first keeps at most one weapon behaviour added through this listener.
            onWeaponRemoved();
            aim = owner.addBehavior(GameUtils.createWeapon(albumUnlock));
        }

        @Override
        public void onWeaponRemoved()
        {
            owner.removeBehavior(aim);
            aim = null;
        }

        @Override
        public void onHelmetEquipped(ThingModel hatUnlock)
        {
            String hatName = hatUnlock.getId();
            // Looks up an attachment named by the hat id in the head slot of the skin saved in
            // setupHeadBone; if there is no such attachment, the head keeps its current one.
            Attachment hatSlotAttachment = animationData.getAttachment(headSlotIndex, hatName);
            if (hatSlotAttachment != null)
            {
                headSlot.setAttachment(hatSlotAttachment);
            }
        }

        @Override
        public void onHelmetRemoved()
        {
            // headListener holds the default head attachment captured in setupHeadBone.
            headSlot.setAttachment(headListener);
        }

        @Override
        public void onPetEquipped(ThingModel petUnlock)
        {
            pet = ActorFactory.createPet(petUnlock);
        }

        @Override
        public void onPetRemoved()
        {
            // The pet's owning object is scheduled for removal rather than removed at once.
            pet.owner.scheduleRemove();
            pet = null;
        }
    };

    private static String IDLE_ANIM = "idle";
    private static String WALK_ANIM = "walk";
    private static String JUMP_UP_ANIM = "jump_up";
    private static String JUMP_DOWN_ANIM = "jump_down";
    private static String DEFAULT_TEXT = "DODGE";
    private static String HEAD_SLOT = "head";
    private static String LEVEL_UP_ANIM = "animtion0";
    private static float TRANSITION_TIME = 0.2f;
    private static String HEAD_BONE = "head";

    private PoolableActor levelUpEffect = PoolableActor.obtain(AssetPaths.SKELETON_PATH + "lvl_up");
    /**
     * Removes the level-up effect from the stage when its animation completes; onLevelUp adds it
     * back before each play.
     */
    com.esotericsoftware.spine.AnimationState.AnimationStateAdapter levelUpListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter()
    {
        @Override
        public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry)
        {
            levelUpEffect.remove();
        }
    };

    @Override
    public void onCreate()
    {
        // Both bars start parked off screen at (-1000, -1000) until the first updatePlay moves
        // them above the body.
        hpBar.setPosition(-1000.0f, -1000.0f);
        energyBar.setPosition(-1000.0f, -1000.0f);
        energyBar.setValues(5, 10);
        GameRenderer.instance.gameStage.addActor(hpBar);
        GameRenderer.instance.gameStage.addActor(energyBar);
        // clearListeners leaves levelUpListener as the only listener on the effect.
        levelUpEffect.getAnimationState().clearListeners();
        levelUpEffect.getAnimationState().addListener(levelUpListener);
    }

    @Override
    public void onPause()
    {
        // Every later method relies on these lookups, so onPause must run before onUpdate or any
        // listener callback.
        moveController = owner.getBehavior(MoveController.class);
        moveController.setListener(this);
        skeletonController = owner.getBehavior(SkeletonActor.class);
        body = owner.getBehavior(PhysicsBody.class);
        dodgeHandler = owner.getBehavior(AimController.class);
        gun = owner.getBehavior(AimManager.class);
        stats.refillAll();
        // Needs skeletonController from above. setupHeadBone also saves the head slot used by the
        // helmet callbacks.
        setupTransitions();
        setupHeadBone();

        stats.addListener(statListener);
    }

    private void setupTransitions()
    {
        // Each listed pair gets a 0.2 second blend in Spine; pairs not listed here, such as idle
        // to jump_down, use the data's default mix.
        com.esotericsoftware.spine.AnimationStateData stateData = skeletonController.getSkeletonView().getAnimationState().getData();
        stateData.setMix(JUMP_UP_ANIM, JUMP_DOWN_ANIM, TRANSITION_TIME);
        stateData.setMix(JUMP_DOWN_ANIM, JUMP_UP_ANIM, TRANSITION_TIME);
        stateData.setMix(JUMP_DOWN_ANIM, WALK_ANIM, TRANSITION_TIME);
        stateData.setMix(JUMP_DOWN_ANIM, IDLE_ANIM, TRANSITION_TIME);
        stateData.setMix(WALK_ANIM, JUMP_UP_ANIM, TRANSITION_TIME);
        stateData.setMix(WALK_ANIM, IDLE_ANIM, TRANSITION_TIME);
        stateData.setMix(IDLE_ANIM, WALK_ANIM, TRANSITION_TIME);
        stateData.setMix(IDLE_ANIM, JUMP_UP_ANIM, TRANSITION_TIME);
    }

    @Override
    public void onShow()
    {
        stats.removeListener(statListener);
    }

    @Override
    public void onUpdate(float dt)
    {
        state.updateState(this, dt);
    }

    public void updatePlay(float dt)
    {
        bringToFront();
        healTimer.update(dt);
        updateLevelUpEffect();
        updateHealthBar();
        if (hasAim())
        {
            updateEnergyBar();
        }
        // The invulnerability timer runs only in PLAY and only while invulnerable.
        if (invulnerable)
        {
            invulnTimer.update(dt);
        }
    }

    public void bringToFront()
    {
        if (keepOnTop)
        {
            skeletonController.getSkeletonView().toFront();
        }
    }

    public void updateAimFlip()
    {
        float angle = aim.getGunRotation();
        // Example: angles 45 and 300 flip the skeleton and 180 unflips it; 90, 270 and 355 match
        // neither range and leave the flip as it was.
        boolean facingLeft = (angle < 80 && angle >= 0) || (angle > 280 && angle < 350);
        boolean facingForward = angle > 100 && angle < 260;

        if (facingForward)
        {
            skeletonController.setFlipped(false);
        }

        if (facingLeft)
        {
            skeletonController.setFlipped(true);
        }
    }

    private boolean hasAim()
    {
        return aim != null;
    }

    private void updateLevelUpEffect()
    {
        // When grounded, the effect's bottom goes 20 units below the feet: position y 200 with
        // height 80 puts it at 140. In the air, only x follows the player.
        if (moveController.onGround)
        {
            // point effect at the characters feet
            levelUpEffect.setPosition(owner.position.x, owner.position.y - owner.size.y / 2 - 20, Align.bottom);
        }

        // keep the effect horizontally centred on the player, bottom aligned
        levelUpEffect.setPosition(owner.position.x, levelUpEffect.getY(Align.bottom), Align.bottom);

        levelUpEffect.toFront();
    }

    private void updateHealthBar()
    {
        // The hp bar sits the owner's height above the body position; the energy bar sits 25 units
        // higher.
        hpBar.setPosition(body.getPixelX(), body.getPixelY() + owner.getHeight(), Align.bottom);
        hpBar.setValues(stats.getCurrentHp(), stats.getMaxHp());
    }

    private void updateEnergyBar()
    {
        energyBar.setPosition(body.getPixelX(), body.getPixelY() + owner.getHeight() + 25, Align.bottom);
        // The bar shows only while aim.state equals 2. Example: a reload duration of 2 with 0.5
        // remaining shows 1.5 of 2.
        boolean visible = aim.state == 2;
        Timer reloadTimer = aim.reloadTimer;
        energyBar.setVisible(visible);
        float total = reloadTimer.getDuration();
        float current = total - reloadTimer.getRemaining();
        energyBar.setValues(current, total);
    }

    public void onDamage(DamageInfo damage)
    {
        // onDamage applies the amount as given, with no dodge roll, defence, sound or vibration.
        if (isDead() || invulnerable)
        {
            return;
        }
        else
        {
            applyDamage(damage);
            Shake.showFloatingText(damage.getText(), damage.getColor(), owner.position.x, owner.position.y + owner.size.y);
        }
    }

    public void onHitFeedback(DamageInfo damage)
    {
        // Feedback is also skipped while GameRenderer.showExtra is set.
        if (isDead() || invulnerable || GameRenderer.showExtra)
        {
            return;
        }
        else
        {
            CharSequence value = "";
            Color hitColor = Color.WHITE;
            // A successful dodge shows the DODGE text in white and applies no damage.
            boolean hasDodged = stats.rollDodge();
            if (hasDodged)
            {
                value = DEFAULT_TEXT;
            }
            else
            {
                DamageInfo actual = stats.applyDefense(damage);
                applyDamage(actual);
                value = actual.getText();
                hitColor = actual.getColor();

                SoundManager.getInstance().playSound(hitSound);
                Gdx.input.vibrate(config.getVibrationDuration());
            }

            Shake.showFloatingText(value, hitColor, owner.position.x, owner.position.y + owner.size.y);
        }
    }

    private void applyDamage(DamageInfo damage)
    {
        // Example: 30 hp and damage 12 leave 18. Once stats report dead, die switches state and
        // disables the character.
        stats.addHp(-damage.getAmount());

        if (stats.isDead())
        {
            die();
        }
    }

    public void updateHeadRotation()
    {
        boolean gunFlipped = aim.isFlipped();
        boolean mainGunFlipped = skeletonController.isFlipped();
        // Net result: head scaleY is -1 when the skeleton and gun flip flags agree, and 1 when
        // they differ.
        if (mainGunFlipped)
        {
            headBone.setScaleY(gunFlipped ? -1 : 1);
        }
        else
        {
            headBone.setScaleY(gunFlipped ? 1 : -1);
        }
    }

    public void updateHeadAngle()
    {
        // Example: gun at 30 degrees, unflipped, with positive scaleY gives 330; flipped with
        // negative scaleY gives -(180 + 30) = -210.
        float facing = headBone.getScaleY() > 0 ? 1 : -1;
        float gunAngle = aim.getGunRotation();
        float headAngle = 0;

        if (aim.isFlipped())
        {
            headAngle = facing * (180 + gunAngle);
        }
        else
        {
            headAngle = facing * (360 - gunAngle);
        }

        headBone.setRotation(headAngle);
    }

    @Override
    public void onStateChanged(MoveState state)
    {
        if (state.hasAny(MoveState.IDLE))
        {
            // idle overrides everything else
            skeletonController.playAnimation(IDLE_ANIM, true);
            return;
        }

        // MOVE_LEFT unflips and MOVE_RIGHT flips, matching isFacingRight, which reports a flipped
        // skeleton as facing right when no weapon is held.
        if (state.hasAny(MoveState.MOVE_LEFT))
        {
            skeletonController.setFlipped(false);
        }
        else if (state.hasAny(MoveState.MOVE_RIGHT))
        {
            skeletonController.setFlipped(true);
        }

        if (state.matches(MoveState.MOVE_LEFT))
        {
            skeletonController.playAnimation(WALK_ANIM, true);
        }
        else if (state.matches(MoveState.MOVE_RIGHT))
        {
            skeletonController.playAnimation(WALK_ANIM, true);
        }

        // Jump flags are checked after walking, so when both apply the jump animation is requested
        // last.
        if (state.hasAny(MoveState.JUMP_UP))
        {
            skeletonController.playAnimation(JUMP_UP_ANIM, true);
        }
        else if (state.hasAny(MoveState.JUMP_DOWN))
        {
            skeletonController.playAnimation(JUMP_DOWN_ANIM, true);
        }
    }

    private void updateDie(float dt)
    {
        // nothing to update while dead
    }

    public boolean isDead()
    {
        return stats.isDead();
    }

    private void setupHeadBone()
    {
        PoolableActor view = skeletonController.getSkeletonView();
        com.esotericsoftware.spine.Skeleton skeleton = view.getSkeleton();
        // animationData keeps the skin used for attachment lookups by slot index, here and in
        // onHelmetEquipped.
        animationData = view.getAnimationPose();

        // HEAD_SLOT and HEAD_BONE both hold "head", so the bone and the slot share one name.
        headBone = skeleton.findBone(HEAD_SLOT);

        headSlot = skeleton.findSlot(HEAD_BONE);
        // The slot index is kept for the hat lookups in onHelmetEquipped.
        headSlotIndex = skeleton.getSlots().indexOf(headSlot, true);
        headListener = animationData.getAttachment(headSlotIndex, HEAD_BONE);

        headSlot.setAttachment(headListener);
    }

    public boolean isFacingRight()
    {
        if (aim != null)
        {
            return !aim.isFlipped();
        }
        else
        {
            return skeletonController.isFlipped();
        }
    }

    private void die()
    {
        state = PlayerState.DIE;
        setActive(false);

        // The mission manager is told of the death after the character has been disabled.
        deathEffect.onHeroDied();
    }

    public void revive()
    {
        stats.refillAll();
        state = PlayerState.PLAY;
        // Invulnerability starts before reactivation, so onDamage and onHitFeedback ignore hits
        // until it ends.
        startInvulnerable();
        setActive(true);
    }

    private void setActive(boolean active)
    {
        skeletonController.setInactive(!active);
        hpBar.setVisible(active);

        dodgeHandler.setEnabled(active);
        moveController.setEnabled(active);
        if (aim != null)
        {
            aim.setEnabled(active);
        }
        gun.setEnabled(active);

        // rebuildAim runs only when enabling.
        if (active)
        {
            gun.rebuildAim();
        }
    }

    private static Color NORMAL_COLOR = Color.WHITE;
    /**
     * Tint used while invulnerable: reddish and half transparent.
     */
    private static Color INVULNERABLE_COLOR = new Color(1, 0.5f, 0.5f, 0.5f);
    private static Color BUFF_COLOR = Color.GREEN;
    private static float RESET_DELAY = 3.0f;
    /**
     * Built with RESET_DELAY of 3 seconds; its listener ends invulnerability and restores the
     * normal tint.
     */
    private Timer invulnTimer = new Timer(RESET_DELAY, new Timer.TimerListener()
    {
        @Override
        public void onTimer()
        {
            endInvulnerable();
        }
    });

    private boolean invulnerable = false;

    public void startInvulnerable()
    {
        invulnerable = true;
        skeletonController.getSkeletonView().setColor(INVULNERABLE_COLOR);
    }

    public void endInvulnerable()
    {
        invulnerable = false;
        resetColor();
    }

    private MissionManager deathEffect = Game.getInstance().getMissionManager();

    public void changeWeapon(String weaponName)
    {
        skeletonController.setSkeleton(weaponName);
        // The new view needs its transitions and head bone registered again. The current state is
        // replayed because the listener fires only on changes.
        setupTransitions();
        setupHeadBone();
        onStateChanged(moveController.getCurrentState());
        // Requires an equipped weapon, since aim is dereferenced here.
        aim.attachGun();
    }

    public void resetColor()
    {
        skeletonController.getSkeletonView().setColor(NORMAL_COLOR);
    }

    public void setBuffColor()
    {
        skeletonController.getSkeletonView().setColor(BUFF_COLOR);
    }

    /**
     * While true, bringToFront raises the skeleton view above other stage actors every frame.
     */
    private boolean keepOnTop = true;

    public void setKeepOnTop(boolean value)
    {
        keepOnTop = value;
    }

    public void setHitSound(String hitSound)
    {
        this.hitSound = hitSound;
    }

    public void setHpBarVisible(boolean visible)
    {
        hpBar.setVisible(visible);
    }

    public boolean isInvulnerable()
    {
        return invulnerable;
    }
}

/*
 * Runs a flying spider boss that ignores gravity and moves by setting its frozen body's position
 * directly. It wanders between random points in a grid over the upper map, avoiding cells the
 * hero's gun points through, and deals contact damage with a one-second cooldown. When its
 * decision timer fires, it switches at random to a looping volley of drops or webs, counted on
 * animation completions. triggerAttack starts a run at the hero's position that ends in a heavy
 * landing hit on contact.
 */
package com.wellarex.onegunhero.boss.web;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.pooling.Timer;

public class WebSpider extends WalkMonsterBehavior {
    /**
     * Computed once, when the class is initialized, from the map size at that moment: full width,
     * from y 300 up, half the border height tall.
     */
    private static final Rectangle SPAWN_RECT = new Rectangle(0.0f, 300.0f, MapLoader.getWidth(), MapLoader.borderRect.getHeight() / 2.0f);
    /**
     * A map 1600 wide with a border 800 high gives cells 200 by 100.
     */
    private static final float CELL_WIDTH = (SPAWN_RECT.width / 8.0f);
    private static final float CELL_HEIGHT = (SPAWN_RECT.height / 4.0f);
    private static final String DROPS_EFFECT = (AssetPaths.SKELETON_PATH + "drops");
    private static final String WEB_EFFECT = (AssetPaths.SKELETON_PATH + "web");
    /**
     * Number of completed volley loops in the current attack.
     */
    private int attackCount;
    /**
     * Scratch polygon with four corners, refilled with each grid cell's corners.
     */
    private Polygon blockedArea;
    private Timer decisionTimer;
    private float speedBoost;
    private Vector2 targetPoint;
    private Timer triggerTimer;
    /**
     * False during the contact-damage cooldown; the trigger timer sets it back to true.
     */
    private boolean triggerReady;

    public WebSpider(MonsterModel profile) {
        super(profile);
        this.speedBoost = 0.0f;
        this.attackCount = 0;
        this.targetPoint = new Vector2();
        this.decisionTimer = new Timer(10.0f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                WebSpider.this.chooseAttack();
            }
        });
        this.blockedArea = new Polygon(new float[8]);
        this.triggerReady = true;
        this.triggerTimer = new Timer(1.0f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                WebSpider.this.triggerReady = true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // With movement disabled, the body frozen and gravity zero, moveToward is the spider's
        // only source of motion.
        this.mover.setForceEnabled(false);
        this.mover.setEnabled(false);
        this.body.setFrozen(true);
        this.animator.setCollisionFilter((short) 2048, (short) 192);
        this.body.setGravityScale(0.0f);
        // Example: a hero spawn at (500, 200) puts the spider at x between 200 and 800 and y 1200.
        Vector2 spawnPoint = MapLoader.heroSpawn.cpy().add(MathUtils.random(-300, 300), 1000.0f);
        this.body.setPosition(spawnPoint);
        this.targetPoint.set(spawnPoint);
        startWalk();
    }

    @Override
    public void onUpdate(float delta) {
        updateState(delta);
        updateSpeed();
    }

    // Moves faster as the remaining time runs out
    private void updateSpeed() {
        // Progress 0 gives +6, 0.5 gives +3 and 1 gives 0 on top of the move speed.
        this.speedBoost = 6.0f * (1.0f - this.decisionTimer.getProgress());
    }

    @Override
    protected void updateState(float delta) {
        // State 24 has no update and waits for the "attack1" Spine event.
        switch (this.state) {
            case 3:
                updateCooldowns(delta);
                return;
            case 21:
                updateAttack2(delta);
                return;
            case 22:
                updateAttack1(delta);
                return;
            case 23:
                updateFollow(delta);
                return;
            case 20:
                updateWalk(delta);
                return;
            default:
                return;
        }
    }

    private void updateWalk(float delta) {
        if (canAct()) {
            this.decisionTimer.update(delta);
        }
        // epsilonEquals checks each axis within 30 units; on arrival a new spot is picked and the
        // spider does not move that frame.
        boolean idle = this.owner.position.epsilonEquals(this.targetPoint, 30.0f);
        if (!idle) {
            moveToward(this.targetPoint, delta);
        }
        if (idle) {
            this.targetPoint.set(findOpenSpot());
        }
        chaseTarget(delta);
    }

    private void updateAttack1(float delta) {
        // Attack states only turn the skeleton toward the hero.
        faceTarget(90.0f);
    }

    private void updateAttack2(float delta) {
        faceTarget(-90.0f);
    }

    private void updateFollow(float delta) {
        // The target is the hero's position when the follow started, not its current one.
        moveToward(this.targetPoint, delta);
        if (this.owner.position.epsilonEquals(this.targetPoint, 30.0f)) {
            startWalk();
        } else if (this.owner.overlaps(this.hero)) {
            startRetreat();
        }
    }

    protected void startWalk() {
        this.state = 20;
        this.animator.playAnimation("walk", true);
    }

    private void startAttack2() {
        this.state = 21;
        this.animator.playAnimation("attack2", true);
        this.attackCount = 0;
    }

    private void startAttack1() {
        this.state = 22;
        this.animator.playAnimation("attack1", true);
        this.attackCount = 0;
    }

    private void startFollow() {
        this.state = 23;
        this.animator.playAnimation("walk", true);
        // Copies the hero's position, so later hero movement does not change the target.
        this.targetPoint.set(this.hero.position);
    }

    private void startRetreat() {
        this.state = 24;
        this.animator.playAnimation("attack1", false);
    }

    @Override
    protected void onAnimationEvent(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        String animName = entry.getAnimation().getName();
        if (animName.equals("attack1")) {
            advanceAttack(5);
        } else if (animName.equals("attack2")) {
            advanceAttack(9);
        }
    }

    /**
     * Starting from 0, attack1 walks again on its sixth completion (count 5) and attack2 on its
     * tenth (count 9).
     */
    private void advanceAttack(int totalAttacks) {
        if (this.attackCount >= totalAttacks) {
            startWalk();
        } else {
            this.attackCount++;
        }
    }

    @Override
    protected void onFallEvent(Event event) {
        String eventName = event.getData().getName();
        if (eventName.equals("attack1")) {
            // The same event lands the pounce during the retreat and fires drops during attack1.
            if (this.state == 24) {
                landWebDrop();
                startWalk();
            } else if (this.state == 22) {
                shootDrops();
            }
        } else if (eventName.equals("attack2")) {
            shootWeb();
        }
    }

    private void landWebDrop() {
        // Deals triple the model damage and ends any SpitState on the player.
        this.player.onDamage(this.model.getDamage().scaled(3.0f));
        SpitBehavior.SpitState spitState = this.player.owner.getBehavior(SpitBehavior.SpitState.class);
        if (spitState != null) {
            spitState.abort();
        }
        SoundManager.getInstance().playSound(AssetPaths.LAND_SOUND);
    }

    private void shootDrops() {
        // dir aliases offset. If the target and owner coincide, nor leaves it zero.
        Vector2 dir = this.offset.set(this.hero.position).sub(this.owner.position).nor();
        ActorFactory.createAnimatedEffect(DROPS_EFFECT, 1.0f, dir, this.owner.position, 1000.0f, false, this, 5.0f);
        this.animator.getSkeletonView().toFront();
        SoundManager.getInstance().playSound(AssetPaths.THROW_SOUND);
    }

    private void shootWeb() {
        Vector2 dir = this.offset.set(this.hero.position).sub(this.owner.position).nor();
        ActorFactory.createAlternateEffect(WEB_EFFECT, 1.0f, dir, this.owner.position, 1000.0f, false, this, 5.0f);
        this.animator.getSkeletonView().toFront();
        SoundManager.getInstance().playSound(AssetPaths.THROW_SOUND);
    }

    // Picks a random grid cell that is not crossed by the hero's aim line
    private Vector2 findOpenSpot() {
        // Without a gun, or with every cell crossed by the aim, a random point in the whole area
        // is used.
        GunBehavior gun = this.hero.getBehavior(GunBehavior.class);
        if (gun != null) {
            Array<Rectangle> openCells = new Array<>();
            Vector2 origin = new Vector2(this.hero.position);
            // Second point of the test line: 1000 units from the hero along the aim direction.
            Vector2 ray = new Vector2(gun.getAimDirection()).scl(1000.0f).add(origin);
            for (int x = 0; ((float) x) < 8.0f; x++) {
                for (int y = 0; ((float) y) < 4.0f; y++) {
                    Rectangle cell = new Rectangle(SPAWN_RECT.x + (((float) x) * CELL_WIDTH), SPAWN_RECT.y + (((float) y) * CELL_HEIGHT), CELL_WIDTH, CELL_HEIGHT);
                    // Keeps cells that the aim line does not intersect.
                    if (!Intersector.intersectLinePolygon(origin, ray, GameUtils.setRectangleVertices(cell, this.blockedArea))) {
                        openCells.add(cell);
                    }
                }
            }
            // Array.random returns null on an empty array, which leads to the fallback below.
            Rectangle cell2 = (Rectangle) openCells.random();
            if (cell2 != null) {
                return GameUtils.randomPointInRect(cell2, new Vector2());
            }
        }
        return GameUtils.randomPointInRect(SPAWN_RECT, new Vector2());
    }

    @Override
    public void onDebugDraw(ShapeRenderer shapeRenderer) {
        super.onDebugDraw(shapeRenderer);
        Color color = shapeRenderer.getColor().cpy();
        shapeRenderer.setColor(Color.YELLOW);
        shapeRenderer.rect(SPAWN_RECT.x, SPAWN_RECT.y, SPAWN_RECT.width, SPAWN_RECT.height);
        for (int x = 0; ((float) x) < 8.0f; x++) {
            for (int y = 0; ((float) y) < 4.0f; y++) {
                shapeRenderer.rect(SPAWN_RECT.x + (((float) x) * CELL_WIDTH), SPAWN_RECT.y + (((float) y) * CELL_HEIGHT), CELL_WIDTH, CELL_HEIGHT);
            }
        }
        shapeRenderer.setColor(color);
    }

    public void syncActorPosition() {
        // Does nothing while the player is invulnerable; otherwise it adds a glow or restarts the
        // existing glow's lock timer.
        if (this.player.isInvulnerable()) {
            return;
        }
        GlowBehavior glow = this.player.owner.getBehavior(GlowBehavior.class);
        if (glow == null) {
            this.player.owner.addBehavior(new GlowBehavior(this.model, 5.0f, 1.0f));
        } else {
            glow.startLockTimer();
        }
    }

    private void chaseTarget(float delta) {
        // The timer advances only during the cooldown and is reset at each hit, so hits come at
        // most once per second.
        if (!this.triggerReady) {
            this.triggerTimer.update(delta);
        } else if (this.hero.overlaps(this.owner)) {
            this.player.onHitFeedback(this.model.getDamage());
            this.triggerReady = false;
            this.triggerTimer.reset();
        }
    }

    private void faceTarget(float angleOffset) {
        // The offset is +90 for attack1 and -90 for attack2.
        this.animator.getSkeletonView().setRotation(this.offset.set(this.hero.position).sub(this.owner.position).nor().angle() + angleOffset);
    }

    public void triggerAttack() {
        startFollow();
    }

    @Override
    public void setFrozen(boolean frozen) {
    }

    private void moveToward(Vector2 destination, float delta) {
        Vector2 dir = this.offset.set(destination).sub(this.owner.position).nor();
        float angle = dir.angle() + 90.0f;
        // Step size is (move speed + boost) × 60 × delta. Example: speed 4 with boost 3 at delta
        // 1/60 moves 7 units toward the destination.
        this.body.setPosition(dir.scl(this.model.getMoveSpeed() + this.speedBoost).scl(60.0f * delta).add(this.owner.position));
        this.animator.getSkeletonView().setRotation(angle);
    }

    private void chooseAttack() {
        // Each attack has an even chance.
        if (MathUtils.randomBoolean()) {
            startAttack2();
        } else {
            startAttack1();
        }
    }

    @Override
    public void die() {
        super.die();
        SoundManager.getInstance().playSound(AssetPaths.DEATH_SOUND);
    }
}

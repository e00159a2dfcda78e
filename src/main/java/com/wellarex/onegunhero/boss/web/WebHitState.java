/*
 * Runs one web thrown by WebSpider on top of the LaserBeam motion. It flies turned a quarter turn,
 * sticks upright where it reaches the ground, and plays a hit animation for the configured time.
 * It fades out and removes itself when that time ends, when it reaches the hero, or when it leaves
 * the map border. Touching the hero calls the spider's syncActorPosition, which applies or
 * refreshes the player's glow. onHide restores the timer, color and flags so the component starts
 * fresh when shown again.
 */
package com.wellarex.onegunhero.boss.web;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.LaserBeam;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.pooling.Timer;

public class WebHitState extends LaserBeam {
    /**
     * Cleared by onHitEnd, after which onUpdate does nothing, even during the fade-out.
     */
    private boolean alive = true;
    private Timer hitTimer = new Timer(1.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            WebHitState.this.onHitEnd();
        }
    });
    private boolean hitting = false;
    private PlayerController player;
    private WebSpider spider;
    private SpriteActor sprite;

    /**
     * Must be called before the web updates, since the hit phase and findTarget use the spider.
     */
    public void configure(WebSpider spider, float duration) {
        this.spider = spider;
        this.hitTimer.setDuration(duration);
    }

    @Override
    public void start(float distance, Vector2 position, Vector2 direction, float rotation, boolean flipped) {
        super.start(distance, position, direction, rotation, flipped);
        // Turned a quarter turn from the rotation the base start sets.
        this.owner.rotation += 90.0f;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.player = GameObject.findByName(ActorKeys.heroKey).getBehavior(PlayerController.class);
        this.sprite = this.owner.getBehavior(SpriteActor.class);
        randomSpread();
    }

    @Override
    public void onUpdate(float delta) {
        if (!this.alive) {
            return;
        }
        if (this.hitting) {
            // Checked every frame while stuck, so a hero standing on the web keeps refreshing the
            // glow.
            if (this.player.owner.overlaps(this.owner)) {
                this.spider.syncActorPosition();
            }
            this.hitTimer.update(delta);
            return;
        }
        super.onUpdate(delta);
    }

    @Override
    protected void findTarget() {
        Rectangle bounds = this.owner.getBounds();
        // A point test: the hero's bounds must contain the web's position.
        boolean heroHit = this.player.owner.getBounds().contains(this.owner.position);
        boolean groundHit = MapLoader.groundPolygon.contains(this.owner.position);
        // True once the web's bounds no longer overlap the border rectangle at all.
        boolean borderHit = !MapLoader.borderRect.overlaps(bounds);
        // Ground is checked first, so a position inside both the ground and the hero sticks
        // instead of ending.
        if (groundHit) {
            startHit();
        } else if (heroHit || borderHit) {
            onHitEnd();
            this.spider.syncActorPosition();
        }
    }

    private void randomSpread() {
        this.sprite.playAnimation("fall", true);
        this.hitting = false;
        this.alive = true;
    }

    private void startHit() {
        this.hitting = true;
        this.sprite.playAnimation("hit", false);
        // Stands the web upright when it sticks.
        this.owner.rotation = 0.0f;
    }

    @Override
    public void onHide() {
        super.onHide();
        this.hitTimer.reset();
        this.sprite.getSprite().setColor(Color.WHITE);
        randomSpread();
    }

    private void onHitEnd() {
        this.alive = false;
        // A 0.1 s fade runs before the web is deactivated and scheduled for removal.
        this.sprite.getSprite().addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                WebHitState.this.deactivate();
                WebHitState.this.owner.scheduleRemove();
            }
        })));
    }

    @Override
    public void onDebugDraw(ShapeRenderer shapeRenderer) {
        super.onDebugDraw(shapeRenderer);
        Rectangle bounds = this.owner.getBounds();
        shapeRenderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
    }
}

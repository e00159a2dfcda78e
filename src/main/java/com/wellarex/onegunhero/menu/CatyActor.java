package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PoolableActor;

/**
 * A miner cat of the menu mine. An active cat (a coin worker) walks back and forth between the
 * mine and the home; an inactive one (a hash worker) stands still. Its owner must already have a
 * SpriteActor, whose sprite is moved into the given group.
 */
public class CatyActor extends GameComponent {
    private static float speed = 100;

    private Vector2 startPos = new Vector2();
    private Vector2 endPos = new Vector2();
    private Vector2 target = endPos;
    private Panel group;
    private PoolableActor sprite;
    private boolean active = false;

    public CatyActor(Vector2 startPos, Vector2 endPos, Panel group) {
        this.startPos.set(startPos);
        this.endPos.set(endPos);
        this.group = group;
    }

    @Override
    public void onCreate() {
        sprite = owner.getBehavior(SpriteActor.class).getSprite();
        group.addActor(sprite);
        // Cats start spread along the path, so several of them do not walk as one.
        owner.position.set(MathUtils.random(startPos.x, endPos.x), startPos.y);
    }

    public void setActive(boolean active) {
        this.active = active;
        sprite.playAnimation(active ? "walk" : "idle", true);
    }

    @Override
    public void onUpdate(float delta) {
        if (!active) return;

        float dx = target.x - owner.position.x;
        // Flipped while the target lies to the right, as the walking hero is.
        sprite.setFlipped(dx > 0);
        if (Math.abs(dx) <= speed * delta) {
            owner.position.x = target.x;
            target = target == endPos ? startPos : endPos;
        } else {
            owner.position.x += Math.signum(dx) * speed * delta;
        }
    }
}

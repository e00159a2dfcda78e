package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.character.SkeletonActor;

/**
 * Several named hitbox parts of one skeleton that attack together, each hitting once per swing.
 */
public class HitboxGroup {

    public final Array<Hitbox> hitboxes = new Array<Hitbox>();

    private final SkeletonActor skeleton;

    public HitboxGroup(SkeletonActor skeleton) {
        this.skeleton = skeleton;
    }

    /**
     * The names must be parts of the skeleton.
     */
    public void load(String[] names, boolean flipped) {
        hitboxes.clear();
        for (String name : names) {
            hitboxes.add(new Hitbox(skeleton.findHitbox(name)));
        }
        update(flipped);
    }

    public void update(boolean flipped) {
        for (Hitbox hitbox : hitboxes) {
            hitbox.update(flipped);
        }
    }

    /**
     * Sets every part's hit flag; false arms them all for the next swing.
     */
    public void reset(boolean hit) {
        for (Hitbox hitbox : hitboxes) {
            hitbox.setHit(hit);
        }
    }
}

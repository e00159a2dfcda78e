package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Skeleton;
import com.wellarex.onegunhero.physics.HitboxSet;
import com.wellarex.onegunhero.physics.Level;

/**
 * One skeleton part used as an attack: whoever owns it tests the target against the part's box and
 * marks it hit, so each swing hits at most once until the flag is cleared.
 */
public class Hitbox {

    private final Level level;
    private boolean flipped;
    private boolean hit = false;

    public Hitbox(Level level) {
        this.level = level;
    }

    /**
     * A part made from a slot of a bare skeleton (one with no hitbox set): its box is the slot's
     * region.
     */
    public Hitbox(Skeleton skeleton, String slotName, boolean flipped) {
        this(new Level(skeleton.findSlot(slotName), skeleton.findSlot(slotName), null));
        update(flipped);
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Moves the part to its bone's current pose.
     */
    public void update(boolean flipped) {
        this.flipped = flipped;
        HitboxSet.setLevelState(level, false, flipped);
    }

    /**
     * The part's box in the current pose.
     */
    public Rectangle getBounds() {
        update(flipped);
        return level.hitbox.getBoundingRectangle();
    }

    public boolean isHit() {
        return hit;
    }

    public void setHit(boolean hit) {
        this.hit = hit;
    }
}

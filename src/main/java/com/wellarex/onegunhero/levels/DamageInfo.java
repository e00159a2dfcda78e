package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.wellarex.onegunhero.util.Palette;

/**
 * One hit's damage: the amount, whether it is critical, and how it is shown (floating text,
 * colour, camera shake). COMMON and CRITICAL are shared templates with amount 1; withAmount and
 * scaled return new records, so the templates keep their values.
 */
public class DamageInfo {
    /** Kinds of hit, passed as the last argument of takeHit. */
    public static final byte NORMAL = 0;
    public static final byte SHOT = 1;
    public static final byte TYPE_MELEE = 2;
    public static final byte TYPE_SPLASH = 3;
    public static final byte EXPLOSION = 4;
    public static final byte BLADE = 5;
    public static final byte BEAM = 6;
    public static final byte chainHit = 7;
    public static final byte scanHit = 8;
    public static final byte STUN_TYPE = 9;

    public static final DamageInfo COMMON = new DamageInfo(1, false, Palette.white, 10, 2);
    public static final DamageInfo CRITICAL = new DamageInfo(1, true, Palette.brightRed, 20, 4);

    private float amount;
    private final boolean critical;
    private final Color color;
    private final float shakeStrength;
    private final float shakeDuration;

    public DamageInfo(float amount, boolean critical, Color color, float shakeStrength, float shakeDuration) {
        this.amount = amount;
        this.critical = critical;
        this.color = color;
        this.shakeStrength = shakeStrength;
        this.shakeDuration = shakeDuration;
    }

    public float getAmount() {
        return amount;
    }

    /**
     * Changes this record and returns it.
     */
    public DamageInfo setAmount(float amount) {
        this.amount = amount;
        return this;
    }

    /**
     * A new record of the same kind with the given amount.
     */
    public DamageInfo withAmount(float amount) {
        return new DamageInfo(amount, critical, color, shakeStrength, shakeDuration);
    }

    /**
     * A new record of the same kind with the amount multiplied by factor.
     */
    public DamageInfo scaled(float factor) {
        return withAmount(amount * factor);
    }

    public boolean isCritical() {
        return critical;
    }

    /**
     * The amount rounded to a whole number, as the floating damage text shows it.
     */
    public String getText() {
        return String.valueOf(MathUtils.round(amount));
    }

    public Color getColor() {
        return color;
    }

    public float getShakeStrength() {
        return shakeStrength;
    }

    public float getShakeDuration() {
        return shakeDuration;
    }

    @Override
    public String toString() {
        return "DamageInfo{" + amount + (critical ? ", critical" : "") + '}';
    }
}

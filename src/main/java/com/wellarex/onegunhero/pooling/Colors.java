package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.graphics.Color;

/**
 * Tints shared by the widgets. Actor.setColor copies them, so they stay as they are.
 */
public class Colors {
    public static final Color NORMAL = new Color(Color.WHITE);
    public static final Color ENABLED = new Color(Color.WHITE);
    public static final Color DISABLED = new Color(Color.GRAY);
    public static final Color AVAILABLE = new Color(Color.GREEN);
    public static final Color UNAVAILABLE = new Color(Color.RED);
    public static final Color ACCENT = new Color(Color.GOLD);
    public static final Color MUTED = new Color(0.5f, 0.5f, 0.5f, 0.6f);

    /**
     * A new colour with the rgb of color and the given alpha.
     */
    public static Color withAlpha(Color color, float alpha) {
        return new Color(color.r, color.g, color.b, alpha);
    }
}

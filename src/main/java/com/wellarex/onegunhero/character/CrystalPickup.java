/*
 * Sets the "crystal" region on each respawn, and when collected floats a cyan "+N" above the
 * owner. It returns true so that FallingCoin completes the pickup.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Shake;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;

/**
 * Pickup that adds its value as HASH currency to the current overlay screen.
 */
public class CrystalPickup extends FallingCoin {
    private static String prefixName = "crystal";
    private static char prefix = '+';
    /**
     * Set through setValue; it stays 0 when never set.
     */
    private int value;
    private com.badlogic.gdx.utils.StringBuilder text = new com.badlogic.gdx.utils.StringBuilder(10);

    @Override
    protected void respawn() {
        sprite.getSprite().setRegion(prefixName);
        super.respawn();
    }

    @Override
    public boolean onCollect() {
        GameOverlay.getCurrentScreen().addCurrency(Currency.HASH, value);

        // The one builder is cleared and reused, so no new string is built per pickup.
        text.setLength(0);
        text.append(prefix);
        text.append(value);

        Shake.showFloatingText(text, Color.CYAN, owner.position.x, owner.position.y + owner.size.y);

        return true;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

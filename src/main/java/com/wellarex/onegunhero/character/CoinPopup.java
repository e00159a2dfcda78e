/*
 * Coin pickup that picks one of three coin regions at random on each respawn. When collected, it
 * adds its value plus the hero's gold bonus to the game's coins and floats a yellow "+N". It posts
 * message 0 with itself to its owner when it lands on the ground, and again on message 1 while
 * still uncollected.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Shake;

public class CoinPopup extends FallingCoin {
    private static char prefix = '+';
    private int value;
    private com.badlogic.gdx.utils.StringBuilder text = new com.badlogic.gdx.utils.StringBuilder(10);
    private static Array<String> coinTextures = new Array<>(new String[] {"bitcoin0","bitcoin1","bitcoin2"});


    @Override
    protected void respawn() {
        sprite.getSprite().setRegion(coinTextures.random());
        // The region is set before super.respawn, which launches the body and looks up the hero.
        super.respawn();
    }

    @Override
    public boolean onCollect() {
        // The hero's gold bonus (the gold passive skill, gold items) adds its share, as with xp.
        value += Game.getInstance().getHero().getGoldBonus(value);
        // value itself has been raised by the bonus, so the label below shows the amount after the
        // bonus.
        Game.getInstance().addCoins((long) value);

        // The one builder is cleared and reused, so no new string is built per pickup.
        text.setLength(0);
        text.append(prefix);
        text.append(value);

        Shake.showFloatingText(text, Color.YELLOW, owner.position.x, owner.position.y + owner.size.y);

        return true;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    protected void onReset() {
        owner.postMessage(0, this);
    }

    @Override
    public void onMessage(int code, Object data) {
        if (code == 1) {
            if (!isCollected()) {
                owner.postMessage(0, this);
            }
        }
    }
}

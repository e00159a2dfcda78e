/*
 * Sets the "max_health" region on each respawn; collecting it refills the hero's HP fully and
 * floats a green label with the amount restored.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Shake;

public class HealthPickup extends FallingCoin {
    private static String statName = "max_health";
    private static char prefix = '+';
    private static String suffix = "HP";
    private com.badlogic.gdx.utils.StringBuilder text = new com.badlogic.gdx.utils.StringBuilder(10);

    @Override
    protected void respawn() {
        sprite.getSprite().setRegion(statName);
        super.respawn();
    }

    @Override
    public boolean onCollect() {
        Hero hero = Game.getInstance().getHero();
        // The amount is taken before refillHp: a max of 100 and current of 65 show "+35HP", and a
        // fraction such as 34.6 truncates to 34.
        float restore = hero.getMaxHp() - hero.getCurrentHp();
        hero.refillHp();

        text.setLength(0);
        text.append(prefix);
        text.append((int) restore);
        text.append(suffix);

        Shake.showFloatingText(text, Color.GREEN, owner.position.x, owner.position.y + owner.size.y);

        return true;
    }
}

package com.wellarex.onegunhero.setup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.levels.Game;

/**
 * The saved placements of HUD widgets, looked up by widget name (HudNames).
 */
public class ActorStats {

    /**
     * A copy, so the caller may change it; a widget never placed gets an unscaled one.
     */
    public static ImageStats loadActorStats(String name) {
        ImageStats copy = new ImageStats();
        for (ImageStats stats : Game.getInstance().getImageStats()) {
            if (name.equals(stats.name)) {
                copy.name = stats.name;
                copy.posX = stats.posX;
                copy.posY = stats.posY;
                copy.scale = stats.scale;
            }
        }
        return copy;
    }

    public static void saveActorStats(String name, Actor actor) {
        Array<ImageStats> all = Game.getInstance().getImageStats();
        for (int i = all.size - 1; i >= 0; i--) {
            if (name.equals(all.get(i).name)) all.removeIndex(i);
        }
        all.add(new ImageStats(name, actor));
    }
}

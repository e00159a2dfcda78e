/*
 * Timed loading step that queues two Tiled maps with the asset manager and runs its completion
 * callback once loading finishes.
 */
package com.wellarex.onegunhero.multiplayer.player;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.Queue;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.levels.loading.TimedAction;

/** Custom loading action for loading maps. */
public class MapPreloadAction extends TimedAction {

    /**
     * addFirst puts front.tmx ahead of back.tmx in iteration order.
     */
    private Queue<String> mapQueue = new Queue<String>() {{
        addFirst("test/back.tmx");
        addFirst("test/front.tmx");
    }};

    public MapPreloadAction(Runnable onComplete) {
        super(onComplete);

        for (String assetName : mapQueue) {
            Assets.getManager().load(assetName, TiledMap.class);
        }
    }

    @Override
    public void update(float delta) {
        // The finished flag keeps onComplete from running more than once.
        if (finished) return;
        if (Assets.update()) {
            onComplete.run();
            finished = true;
        }
        // Progress is still read on the frame that finishes.
        progress = Assets.getProgress();
    }
}

/*
 * Keeps miner actors in step with the game's Miner. It registers a listener that creates walking
 * actors for workers and idle ones for spares, adds one walking actor on level-up, and moves a
 * single actor between the active and idle lists when a worker changes state. Every actor comes
 * from ActorFactory on the same start-to-end path inside the given panel.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.pooling.Panel;

/**
 * Разложить мужичков на месте
 */
public class SpawnPool extends GameComponent {

    private Array<CatyActor> activeItems = new Array<CatyActor>();
    private Array<CatyActor> idleItems = new Array<CatyActor>();
    private Vector2 startPos = new Vector2();
    private Vector2 endPos = new Vector2();
    /**
     * Read when the component is constructed, so the Game instance must already exist.
     */
    private Miner source = Game.getInstance().getMiner();
    private Miner.Listener listener = new Miner.Listener() {
        @Override
        public void onValuesChanged(int workers, int spare) {
            // set count of active objects
            for (int i = 0; i < workers; i++) {
                // Each call creates fresh actors on top of any already held; with 3 workers and 2
                // spares it adds 5 actors.
                activeItems.add(create(true));
            }

            // set count of idle objects
            for (int i = 0; i < spare; i++) {
                idleItems.add(create(false));
            }
        }

        @Override
        public void onLevelUp() {
            // add 1 item
            activeItems.add(create(true));
        }

        @Override
        public void onWorkerUnassigned() {
            // move object from idle to active
            CatyActor idleChar = idleItems.pop();
            idleChar.setActive(true);
            activeItems.add(idleChar);
        }

        @Override
        public void onWorkerAssigned() {
            // move object from active to idle
            CatyActor activeChar = activeItems.pop();
            activeChar.setActive(false);
            idleItems.add(activeChar);
        }
    };
    private Panel group;

    public SpawnPool(Vector2 startPos, Vector2 endPos, Panel layer) {
        // The vectors are copied, so later changes to the caller's vectors do not move the path.
        this.startPos.set(startPos);
        this.endPos.set(endPos);
        this.group = layer;
        // The listener is registered here; Miner changes made before construction produce no
        // actors.
        source.setListener(listener);
    }

    private CatyActor create(boolean active) {
        CatyActor caty = ActorFactory.createCaty(
                startPos, endPos, group);
        caty.setActive(active);

        return caty;
    }
}

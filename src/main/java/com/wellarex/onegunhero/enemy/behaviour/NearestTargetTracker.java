/*
 * Holds coin candidates in an unordered list and rescans it after each add or removal to keep the
 * x-nearest in nearest. Callers must check hasNearest before discardNearest, which dereferences
 * nearest.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.character.CoinPopup;
import com.wellarex.onegunhero.core.GameComponent;

/**
 * Keeps coins received as message 0 and tracks the one nearest owner on x. discardNearest
 * collects it and picks the next.
 */
public class NearestTargetTracker extends GameComponent {

    private Array<CoinPopup> candidates = new Array<CoinPopup>();
    private CoinPopup nearest;

    @Override
    public void onPause() {
        // Posts itself to the owner as message 1. On receipt, only message 0 is handled, with the
        // sender cast to CoinPopup.
        owner.postMessage(1, this);
    }

    @Override
    public void onMessage(int messageType, Object sender) {
        if (messageType != 0) return;

        CoinPopup coin = (CoinPopup) sender;
        candidates.add(coin);
        updateNearest();
    }

    private void updateNearest() {
        nearest = null;

        if (candidates.size <= 0) return;

        float currentDistance, nearestDistance = 10000000f;
        CoinPopup nextNearest;

        for (int i = 0; i < candidates.size; i++) {
            nextNearest = candidates.get(i);
            currentDistance = Math.abs(owner.position.x - nextNearest.owner.position.x);

            // Strict less-than keeps the earlier candidate on ties, and a distance of 10000000 or
            // more is never chosen.
            if (currentDistance < nearestDistance) {
                nearest = nextNearest;
                nearestDistance = currentDistance;
            }
        }
    }

    public CoinPopup getNearest() {
        return nearest;
    }

    public boolean hasNearest() {
        return nearest != null;
    }

    public void discardNearest() {
        // Collects only if the coin is not already collected, then removes it by identity.
        if (!nearest.isCollected()) nearest.collect();

        candidates.removeValue(nearest, true);
        updateNearest();
    }


}

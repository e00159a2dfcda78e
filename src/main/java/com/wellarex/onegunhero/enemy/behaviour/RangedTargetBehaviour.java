/*
 * Chases coins using the base state machine's movement. Coins arrive as message 0, and the
 * x-nearest becomes currentTarget while state 2 walks toward it. Within threshold, the coin is
 * collected and removed, and the next nearest is chosen. When none remain, currentTarget is null
 * and the next update returns to idle.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.character.CoinPopup;
import com.wellarex.onegunhero.hero.ThingModel;

public class RangedTargetBehaviour extends StateBehaviour {

    protected Array<CoinPopup> targets = new Array<CoinPopup>();

    protected CoinPopup currentTarget;

    /**
     * Static, so one value is shared by every instance.
     */
    protected static int threshold = 100;
    protected float targetDistance = 0;

    public RangedTargetBehaviour(ThingModel config) {
        super(config);
    }

    @Override
    public void onPause() {
        super.onPause();

        owner.postMessage(1, this);
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);

        switch (state){
            case 2: updateTarget(dt); break;
        }
    }

    @Override
    public void onMessage(int id, Object context) {

        switch (id){
            case 0:
                CoinPopup coin = (CoinPopup)context;
                targets.add(coin);
                selectNearestTarget();
                break;
        }
    }

    protected void updateTarget(float dt) {
        // Also catches a coin whose owner has been cleared.
        if (currentTarget == null || currentTarget.owner == null) {
            switchToIdle();
            return;
        }

        faceTarget(currentTarget.owner);
        applyRecoil();

        if (distanceToTarget < threshold) {
            if (!currentTarget.isCollected()) currentTarget.collect();

            targets.removeValue(currentTarget, true);
            selectNearestTarget();
        }
    }

    protected void selectNearestTarget() {
        currentTarget = null;
        targetDistance = 0f;

        if (targets.size > 0) {

            float currentDistance, nearestDistance = 10000000f;
            CoinPopup currentTarget;

            for (int i = 0; i < targets.size; i++) {
                currentTarget = targets.get(i);
                currentDistance = Math.abs(owner.position.x - currentTarget.owner.position.x);

                if (currentDistance < nearestDistance) {
                    this.currentTarget = currentTarget;
                    targetDistance = currentDistance;
                    nearestDistance = currentDistance;
                }
            }

            setTrackingState();
        }

    }

    protected void setTrackingState() {
        // The walk animation starts only when coming from state 0 or a state above 2. Repeated
        // selections while walking or tracking do not restart it.
        if (state != 1  && state != 2)
            playWalkAnimation();

        state = 2;
    }
}

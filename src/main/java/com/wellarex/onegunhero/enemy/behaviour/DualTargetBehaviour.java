/*
 * Attaches a NearestTargetTracker and a ChaseSteering to the owner in onPause, then drives the
 * chaser directly. Each update chases the nearest coin and collects and discards it once in range.
 * When no coin remains, it chases the hero with tolerance 100. The base idle/walk state machine is
 * not run.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.wellarex.onegunhero.character.CoinPopup;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Balance;

public class DualTargetBehaviour extends StateBehaviour {

    private NearestTargetTracker nearestTracker;
    private ChaseSteering chaser;

    public DualTargetBehaviour(ThingModel config) {
        super(config);
    }

    @Override
    public void onPause() {
        super.onPause();

        nearestTracker = owner.addBehavior(new NearestTargetTracker());
        chaser = owner.addBehavior(new ChaseSteering());
    }

    @Override
    public void onUpdate(float dt) {
        keepAboveActor();

        if (nearestTracker.hasNearest()) {
            chaseTarget(nearestTracker.getNearest());

            if (chaser.isInRange()) {
                nearestTracker.discardNearest();
            }
        } else {
            chaseCenter();
        }
    }

    private void chaseTarget(CoinPopup nearest) {
        // Reads the distance stored by the previous follow call. Beyond 100 it follows the coin
        // directly; within 100 it aims at y offset 50 from it.
        if (chaser.getHorizontalDistance() > 100) {
            chaser.followAt(nearest.owner, Balance.walkSpeed, 10);
        } else {
            chaser.followWithOffset(nearest.owner, 0, 50, Balance.walkSpeed, 10);
        }
    }

    private void chaseCenter() {
        chaser.followAt(target, Balance.walkSpeed, 100);
    }

}

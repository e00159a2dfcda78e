/*
 * Gives callers a hero unit's steering agent, skeleton animator, physics body and owning game
 * object.
 */
package com.wellarex.onegunhero.behavior3;

import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameObject;

public interface HeroAccess {
    public Agent getAgent();
    public SkeletonActor getAnimator();
    public PhysicsBody getAnimation();
    public GameObject getStats();
}

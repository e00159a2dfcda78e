/*
 * Walks the hero toward the horizontal centre of the sprite on the object found under
 * ActorKeys.mineMenuKey, then removes itself when the hero arrives.
 */
package com.wellarex.onegunhero.ai.idlewalk;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameObject;

public class ApproachBehaviour extends IdleWalkBehaviour {

    @Override
    public void onCreate() {
        GameObject background = GameObject.findByName(ActorKeys.mineMenuKey);
        SpriteActor bgActor = background.getBehavior(SpriteActor.class);
        // The target x must be stored before super.onCreate runs, because that call enters idle
        // and every later update measures distance to this value.
        float range = bgActor.getSprite().getX(Align.center);
        setRange(range);
        super.onCreate();
    }

    public static void attachToHero() {
        GameObject hero = GameObject.findByName(ActorKeys.heroKey);
        // With no hero object, nothing is attached.
        if (hero != null) {
            hero.addBehavior(new ApproachBehaviour());
        }
    }

    @Override
    public void onIdleEnd() {
        // Detaching on arrival makes each attached instance walk once.
        detach();
    }
}

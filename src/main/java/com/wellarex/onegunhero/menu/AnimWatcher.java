package com.wellarex.onegunhero.menu;

import com.esotericsoftware.c.b.a_2;
import com.esotericsoftware.c.b.e;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.pooling.PoolableActor;

/**
 * Отслеживаем анимации спрайта владельца
 * и по событию анимации запускаем следующую
 */
public class AnimWatcher extends GameComponent {

    private PoolableActor animation;
    a_2 animListener = new a_2() {
        @Override
        public void a(e entry) {
            hideAnim();
        }
    };

    /**
     * The owner must already have a SpriteActor when this runs.
     */
    @Override
    public void onCreate() {

        // get the owner's sprite
        animation = owner.getBehavior(SpriteActor.class).getSprite();

        // add animation listener
        animation.getAnimationState().a(animListener);

        // hide anim from start
        hideAnim();
    }

    /**
     * Reached from onCreate and from every listener callback; each call starts a new
     * playRandom(false).
     */
    private void hideAnim() {
        animation.playRandom(false);
    }
}

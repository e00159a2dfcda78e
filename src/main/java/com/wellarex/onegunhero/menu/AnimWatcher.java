package com.wellarex.onegunhero.menu;

import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.pooling.PoolableActor;

/**
 * Отслеживаем анимации спрайта владельца
 * и по событию анимации запускаем следующую
 */
public class AnimWatcher extends GameComponent {

    private PoolableActor animation;
    AnimationStateAdapter animListener = new AnimationStateAdapter() {
        @Override
        public void complete(TrackEntry entry) {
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
        animation.getAnimationState().addListener(animListener);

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

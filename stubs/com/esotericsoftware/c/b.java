package com.esotericsoftware.c;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * Stand-in for the Spine runtime's AnimationState under its obfuscated name; the served spine-libgdx
 * AnimationState does the work. Listeners (a_2) hear of completed loops and of fired events; the track
 * entries they get are wrapped as e.
 */
public class b extends AnimationState {

    public b(c data) {
        super(data);
    }

    /** update */
    public void a(float delta) {
        update(delta);
    }

    /** apply */
    public void a(n skeleton) {
        apply(skeleton);
    }

    /** setAnimation */
    public void a(int trackIndex, String animationName, boolean loop) {
        setAnimation(trackIndex, animationName, loop);
    }

    /** setAnimation */
    public void a(int trackIndex, com.esotericsoftware.c.a_2 animation, boolean loop) {
        setAnimation(trackIndex, animation.animation, loop);
    }

    /** getCurrent */
    public e a(int trackIndex) {
        TrackEntry entry = getCurrent(trackIndex);
        return entry == null ? null : new e(entry, b().skeletonData);
    }

    /** addListener */
    public void a(final a_2 listener) {
        addListener(new AnimationStateAdapter() {
            @Override
            public void complete(TrackEntry entry) {
                listener.a(new e(entry, b().skeletonData));
            }

            @Override
            public void event(TrackEntry entry, Event event) {
                p skeletonData = b().skeletonData;
                listener.a(new e(entry, skeletonData), new h(skeletonData.event(event.getData())));
            }
        });
    }

    /** clearListeners */
    public void a() {
        clearListeners();
    }

    /** getData */
    public c b() {
        return (c) getData();
    }

    /** getTracks */
    public Array<TrackEntry> c() {
        return getTracks();
    }

    /** AnimationStateListener: a(e) on each completed loop (complete), a(e, h) on each event (event). */
    public static class a_2 {

        public void a(e entry) {
        }

        public void a(e entry, h event) {
        }
    }

    /** TrackEntry */
    public static class e {

        private final TrackEntry entry;
        private final p skeletonData;

        e(TrackEntry entry, p skeletonData) {
            this.entry = entry;
            this.skeletonData = skeletonData;
        }

        /** getAnimation */
        public com.esotericsoftware.c.a_2 a() {
            return skeletonData.animation(entry.getAnimation());
        }
    }
}

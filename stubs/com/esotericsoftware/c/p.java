package com.esotericsoftware.c;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;

/**
 * Stand-in for the Spine runtime's SkeletonData under its obfuscated name: the served spine-libgdx
 * SkeletonData (loaded by q) with one wrapper per animation and per event, so lookups give the same
 * wrapper each time.
 */
public class p {

    final SkeletonData data;
    private final Array<a_2> animations;
    private final Array<i> events;

    public p(SkeletonData data) {
        this.data = data;
        animations = new Array<a_2>(data.getAnimations().size);
        for (Animation animation : data.getAnimations()) animations.add(new a_2(animation));
        events = new Array<i>(data.getEvents().size);
        for (EventData event : data.getEvents()) events.add(new i(event));
    }

    public Skin getDefaultSkin() {
        return data.getDefaultSkin();
    }

    /** getAnimations */
    public Array<a_2> b() {
        return animations;
    }

    /** findEvent */
    public i d(String eventName) {
        return event(data.findEvent(eventName));
    }

    a_2 animation(Animation animation) {
        int index = data.getAnimations().indexOf(animation, true);
        // The runtime's own empty animation belongs to no skeleton.
        return index == -1 ? new a_2(animation) : animations.get(index);
    }

    i event(EventData event) {
        if (event == null) return null;
        int index = data.getEvents().indexOf(event, true);
        return index == -1 ? new i(event) : events.get(index);
    }
}

package com.esotericsoftware.c.a;

import com.esotericsoftware.c.n;
import com.esotericsoftware.spine.attachments.SkeletonAttachment;

/**
 * Stand-in for the Spine runtime's SkeletonAttachment under its obfuscated name (a skeleton drawn in a
 * slot of another); the served spine-libgdx SkeletonAttachment does the work.
 */
public class i extends b {

    private final SkeletonAttachment skeletonAttachment;

    public i(String name) {
        this(new SkeletonAttachment(name));
    }

    i(SkeletonAttachment skeletonAttachment) {
        super(skeletonAttachment);
        this.skeletonAttachment = skeletonAttachment;
    }

    /** setSkeleton */
    public void a(n skeleton) {
        skeletonAttachment.setSkeleton(skeleton);
    }
}

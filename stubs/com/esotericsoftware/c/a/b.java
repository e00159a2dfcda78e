package com.esotericsoftware.c.a;

import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.esotericsoftware.spine.attachments.SkeletonAttachment;

/**
 * Stand-in for the Spine runtime's Attachment under its obfuscated name: a view of one attachment; the
 * served spine-libgdx attachments do the work. Region attachments are seen as h, skeleton attachments as i.
 */
public class b {

    public final Attachment attachment;

    b(Attachment attachment) {
        this.attachment = attachment;
    }

    public static b wrap(Attachment attachment) {
        if (attachment == null) return null;
        if (attachment instanceof RegionAttachment) return new h((RegionAttachment) attachment);
        if (attachment instanceof SkeletonAttachment) return new i((SkeletonAttachment) attachment);
        return new b(attachment);
    }
}

package com.esotericsoftware.c.a;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * Stand-in for the Spine runtime's RegionAttachment under its obfuscated name; the served spine-libgdx
 * RegionAttachment holds the data.
 */
public class h extends b {

    private final RegionAttachment region;

    h(RegionAttachment region) {
        super(region);
        this.region = region;
    }

    /** getRegion */
    public TextureRegion c() {
        return region.getRegion();
    }

    /** getWidth */
    public float i() {
        return region.getWidth();
    }

    /** getHeight */
    public float j() {
        return region.getHeight();
    }
}

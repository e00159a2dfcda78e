package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A frame that shows only part of its region: a fraction of its width from the left and of its
 * height from the bottom, so it fills across (setProgress(f, 1)) or upwards (setProgress(1, f)).
 */
public class Bar extends Frame {

    private float fractionX = 1, fractionY = 1;
    private final TextureRegion part = new TextureRegion();

    public Bar(String regionName) {
        super(regionName);
    }

    /**
     * Each fraction is kept between 0 and 1.
     */
    public void setProgress(float fractionX, float fractionY) {
        this.fractionX = Math.max(0, Math.min(1, fractionX));
        this.fractionY = Math.max(0, Math.min(1, fractionY));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (fractionX == 0 || fractionY == 0) return;
        float u = region.getU(), v2 = region.getV2();
        part.setTexture(region.getTexture());
        part.setRegion(u, v2 - (v2 - region.getV()) * fractionY, u + (region.getU2() - u) * fractionX, v2);
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(part, getX(), getY(), getOriginX(), getOriginY(), getWidth() * fractionX, getHeight() * fractionY,
                getScaleX(), getScaleY(), getRotation());
    }
}

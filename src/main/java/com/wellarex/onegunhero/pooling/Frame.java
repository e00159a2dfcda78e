package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.wellarex.onegunhero.core.Assets;

/**
 * Draws one region from the loaded atlases (Assets.getRegion) over its bounds, with its colour,
 * scale and rotation; built with a Background it draws the region as a nine-patch. Its name is the
 * region name, so findActor finds it by region. Children, if any, draw over the region.
 */
public class Frame extends Group {

    protected TextureRegion region;
    private NinePatch ninePatch;
    private Background background;
    private int type;

    public Frame() {
        setTransform(false);
    }

    public Frame(String regionName) {
        this();
        setRegion(regionName);
    }

    public Frame(String regionName, Background background) {
        this();
        this.background = background;
        setSize(background.width, background.height);
        setRegion(regionName);
    }

    public Frame(String regionName, int left, int right, int top, int bottom, float width, float height) {
        this(regionName, new Background(left, right, top, bottom, width, height));
    }

    /**
     * Shows another region. A frame that has no size yet takes the region's size; a sized one
     * keeps its size.
     */
    public void setRegion(String regionName) {
        setName(regionName);
        region = Assets.getRegion(regionName);
        if (background != null) {
            ninePatch = new NinePatch(region, background.left, background.right, background.top, background.bottom);
        }
        if (getWidth() == 0 && getHeight() == 0) {
            setSize(region.getRegionWidth(), region.getRegionHeight());
        }
    }

    /**
     * Sizes the frame to the largest size with the region's proportions that fits in width by
     * height, larger or smaller than the region.
     */
    public void scaleToFit(float width, float height) {
        float scale = Math.min(width / region.getRegionWidth(), height / region.getRegionHeight());
        setSize(region.getRegionWidth() * scale, region.getRegionHeight() * scale);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * An inactive frame is greyed and takes no touches.
     */
    public void setActive(boolean active) {
        setColor(active ? Colors.ENABLED : Colors.DISABLED);
        setTouchable(active ? Touchable.enabled : Touchable.disabled);
    }

    /**
     * A free number the owner attaches, e.g. the control scheme an option stands for.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The centre in the frame's own coordinates. */
    public Vector2 getCenter() {
        return new Vector2(getWidth() / 2, getHeight() / 2);
    }

    /** The centre offset from the origin corner once the scale is applied. */
    public Vector2 getScaledCenter() {
        return new Vector2(getWidth() * getScaleX() / 2, getHeight() * getScaleY() / 2);
    }

    /** The centre in stage coordinates. */
    public Vector2 getStageCenter() {
        return localToStageCoordinates(getCenter());
    }

    /** Half the scaled width. */
    public float getHalfSize() {
        return getWidth() * getScaleX() / 2;
    }

    public void placeAt(Vector2 position, int align) {
        setPosition(position.x, position.y, align);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region != null) {
            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            if (ninePatch != null) {
                ninePatch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            } else {
                batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                        getScaleX(), getScaleY(), getRotation());
            }
        }
        super.draw(batch, parentAlpha);
    }
}

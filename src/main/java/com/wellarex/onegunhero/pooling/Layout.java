package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * A Stage with one minimum virtual size for portrait screens and one for landscape screens. Each
 * resize picks the portrait size when the screen is taller than wide, else the landscape size; the
 * world then extends along the screen's longer side. The statics describe the visible world after
 * the latest resize of any Layout: x runs from leftEdge (0) to WIDTH and y from 0 to HEIGHT.
 */
public class Layout extends Stage {

    public static float WIDTH;
    public static float HEIGHT;
    public static float CENTER_X;
    public static float CENTER_Y;
    public static float leftEdge;

    private final float portraitWidth, landscapeWidth, portraitHeight, landscapeHeight;

    public Layout(float portraitWidth, float landscapeWidth, float portraitHeight, float landscapeHeight) {
        super(new ExtendViewport(landscapeWidth, landscapeHeight));
        this.portraitWidth = portraitWidth;
        this.landscapeWidth = landscapeWidth;
        this.portraitHeight = portraitHeight;
        this.landscapeHeight = landscapeHeight;
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /**
     * A zero-sized screen (a minimised window) has no layout, so it leaves everything as it was.
     */
    public void resize(int width, int height) {
        if (width <= 0 || height <= 0) return;

        ExtendViewport viewport = (ExtendViewport) getViewport();
        boolean portrait = height > width;
        viewport.setMinWorldWidth(portrait ? portraitWidth : landscapeWidth);
        viewport.setMinWorldHeight(portrait ? portraitHeight : landscapeHeight);
        viewport.update(width, height, true);

        WIDTH = viewport.getWorldWidth();
        HEIGHT = viewport.getWorldHeight();
        CENTER_X = WIDTH / 2;
        CENTER_Y = HEIGHT / 2;
        leftEdge = getCamera().position.x - WIDTH / 2;
    }
}

/*
 * Draws a libGDX TiledMap as a UI panel. Its size comes from the map's properties, and the shared
 * map renderer draws the map inside the panel's own draw call. The map is rendered through the
 * batch projection combined with the panel's transform, and only the area in viewBounds is drawn.
 * The panel's children are then drawn on top.
 */
package com.wellarex.onegunhero.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.BatchTiledMapRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class TiledMapLayer extends Panel{

    /**
     * viewBounds starts at the Layout width and height from the origin, until setViewBounds
     * changes it.
     */
    private TiledMap map;
    private Matrix4 transformMatrix = new Matrix4();
    private Rectangle viewBounds = new Rectangle(0,0, Layout.WIDTH,Layout.HEIGHT);

    public TiledMapLayer(TiledMap map){
        this.map = map;
        MapProperties p = map.getProperties();
        // The map properties hold tile counts and tile sizes in pixels. For example, 40×20 tiles
        // of 32px give a 1280×640 panel. If a key is missing, get returns null and unboxing it
        // into int throws.
        int mw = p.get("width", Integer.class), mh = p.get("height", Integer.class);
        int tw = p.get("tilewidth", Integer.class), th = p.get("tileheight", Integer.class);
        setSize(mw * tw, mh * th);
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        // The map renderer draws with its own batch, so the panel batch is ended first and begun
        // again before the children are drawn.
        batch.end();
        // Multiplying the projection by this panel's computed transform puts the map at the
        // panel's position and scale on screen.
        transformMatrix.set(batch.getProjectionMatrix());
        transformMatrix.mul(computeTransform());
        // The renderer is shared, so the map is set again on every draw.
        BatchTiledMapRenderer renderer = GameRenderer.instance.mapRenderer;
        renderer.setMap(map);
        renderer.setView(transformMatrix, viewBounds.x, viewBounds.y, viewBounds.width, viewBounds.height);
        renderer.render();
        batch.begin();
        super.draw(batch, parentAlpha);
    }

    public void setViewBounds(float x, float y, float w, float h){
        viewBounds.set(x,y,w,h);
    }
}

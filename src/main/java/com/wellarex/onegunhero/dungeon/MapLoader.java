/*
 * Loads a Tiled map and publishes its layout as static state: the spawn points, hero spawn and
 * border rectangle read from the "objects" layer, the Box2D border and ground bodies, and a ground
 * polygon closed down to y = 0. load must run before any getter, since each of them reads these
 * statics. Background paths are derived from the map path, and disposeAssets unloads the atlas and
 * map that load requested.
 */
package com.wellarex.onegunhero.dungeon;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.CircleMapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.physics.UnitConverter;

public class MapLoader {

    public static String mapPath;

    public static TiledMap tiledMap;
    public static String backgroundAtlasPath;
    public static String backgroundImagePath;

    private static float pixelsPerMeter = UnitConverter.PIXELS_PER_METER;
    public static Rectangle borderRect = new Rectangle();
    public static Vector2 spawn0 = new Vector2();
    public static Vector2 spawn1 = new Vector2();
    public static Vector2 heroSpawn = new Vector2();
    public static Polygon groundPolygon = new Polygon();

    public static void load(String mapPath) {
        MapLoader.mapPath = mapPath;
        tiledMap = Assets.load(MapLoader.mapPath, TiledMap.class);

        // The layer must hold objects named spawn0, spawn1, hero_spawn, border and ground; a
        // missing one fails where it is used.
        MapObjects objects = tiledMap.getLayers().get("objects").getObjects();

        Rectangle s0 = ((RectangleMapObject) objects.get("spawn0")).getRectangle();
        // getPosition writes the rectangle's bottom-left corner into spawn0 itself, so spawn
        // points are corners, not centers.
        spawn0.set(s0.getPosition(spawn0));

        Rectangle s1 = ((RectangleMapObject) objects.get("spawn1")).getRectangle();
        spawn1.set(s1.getPosition(spawn1));

        Rectangle h = ((RectangleMapObject) objects.get("hero_spawn")).getRectangle();
        heroSpawn.set(h.getPosition(heroSpawn));

        borderRect = ((RectangleMapObject) objects.get("border")).getRectangle();
        // Only the border's width and height shape the chain; its x and y do not enter it.
        ActorFactory.createBody(ActorKeys.borderKey, createBorderChain(borderRect));
        MapObject groundGO = objects.get("ground");
        ActorFactory.createGround(createShape(groundGO));

        // The ground must be a polyline for this cast, and the same vertices make the ground
        // body's chain.
        buildGroundPolygon(((PolylineMapObject) groundGO).getPolyline().getTransformedVertices(), groundPolygon);


        // For "maps/green/level1.tmx" the directory is "maps/green/", the atlas
        // "maps/green/back.atlas" and the image "maps/green/level1.png".
        String mapDir = getMapDirectory();
        backgroundAtlasPath = mapDir + "back.atlas";
        backgroundImagePath = mapDir + getMapName() + ".png";

        // Only the atlas is loaded here; the image path is just stored.
        Assets.load(backgroundAtlasPath, TextureAtlas.class);
    }

    private static String getMapDirectory() {
        return mapPath.substring(0, mapPath.lastIndexOf("/") + 1);
    }

    private static String getMapName() {
        // Needs ".tmx" in the path, or substring gets a negative end index and throws.
        return mapPath.substring(mapPath.lastIndexOf("/") + 1, mapPath.lastIndexOf(".tmx"));
    }

    public static void disposeAssets() {
        Assets.unload(backgroundAtlasPath);
        Assets.unload(mapPath);
    }


    private static Shape createBorderChain(Rectangle rect) {
        ChainShape borderChain = new ChainShape();
        // Open chain of left, top and right sides; no segment joins (w,0) back to (0,0).
        borderChain.createChain(new float[]{
                0, 0,
                0, UnitConverter.toMeters(rect.height),
                UnitConverter.toMeters(rect.width), UnitConverter.toMeters(rect.height),
                UnitConverter.toMeters(rect.width), 0
        });
        return borderChain;
    }

    private static Shape createShape(MapObject mapObject) {
        // Stays null for any other map object type.
        Shape shape = null;
        if (mapObject instanceof RectangleMapObject) {
            shape = createRectShape((RectangleMapObject) mapObject);
        } else if (mapObject instanceof PolygonMapObject) {
            shape = createPolygonShape((PolygonMapObject) mapObject);
        } else if (mapObject instanceof PolylineMapObject) {
            shape = createChainShape((PolylineMapObject) mapObject);
        } else if (mapObject instanceof CircleMapObject) {
            shape = createCircleShape((CircleMapObject) mapObject);
        }
        return shape;
    }

    private static PolygonShape createBoxShape(Rectangle rectangle) {
        PolygonShape polygon = new PolygonShape();
        // A 128×32 px rectangle at (64,0) gives a box centered at (128, 16) with half extents (64,
        // 16), each divided by pixelsPerMeter.
        Vector2 center = new Vector2(
                (rectangle.x + rectangle.width * 0.5f) / pixelsPerMeter,
                (rectangle.y + rectangle.height * 0.5f) / pixelsPerMeter);

        polygon.setAsBox(
                (rectangle.width * 0.5f) / pixelsPerMeter,
                (rectangle.height * 0.5f) / pixelsPerMeter, center, 0.0f);
        return polygon;
    }

    private static PolygonShape createRectShape(RectangleMapObject rectangleObject) {
        return createBoxShape(rectangleObject.getRectangle());
    }

    private static CircleShape createCircleShape(CircleMapObject circleObject) {
        Circle circleMap = circleObject.getCircle();
        CircleShape circle = new CircleShape();
        circle.setRadius(circleMap.radius / pixelsPerMeter);
        circle.setPosition(new Vector2(circleMap.x / pixelsPerMeter, circleMap.y / pixelsPerMeter));
        return circle;
    }

    private static PolygonShape createPolygonShape(PolygonMapObject polygonObject) {
        PolygonShape polygon = new PolygonShape();
        // Transformed vertices already include the object's position, so the shape lands where the
        // map places it.
        float[] vertices = polygonObject.getPolygon().getTransformedVertices();

        float[] worldVertices = new float[vertices.length];

        for (int i = 0; i < vertices.length; ++i) {
            System.out.println(vertices[i]);
            worldVertices[i] = vertices[i] / pixelsPerMeter;

        }
        polygon.set(worldVertices);
        return polygon;
    }

    private static ChainShape createChainShape(PolylineMapObject polylineObject) {
        float[] vertices = polylineObject.getPolyline().getTransformedVertices();
        return createChainFromVertices(vertices);
    }

    private static ChainShape createChainFromVertices(float[] vertices) {
        // Pairs make points; an odd count leaves the last value out.
        Vector2[] worldVertices = new Vector2[vertices.length / 2];

        for (int i = 0; i < vertices.length / 2; ++i) {
            worldVertices[i] = new Vector2();
            worldVertices[i].x = vertices[i * 2] / pixelsPerMeter;
            worldVertices[i].y = vertices[i * 2 + 1] / pixelsPerMeter;
        }

        ChainShape chain = new ChainShape();
        chain.createChain(worldVertices);
        return chain;
    }

    // Closes the ground line down to y = 0 at both ends.
    private static void buildGroundPolygon(float[] vertices, Polygon result) {
        // The ground line (0,10, 5,12, 10,8) becomes (0,0, 0,10, 5,12, 10,8, 10,0).
        float[] groundVertices = new float[vertices.length + 4];

        groundVertices[0] = vertices[0];
        groundVertices[1] = 0;
        for (int i = 2; i < groundVertices.length - 2; i++) {
            groundVertices[i] = vertices[i - 2];
        }
        groundVertices[groundVertices.length - 2] = vertices[vertices.length - 2];
        groundVertices[groundVertices.length - 1] = 0;

        result.setVertices(groundVertices);
    }

    public static float randomX() {
        return MathUtils.random(borderRect.x, borderRect.x + borderRect.width);
    }

    public static float getLeftX() {
        return borderRect.x;
    }

    public static float getRightX() {
        return borderRect.x + borderRect.getWidth();
    }

    public static float getWidth() {
        return getRightX() - getLeftX();
    }

    public static Polygon getGroundPolygon() {
        return groundPolygon;
    }

    public static boolean contains(GameObject object) {
        // Tests the object's position point only, not its size.
        return borderRect.contains(object.position);
    }

    public static float clampX(float x) {
        return MathUtils.clamp(x, getLeftX(), getRightX());
    }

    public static float getGroundTop() {
        final Rectangle bounds = groundPolygon.getBoundingRectangle();
        // Top of the ground's bounding box, i.e. its highest vertex: 12 for the ground above.
        return bounds.y + bounds.getHeight();
    }
}

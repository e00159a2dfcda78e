/*
 * Keeps the stage's orthographic camera following the hero inside the map borders, eases the zoom
 * toward a target, and moves a scaled background image along with the camera. onPause must run
 * before onUpdate, shake or zoomTo, because it fetches the camera, hero and background and
 * publishes the static instance. Each onUpdate recomputes the x and y limits from the zoomed view
 * size and MapLoader.borderRect, then lerps the camera toward the clamped hero position. It then
 * places and scales the background and applies any running shake to both the camera and the
 * background.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.actor.ActorKeys;

public class CameraController extends GameComponent {
    /**
     * Set in onPause to the controller paused last, and null before that; other components reach
     * the camera through it.
     */
    private static CameraController instance;
    private OrthographicCamera camera;
    /**
     * Reused every frame as the clamped follow point, so no vector is allocated per update.
     */
    private Vector3 target = new Vector3();
    private Actor background;
    float margin = Layout.CENTER_X;
    private float leftBound, rightBound;
    float minX, maxX;
    private float minY;
    private GameObject player;
    /**
     * Shake timer in seconds: a shake runs while shakeTime is below shakeDuration, so both
     * starting at 0 means there is no shake.
     */
    private float shakeTime = 0, shakeDuration = 0, shakeIntensity = 0;

    private boolean zooming = false;
    private float targetZoom = 1;
    /**
     * Fraction of the remaining zoom gap covered per frame; at 0 the zoom never moves.
     */
    private float zoomSpeed = 0;

    public static CameraController getInstance() {
        return instance;
    }

    public CameraController(float leftBound, float rightBound) {
        this.leftBound = leftBound;
        this.rightBound = rightBound;
        // Starting x limits keep the center a margin inside the bounds, with 10 extra on the left;
        // onUpdate replaces both limits on every frame.
        minX = leftBound + margin + 10;
        maxX = rightBound - margin;
    }

    @Override
    public void onPause() {
        instance = this;
        player = GameObject.findByName(ActorKeys.heroKey);
        background = GameRenderer.instance.gameStage.getRoot().findActor("back");
        // The cast requires the stage camera to be an OrthographicCamera.
        camera = (OrthographicCamera) GameRenderer.instance.gameStage.getCamera();
        camera.zoom = 1;
        // Snaps x straight to the clamped hero position, so the first frame does not slide in from
        // elsewhere horizontally.
        camera.position.x = MathUtils.clamp(player.position.x, minX, maxX);
        // True when the screen is at least as wide, relative to its height, as the background;
        // onUpdate then scales the background by width instead of height.
        fitWidth = Layout.WIDTH / Layout.HEIGHT >= (background.getWidth() / background.getHeight());
    }

    private boolean fitWidth = true;

    @Override
    public void onUpdate(float delta) {
        // Moves zoom by zoomSpeed of the gap each frame: from 1 toward a target of 2 at speed 0.1,
        // it goes 1.1, then 1.19.
        camera.zoom = MathUtils.lerp(camera.zoom, targetZoom, zoomSpeed);
        zooming = !MathUtils.isEqual(camera.zoom, targetZoom);

        final Rectangle region = MapLoader.borderRect;
        final float topBorder = region.y;
        final float bottomBorder = region.y + region.height;

        float cameraHalfHeight = (getViewHeight() / 2);
        // Keeps the bottom half of the view above region.y: with y 0, height 1000 and view height
        // 480, minY is 240; a view 2400 high clamps 1200 down to 1000.
        minY = MathUtils.clamp(cameraHalfHeight + topBorder, topBorder, bottomBorder);

        // Uses half of the smaller of the view and the map width: bounds 0 and 2000 with an
        // 800-wide view give limits of 400 and 1600.
        minX = leftBound + Math.min(getViewWidth() / 2, MapLoader.getWidth() / 2);
        maxX = rightBound - Math.min(getViewWidth() / 2, MapLoader.getWidth() / 2);

        if (player != null) {
            Vector3 pos = target.set(MathUtils.clamp(player.position.x, minX, maxX),
                    MathUtils.clamp(player.position.y, minY, bottomBorder),
                    0);

            // While zooming, both axes jump straight to the target (factor 1); otherwise x closes
            // 10% and y 2.5% of the gap each frame.
            camera.position.x = MathUtils.lerp(camera.position.x, pos.x, zooming ? 1 : 0.1f);
            camera.position.y = MathUtils.lerp(camera.position.y, pos.y, !zooming ? 0.025f : 1f);

            // Centers the scaled background on the camera, then pulls it 2.5% toward the origin:
            // an x of 500 becomes 487.5.
            background.setPosition(MathUtils.lerp(camera.position.x - background.getWidth() / 2 * background.getScaleX(), 0, 0.025f),
                    MathUtils.lerp(camera.position.y - background.getHeight() / 2 * background.getScaleY(), 0, 0.025f));

            if (fitWidth) {
                // Adding 0.1 to the scale makes the image exceed the view by a tenth of its own
                // width.
                background.setScale((getViewWidth() / background.getWidth()) + 0.1f);
            } else {
                background.setScale((getViewHeight() / background.getHeight()) + 0.1f);
            }

            if (shakeTime < shakeDuration) {
                // Intensity fades linearly: a shake of 10 over 2 s, at 0.5 s elapsed, gives 0.75,
                // so offsets fall within ±3.75.
                float percentage = (shakeDuration - shakeTime) / shakeDuration;
                float currentIntensity = shakeIntensity * percentage;
                float offsetX = (MathUtils.random() - 0.5f) * currentIntensity;
                float offsetY = (MathUtils.random() - 0.5f) * currentIntensity;
                background.moveBy(-offsetX, -offsetY);
                // The camera moves by half the background's offset; neither offset is undone, and
                // the next frame's lerp pulls the camera back.
                camera.translate(-offsetX / 2, -offsetY / 2);
                shakeTime += delta;
            }

            // Rebuilds the camera matrices after the position, zoom and translate changes above.
            camera.update();
        }
    }

    private float getViewWidth() {
        return camera.viewportWidth * camera.zoom;
    }

    private float getViewHeight() {
        return camera.viewportHeight * camera.zoom;
    }

    // duration is given in milliseconds
    public void shake(float intensity, float millis) {
        shakeTime = 0;
        shakeIntensity = intensity;
        // Converted to seconds to match the delta added in onUpdate; a new call restarts the timer
        // and replaces any running shake.
        shakeDuration = millis / 1000;
    }

    public void shake() {
        // 2 ms becomes 0.002 s, so the shake ends after the first frame that applies it.
        shake(10, 2);
    }

    public void zoomTo(float zoom, float speed) {
        zoomSpeed = speed;
        // The upper limit stops zoom from showing more than the map's width: a 3200-wide map on an
        // 800 viewport allows up to 4.
        targetZoom = MathUtils.clamp(zoom, 1, (MapLoader.getWidth() / camera.viewportWidth));
    }

    public float getZoom() {
        return camera.zoom;
    }

    public float getTop() {
        // Uses the viewport height without zoom, so at zoom 1 this is the visible top edge.
        return camera.position.y + (camera.viewportHeight / 2);
    }

    public float getLeft() {
        return camera.position.x - (camera.viewportWidth / 2);
    }

    public float getRight() {
        return camera.position.x + (camera.viewportWidth / 2);
    }
}

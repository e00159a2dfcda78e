/*
 * Builds 5 to 7 cloud frames at random x across the map, stacked down from the top of the layout
 * inside a Panel that getLayer exposes. Each update moves every cloud left by its own fixed speed,
 * and once a cloud's right edge passes the map's left x, moves it back to the right edge. onPause
 * creates the clouds and their speeds, so onUpdate must not run before it.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

public class CloudBackground extends GameComponent {
    private CloudGroup cloudGroup;
    /**
     * Pixels moved per update, not scaled by delta, so on-screen speed follows the frame rate.
     */
    private static float minSpeed = 0.5f, maxSpeed = 1f;
    private float[] speeds;
    private Panel layer = new Panel();

    @Override
    public void onPause() {
        cloudGroup = new CloudGroup();
        // One speed per cloud, kept by index in the same order as the clouds array.
        speeds = new float[getClouds().size];
        for (int i = 0; i < speeds.length; i++) {
            speeds[i] = MathUtils.random(minSpeed, maxSpeed);
        }
    }

    @Override
    public void onUpdate(float delta) {
        moveClouds();
        wrapClouds();
    }

    private void moveClouds() {
        for (int i = 0; i < getClouds().size; i++) {
            getClouds().get(i).moveBy(-speeds[i], 0);
        }
    }

    private void wrapClouds() {
        for (Frame cloud : getClouds()) {
            if (cloud.getX(Align.right) < MapLoader.getLeftX()) {
                // Puts the cloud's left edge at the map's right x and keeps its height.
                cloud.setPosition(MapLoader.getRightX(), cloud.getY(), Align.left);
            }
        }
    }

    private Array<Frame> getClouds() {
        return cloudGroup.getClouds();
    }

    public Panel getLayer() {
        return layer;
    }

    private class CloudGroup {
        private Array<Frame> clouds = new Array<>();

        public CloudGroup() {
            final int num = MathUtils.random(5, 7);
            // Vertical step between clouds: a height of 720 with 6 clouds gives (120 + 1) * 0.5 =
            // 60.5, so the lowest cloud sits at 417.5.
            float hGap = ((Layout.HEIGHT / num) + 1) * 0.5f;

            final float worldWidth = MapLoader.getWidth();
            for (int i = 0; i < num; i++) {
                // Inclusive integer range, so the region is either cloud1 or cloud2.
                int index = MathUtils.random(1, 2);
                Frame cloud = new Frame("cloud" + index);
                float x = MathUtils.random(MapLoader.getLeftX(), worldWidth);
                cloud.setPosition(x, Layout.HEIGHT - (i * hGap), Align.center);
                clouds.add(cloud);
                layer.addActor(cloud);
            }
        }

        public Array<Frame> getClouds() {
            return clouds;
        }
    }
}

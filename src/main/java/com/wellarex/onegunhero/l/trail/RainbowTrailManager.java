/*
 * Keeps a fixed pool of seven trail actors on the game stage that share one texture and shader.
 * show starts the first idle trail at a given spot, and update must run each frame to advance all
 * of them.
 */
package com.wellarex.onegunhero.l.trail;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.AssetPaths;

public class RainbowTrailManager {
    private static String TEXTURE_NAME = "rainbow_texture.png";
    private static int TRAIL_COUNT = 7;
    private static int TRAIL_WIDTH = 20;
    private static int DURATION = 1000;

    private Array<RainbowTrail> trails = new Array<RainbowTrail>();
    private Texture texture;
    private ShaderProgram shader;

    public RainbowTrailManager() {
        texture = loadTexture();
        shader = Assets.get(ShaderProgram.class, AssetPaths.rainbowFragmentShader);
        createTrails();
    }

    private void createTrails() {
        for (int i = 0; i < TRAIL_COUNT; i++) {
            RainbowTrail trail = new RainbowTrail(TRAIL_WIDTH, shader, texture);
            trail.setVisible(false);
            GameRenderer.instance.gameStage.addActor(trail);
            trails.add(trail);
        }
    }

    public void update(float delta) {
        for (RainbowTrail trail : trails) {
            trail.update(delta);
        }
    }

    public void show(final float x, final float y, boolean flip, float rotation) {
        for (RainbowTrail trail : trails) {
            // If every trail is still running, the request is dropped.
            if (!trail.active) continue;
            trail.setPosition(x, y, Align.bottomLeft);
            // Flip mirrors the curve below its baseline; DURATION is passed as the curve length,
            // so each trail ends 1000 local units from its start.
            trail.setScaleY(flip ? -1 : 1);
            trail.setRotation(rotation);
            trail.start(DURATION);
            trail.setVisible(true);
            // Moves the trail above the stage's other actors.
            trail.toFront();
            break;
        }
    }

    public Array<RainbowTrail> getTrails() {
        return trails;
    }

    private Texture loadTexture() {
        Texture tex = Assets.load(TEXTURE_NAME, Texture.class);
        // Repeat wrap and linear filtering are set once here for all seven trails.
        tex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return tex;
    }

    /**
     * Removes the actors from the stage and empties the pool, after which show and update do
     * nothing.
     */
    public void clear() {
        for (RainbowTrail trail : trails) {
            trail.remove();
        }
        trails.clear();
    }
}

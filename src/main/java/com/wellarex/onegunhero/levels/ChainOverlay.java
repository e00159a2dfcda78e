/*
 * Draws a chain shot's lightning as white-pixel quads stretched and rotated between node pairs,
 * tinted cyan. setNodes rebuilds the segments and restarts a fade from full alpha; draw does
 * nothing once alpha reaches zero, so the actor can stay on the stage between shots.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.Assets;

/**
 * The lightning of a chain shot: one line from each node to the next, shown at once and faded
 * out. The node positions are copied, so the caller may free its vectors.
 */
public class ChainOverlay extends Actor {

    private static float THICKNESS = 4f;
    private static float FADE_TIME = 0.25f;

    public static class Segment {
        public Vector2 start = new Vector2();
        public Vector2 end = new Vector2();
    }

    public Array<Segment> segments = new Array<Segment>();
    private TextureRegion region = Assets.getRegion("white_pixel");

    public ChainOverlay() {
        setTouchable(Touchable.disabled);
        setColor(Color.CYAN);
        // Alpha 0 keeps draw idle until the first setNodes.
        getColor().a = 0;
    }

    public void setNodes(Array<? extends Vector2> nodes) {
        segments.clear();
        // Three nodes give two segments, 0 to 1 and 1 to 2; fewer than two nodes give none, though
        // the fade below still runs.
        for (int i = 0; i + 1 < nodes.size; i++) {
            Segment segment = new Segment();
            segment.start.set(nodes.get(i));
            segment.end.set(nodes.get(i + 1));
            segments.add(segment);
        }
        // Drops a fade left from an earlier shot, so the new one starts at full alpha.
        clearActions();
        getColor().a = 1;
        addAction(Actions.fadeOut(FADE_TIME));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        if (color.a <= 0) return;
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        for (Segment segment : segments) {
            float dx = segment.end.x - segment.start.x, dy = segment.end.y - segment.start.y;
            // The origin at half thickness rotates the quad about the start point's centerline;
            // start (0,0) and end (3,4) give width 5 and about 53.1 degrees.
            batch.draw(region, segment.start.x, segment.start.y - THICKNESS / 2, 0, THICKNESS / 2,
                    (float) Math.sqrt(dx * dx + dy * dy), THICKNESS, 1, 1, (float) Math.toDegrees(Math.atan2(dy, dx)));
        }
    }
}

/*
 * An actor that animates one textured ribbon along a random quadratic curve, then erases it from
 * the tail. start builds 26 points from the origin to (distance, 0). Each timer tick adds one
 * point as a left and right vertex pair and rebuilds the triangle strip; once every point is used
 * the trail switches to finished, and each tick then drops the oldest pair until one remains.
 * update drives the timer and refreshes the collision polygon from the points drawn so far.
 */
package com.wellarex.onegunhero.l.trail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.Timer;

public class RainbowTrail extends Actor {
    private static String TEXTURE_UNIFORM = "u_texture";
    private static String PROJ_UNIFORM = "u_projTrans";
    private static int SEGMENTS = 25;
    private static float ANIM_STEP = 0.01f;
    private static float TRAIL_JITTER = 0.1f;
    private static int MIN_POINTS = 6;
    private static int POINTS_PER_LINE = SEGMENTS + 1;
    private static int MESH_VERTICES = POINTS_PER_LINE * 2;

    private Mesh mesh;
    private FloatArray positions = new FloatArray();
    private int segmentIndex = 0;
    private Matrix4 transform = new Matrix4();
    private Vector2 controlStart = new Vector2();
    private Vector2 controlEnd = new Vector2();
    private Array<Vector2> curvePoints = new Array<Vector2>();
    private FloatArray vertices = new FloatArray();
    private Vector2 currentPoint = new Vector2(), previousPoint = new Vector2();
    private Vector2 tangent = new Vector2();
    private Vector2 leftEdge = new Vector2();
    private Vector2 rightEdge = new Vector2();
    private Vector2 scratch = new Vector2();
    private Polygon bounds = new Polygon();
    private ShaderProgram shader;
    private Texture texture;
    private float width;

    /**
     * True means idle: start clears it, removeOldSegments sets it again, and the manager picks
     * only trails with it set.
     */
    public boolean active = true;
    public boolean drawing = false;
    public boolean finished = false;
    private boolean collidable = false;

    /**
     * Each tick first grows the strip while drawing, then shrinks it once finished; both run in
     * the same tick where growth ends.
     */
    private Timer timer = new Timer(ANIM_STEP, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            if (drawing) addSegment();
            if (finished) removeOldSegments();
        }
    });

    // CONSTRUCTOR
    public RainbowTrail(float width, ShaderProgram shader, Texture texture) {
        this.setTouchable(Touchable.disabled);
        this.width = width;
        this.shader = shader;
        this.texture = texture;
        createMesh();
    }

    public void createMesh() {
        // Room for 52 vertices and 52 indices, two per curve point; each vertex is four floats: x,
        // y, then u, v.
        mesh = new Mesh(true, MESH_VERTICES, MESH_VERTICES,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position"),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord")
        );
    }

    private void randomizeControlPoints(float distance) {
        // With distance 1000 the control point lands at x 250 to 500 and y 50 to 150, so the curve
        // bulges upward before ending at (1000, 0).
        float y = MathUtils.random(0.05f * distance, 0.15f * distance);
        float x = MathUtils.random(0.25f * distance, 0.50f * distance);
        controlStart.set(x, y);
        controlEnd.set(distance, 0f);
    }

    private void buildCurve() {
        for (int i = 0; i <= SEGMENTS; i++) {
            float 	alpha = (float) i / SEGMENTS;
            // A new vector is made for each point because the array keeps the references.
            Vector2 tmp = Vector2.Zero;
            Vector2 p0 = new Vector2();
            Bezier.quadratic(p0, alpha, tmp, controlStart, controlEnd, scratch);
            curvePoints.add(p0);
        }
    }

    private void addSegment() {
        // All points used: growth stops and the fade-out phase begins.
        if (segmentIndex >= curvePoints.size && !finished) {
            drawing = false;
            finished = true;
            return;
        }

        currentPoint = curvePoints.get(segmentIndex);
        // For the first point, previous equals current, so the direction vector is zero and its
        // angle comes out as 0.
        previousPoint = currentPoint;

        if (segmentIndex - 1 >= 0)
            previousPoint = curvePoints.get(segmentIndex - 1);

        tangent.set(currentPoint.x, currentPoint.y);
        float angle = tangent.sub(previousPoint).angle();

        // Starting from (1, 1) gives length about 1.414, which setAngle keeps. With the manager's
        // width of 20, each edge sits about 14.1 units from the centre, or about 7.1 at the first
        // point, where the divisor is 4.
        leftEdge.set(1f, 1f);
        rightEdge.set(1f, 1f);

        float widthScale = 2;
        if (segmentIndex == 0) widthScale = 4;

        leftEdge.setAngle(angle - 90).scl(width / widthScale);
        leftEdge.add(currentPoint);

        rightEdge.setAngle(angle + 90).scl(width / widthScale);
        rightEdge.add(currentPoint);

        float uv = 0f;
        // u alternates between 0.5 and 0 along the trail, and v is 0 on the left edge and 1 on the
        // right, so the texture runs across the ribbon.
        if (segmentIndex % 2 == 0) uv = 0.5f;

        vertices.add(leftEdge.x);
        vertices.add(leftEdge.y);
        vertices.add(uv);
        vertices.add(0f);

        vertices.add(rightEdge.x);
        vertices.add(rightEdge.y);
        vertices.add(uv);
        vertices.add(1f);

        positions.add(currentPoint.x);
        positions.add(currentPoint.y);

        float[] vtx = vertices.toArray();

        short[] indices = new short[vtx.length / 4];
        for (int i = 0; i < indices.length; i++) indices[i] = (short)i;

        mesh.setVertices(vtx);
        mesh.setIndices(indices);

        segmentIndex++;
    }

    private void removeOldSegments() {
        // Eight floats are one vertex pair. When only the newest pair is left, the trail hides and
        // becomes idle, and its data stays until the next start.
        if (vertices.size <= 8) {
            setVisible(false);
            active = true;
            finished = false;
            return;
        }

        for (int i = 0; i < 8; i++) {
            if (i < 2) positions.removeIndex(0);
            vertices.removeIndex(0);
        }

        float[] vtx = vertices.toArray();

        short[] indices = new short[vtx.length / 4];
        for (int i = 0; i < indices.length; i++) indices[i] = (short)i;

        mesh.setVertices(vtx);
        mesh.setIndices(indices);
    }

    private void renderTrail() {
        // The matrix applies camera, actor position, z rotation and scale, so a scaleY of -1
        // mirrors the curve across its baseline.
        transform.set(GameRenderer.instance.gameStage.getCamera().combined);
        transform.translate(getX(Align.bottomLeft), getY(Align.bottomLeft), 0);
        transform.rotate(0, 0, 1, getRotation());
        transform.scale(getScaleX(), getScaleY(), 0);

        shader.begin();
        shader.setUniformi(TEXTURE_UNIFORM, 0);
        shader.setUniformMatrix(PROJ_UNIFORM, transform);

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        texture.bind();
        mesh.render(shader, GL20.GL_TRIANGLE_STRIP);

        Gdx.gl.glDisable(GL20.GL_BLEND);

        shader.end();
    }

    public void update(float delta) {
        timer.update(delta);
        updateBounds();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The sprite batch is ended before the raw mesh draw and restarted after, so its buffered
        // sprites are flushed first and its GL state stays separate from the shader's.
        batch.end();
        renderTrail();
        batch.begin();
    }

    public void start(float distance) {
        segmentIndex = 0;
        drawing = true;
        finished = false;
        active = false;

        vertices.clear();
        curvePoints.clear();
        positions.clear();

        randomizeControlPoints(distance);
        buildCurve();
    }

    public boolean overlaps(Polygon polygon) {
        if (!collidable) return false;
        return Intersector.overlapConvexPolygons(polygon, bounds, null);
    }

    private void updateBounds() {
        // Six floats are three points, the fewest a polygon can have; the drawn curve points
        // become its vertices, placed with the actor's transform.
        collidable = positions.size >= MIN_POINTS;

        if (collidable) {
            bounds.setVertices(positions.toArray());
            bounds.setPosition(getX(), getY());
            bounds.setOrigin(getOriginX(), getOriginY());
            bounds.setScale(getScaleX(), getScaleY());
            bounds.setRotation(getRotation());
        }
    }
}

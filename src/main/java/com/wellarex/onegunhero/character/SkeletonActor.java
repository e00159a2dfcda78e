/*
 * Ties a pooled Spine skeleton view to a Box2D body and two hitbox sets, one per facing, and keeps
 * them in step as the owner moves and flips. obtain reuses a pooled instance under key +
 * "skeleton" when one is available, then stores the key and collision bits. onCreate loads the
 * skeleton named by key and wraps the new body in a PhysicsBody behaviour. setSkeleton swaps in
 * another skeleton, rebuilding hitboxes and body and handing the body to the existing PhysicsBody.
 * onShow parks everything off screen and returns the instance to the pool; reset disposes the
 * hitboxes and destroys the body.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.physics.HitboxSet;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.shape.SpriteNames;
import com.wellarex.onegunhero.util.GameUtils;

public class SkeletonActor extends GameComponent
{
    private PoolableActor view;

    /**
     * normalBody serves the unflipped skeleton and mirroredBody the flipped one; activeBody picks
     * between them on every query.
     */
    private HitboxSet normalBody;
    private HitboxSet mirroredBody;
    private Body physicsBody;
    private String key = null;
    short categoryBits;
    short maskBits;
    /**
     * When set, setFlipped inverts every requested flip before applying it.
     */
    private boolean invertFlip = false;
    private String skeletonName = SpriteNames.heroTexture;

    private SkeletonActor()
    {

    }

    @Override
    public void onDebugDraw(ShapeRenderer shapes)
    {
        // Red draws each level's hitbox and yellow its outline, for the hitbox set that matches
        // the current flip.
        for (Level level : activeBody().getLevels())
        {
            shapes.setColor(Color.RED);
            shapes.polygon(level.hitbox.getTransformedVertices());
        }

        for (Level level : activeBody().getLevels())
        {
            shapes.setColor(Color.YELLOW);
            shapes.polygon(level.outline.getTransformedVertices());
        }
        shapes.setColor(Color.PINK);
    }

    @Override
    public void onUpdate(float dt)
    {
        // Hitboxes update before the view is centred on the owner position.
        activeBody().update();
        view.setPosition(owner.position.x, owner.position.y, Align.center);
    }

    @Override
    public void onShow()
    {
        deactivate();
        view.setPaused(false);
        view.setColor(Color.WHITE);
        view.remove();
        // The pool key must match the one used in obtain.
        HashPools.release(key + "skeleton", this);
    }

    private Body createBody(float centerX, float centerY)
    {
        // The category and mask set here are replaced with the configured bits by
        // setCollisionFilter in loadSkeleton.
        return BodyBuilder.create().setBox(centerX, centerY).setBodyType(BodyDef.BodyType.DynamicBody).setFixedRotation(true)
                .setMaterialValues(1.0f, 1.0f, 0.01f).setCategoryBits((short) 1).setMaskBits((short) 196).build();
    }

    public void setCollisionFilter(short bit, short maskBits)
    {
        for (Fixture f : physicsBody.getFixtureList())
        {
            // Each fixture's filter is written back through setFilterData, which is what makes
            // Box2D apply the new bits.
            Filter filter = f.getFilterData();
            filter.categoryBits = bit;
            filter.maskBits = maskBits;
            f.setFilterData(filter);
        }
    }

    private void setUserData(Object data)
    {
        normalBody.setUserData(data);
        mirroredBody.setUserData(data);
        physicsBody.setUserData(data);
    }

    public void setInactive(boolean inactive)
    {
        activeBody().setActive(inactive);
        view.setPaused(inactive);
        // While inactive, the view is paused and the Box2D body is switched off.
        physicsBody.setActive(!inactive);
    }

    public boolean isFlipped()
    {
        return view.skeleton.getFlipX();
    }

    public int getFacing()
    {
        // Returns 1 when the skeleton is flipped and -1 otherwise.
        return (isFlipped()) ? 1 : -1;
    }

    public void setFlipped(boolean flipped)
    {
        if (invertFlip)
        {
            flipped = !flipped;
        }

        // Only a real change is applied; the two hitbox sets then get opposite flip flags, with
        // normalBody taking the inverse of the skeleton's flag.
        if (flipped != isFlipped())
        {
            view.skeleton.setFlipX(flipped);
            normalBody.setFlipped(!flipped);
            mirroredBody.setFlipped(flipped);
        }
    }

    private HitboxSet activeBody()
    {
        if (isFlipped())
            return mirroredBody;
        else
            return normalBody;
    }

    public HeadSortedArray rayCast(Vector2 p1, Vector2 p2)
    {
        return activeBody().rayCast(p1, p2);
    }

    public HeadSortedArray sweep(Vector2 p1, Vector2 p2)
    {
        return activeBody().sweep(p1, p2);
    }

    private void moveOffscreen()
    {
        // Parking at (-1000, -1000) keeps unused bodies away from play.
        physicsBody.setTransform(-1000.0f, -1000.0f, 0);
        normalBody.setPosition(-1000.0f, -1000.0f);
        mirroredBody.setPosition(-1000.0f, -1000.0f);
    }

    public void deactivate()
    {
        physicsBody.setActive(false);
        normalBody.setActive(false);
        mirroredBody.setActive(false);
        moveOffscreen();
    }

    private void resetBodies()
    {
        mirroredBody.reset();
        normalBody.reset();

        view.setPosition(-1000.0f, -1000.0f);
        view.syncSkeletonPosition();
    }

    public static SkeletonActor obtain(String key, short bitType, short maskBits, boolean invertFlip)
    {
        // An empty pool yields null, so a fresh instance is built. Either way, configure must
        // store key before onCreate, which loads the skeleton named by key.
        SkeletonActor skeleton = (SkeletonActor) HashPools.obtain(key+"skeleton");
        if (skeleton == null)
        {
            skeleton = new SkeletonActor();
        }
        skeleton.configure(key, bitType, maskBits,invertFlip);
        return skeleton;
    }

    public void configure(String key, short bits, short maskBits,boolean invertFlip)
    {
        this.key = key;
        this.categoryBits = bits;
        this.maskBits = maskBits;
        this.invertFlip = invertFlip;
    }

    @Override
    public void reset()
    {
        normalBody.dispose();
        mirroredBody.dispose();
        PhysicsWorld.destroyBody(physicsBody);
    }

    public com.esotericsoftware.spine.Skeleton getAnimationState()
    {
        return view.getSkeleton();
    }

    public void playAnimation(String anim, boolean loop)
    {
        view.playAnimation(anim, loop);
    }

    public boolean hasAnimation(String anim)
    {
        return view.isPlaying(anim);
    }

    public boolean hasAttachment(String slot)
    {
        return view.hasAnimation(slot);
    }

    public void playAnimationIfNot(String anim, boolean loop)
    {
        // Does nothing when view.isPlaying already reports the animation, so repeated calls leave
        // a running animation as it is.
        if (!hasAnimation(anim))
        {
            playAnimation(anim, loop);
        }
    }

    public AnimationState getAnimationData()
    {
        return view.getAnimationState();
    }

    public PoolableActor getSkeletonView()
    {
        return view;
    }

    public void setSkeleton(String name)
    {
        loadSkeleton(name, false);
    }

    public void loadSkeleton(String name, boolean keepBodies)
    {
        skeletonName = name;
        // Replacing a skeleton drops the old view and both hitbox sets, so fresh ones are built
        // for the new skeleton below.
        if (!keepBodies)
        {
            if (view != null)
            {
                view.remove();
                view = null;
            }
            if (normalBody != null)
            {
                normalBody.dispose();
                mirroredBody.dispose();
                normalBody = null;
            }
        }

        view = PoolableActor.obtain(name);
        PhysicsBody physicsComp = owner.getBehavior(PhysicsBody.class);
        // Hitbox sets left from earlier use are kept; otherwise new ones are built and the view is
        // sized to the normal set's bounds. Example: bounds of 60 by 120 pass 30 and 60 to
        // createBody.
        if (normalBody == null)
        {
            normalBody = new HitboxSet(key, view.skeleton, false, (short) 16, (short) 4, (short) 32, (short) 12);
            mirroredBody = new HitboxSet(key, view.skeleton, true, (short) 16, (short) 4, (short) 32, (short) 12);

            Rectangle bounds = normalBody.getBounds();
            view.setSize(bounds.width, bounds.height);
            physicsBody = createBody(view.getWidth() / 2, view.getHeight() / 2);
        }

        // On first load, the body gets a new PhysicsBody behaviour on the owner and is parked off
        // screen; on a skeleton swap, the existing PhysicsBody receives it.
        if (keepBodies)
        {
            owner.addBehavior(new PhysicsBody(physicsBody,false));
            moveOffscreen();
        }
        else
        {
            physicsComp.setBody(physicsBody, true);
        }

        physicsBody.setActive(true);

        view.clearActions();
        view.setColor(Color.WHITE);
        view.skeleton.setColor(Color.WHITE);
        // The owner becomes user data on the body and on both hitbox sets, and the owner's size
        // follows the view.
        setUserData(owner);
        owner.setSize(view.getWidth(), view.getHeight());
        setCollisionFilter(categoryBits, maskBits);

        // resetBodies resets both hitbox sets and moves the view off screen until onUpdate places
        // it.
        resetBodies();
        GameRenderer.instance.gameStage.addActor(view);
    }

    @Override
    public void onCreate()
    {
        loadSkeleton(key, true);
    }

    public Array<Level> getHitboxes()
    {
        return activeBody().getLevels();
    }

    public Level findHitbox(String name)
    {
        for (Level level : getHitboxes())
        {
            if (level.name.equals(name))
            {
                return level;
            }
        }
        // Returns null when no hitbox on the current facing has that name.
        return null;
    }

    public boolean overlapsHitbox(String name, Rectangle boundsToCompare)
    {
        // The rectangle is written into a shared scratch polygon, which the next call overwrites.
        Polygon bounds = GameUtils.setRectangleVertices(boundsToCompare, GameUtils.scratchPolygon);
        Level hitbox = findHitbox(name);

        // The level is brought to the current flip before the convex polygon overlap test.
        HitboxSet.setLevelState(hitbox, false, isFlipped());
        boolean boxIntersects = Intersector.overlapConvexPolygons(bounds, hitbox.hitbox);
        if (boxIntersects)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}

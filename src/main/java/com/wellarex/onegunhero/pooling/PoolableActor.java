/*
 * A scene2d actor that draws and animates a Spine skeleton and is pooled in HashPools under its
 * asset name. obtain takes a pooled actor or makes a new one, and setup loads the skeleton only on
 * the first use. After that, act advances the animation and draw positions, tints and renders the
 * skeleton, optionally under an effect shader. Removing the actor from its parent releases it back
 * to the pool, where a later obtain with the same name can pick it up.
 */
package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.ShaderEffect;

/**
 * A poolable actor to easily facilitate actor object reuse within a root scene.
 */
public class PoolableActor extends Actor implements HashPools.Poolable {

    //For rendering and manipulating Spine
    public Skeleton skeleton;
    /**
     * Created in setup; act, playAnimation and isPlaying all need setup to have run first, which
     * obtain ensures.
     */
    protected AnimationState animationState;
    private SkeletonData skeletonData;
    /**
     * The skeleton data's animation list, searched by name in hasAnimation and findAnimation and
     * drawn from by playRandom.
     */
    protected Array<Animation> animations;
    /**
     * Holds the batch's shader from applyEffectShader until restoreShader within a single draw.
     */
    private ShaderProgram savedShader;
    /**
     * The pool key used by returnToPool; it is set only on the first setup call.
     */
    public String assetName = null;

    /**
     * Receives the skeleton bounds' lower-left corner in setup, and is subtracted from the actor
     * position so that corner lines up with the actor's origin.
     */
    protected Vector2 offset = new Vector2();
    /**
     * When true, act stops advancing the animation and draw stops moving the skeleton.
     */
    protected boolean paused = false;

    private ShaderEffect effect = null;

    public Skin getAnimationPose() {

        return this.skeleton.getData().getDefaultSkin();

    }

    public void setPaused(boolean paused) {

        this.paused = paused;

    }

    public void setEffect(ShaderEffect effect) {

        if (!effectLocked) {
            this.effect = effect;
        }
    }

    public boolean hasEffect() {
        return this.effect != null;
    }

    /**
     * Does nothing without an effect; otherwise it saves the batch's current shader before
     * switching to the effect's shader.
     */
    private void applyEffectShader(Batch batch, float parentAlpha) {

        if(hasEffect()) {

            this.savedShader = batch.getShader();
            batch.setShader(effect.getShader());
            effect.apply();

        }

    }

    private void restoreShader(Batch batch, float parentAlpha) {

        // The same hasEffect check as applyEffectShader keeps the save and restore paired.
        if(hasEffect()) {
            batch.setShader(this.savedShader);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (!paused) {
            animationState.update(delta);
            animationState.apply(skeleton);
        }

    }

    /**
     * Poses the skeleton from the current animation state without advancing time, for example
     * while paused.
     */
    public void applyAnimation() {
        animationState.apply(skeleton);
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {

        // While paused, the skeleton keeps its last world transform and position.
        if(!paused) {
            syncSkeletonPosition();
        }

        //Apply the tint color.
        skeleton.setColor(getColor());

        applyEffectShader(batch, parentAlpha);
        GameRenderer.instance.skeletonRenderer.draw(batch, skeleton);
        restoreShader(batch, parentAlpha);

        // Records the actor's rectangle at the time of drawing, which is what getBounds returns.
        bounds.set(getX(), getY(), getWidth(), getHeight());

    }

    public void syncSkeletonPosition() {

        skeleton.updateWorldTransform();

        // When flipped, the skeleton is shifted by the actor's width. For example, with x 100,
        // width 50 and offset.x -10, the skeleton sits at 110 unflipped and at 100 - (-50 + 10) =
        // 140 when flipped.
        float flipX = skeleton.getFlipX() ? -getWidth() - offset.x : offset.x;

        skeleton.setPosition(getX() - flipX, getY() - offset.y);

    }

    @Override
    public void setPosition(float x, float y, int align) {
        super.setPosition(x, y, align);

        // Uses the same formula as syncSkeletonPosition, so the skeleton follows at once instead
        // of waiting for the next draw.
        float flipX = skeleton.getFlipX() ? -getWidth() - offset.x : offset.x;

        skeleton.setPosition(getX() - flipX, getY() - offset.y);


    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);

        // Flipped actors mirror the angle: a rotation of 30 degrees gives the root bone 330.
        skeleton.getRootBone().setRotation( isFlipped() ? 360f - getRotation() : getRotation() );
    }

    public void setFlipped(boolean isFlipped) {

        if(skeleton.getFlipX() != isFlipped) {
            skeleton.setFlipX(isFlipped);
        }

    }

    public boolean isFlipped() {
        return skeleton.getFlipX();
    }

    public void playRandom(boolean isLooping) {
        animationState.setAnimation(0, animations.random(), isLooping);
    }


    /**
     * Unknown names are ignored, so the current animation keeps playing.
     */
    public void playAnimation(String animName, boolean isLooping) {
        if(hasAnimation(animName)) {
            animationState.setAnimation(0, animName, isLooping);
        }
    }

    public boolean hasAnimation(String animName) {

        for (int a = 0; a < animations.size; a++) {
            if (animations.get(a).getName().equals(animName)) {
                return true;
            }
        }

        return false;
    }

    public Animation findAnimation(String animName) {

        Animation animation;

        for (int a = 0; a < animations.size; a++) {

            animation = animations.get(a);

            if (animation.getName().equals(animName)) {
                return animation;
            }
        }

        return null;
    }

    public boolean isPlaying(String animName) {

        // Only track 0 is checked; with no tracks the answer is false.
        if(animationState.getTracks().size > 0) {
            return animationState.getCurrent(0).getAnimation().getName().equals(animName);
        }

        return false;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }




    /**
     * Looks in the pool under the name's hash code; a pooled actor that already has a skeleton
     * keeps it.
     */
    public static PoolableActor obtain(String name) {

        //Retrieve or create a pooled actor for use.
        PoolableActor pooledActor = (PoolableActor) HashPools.obtain(name);

        if(pooledActor == null) {
            pooledActor = new PoolableActor();
        }

        //Load the skeleton.
        pooledActor.setup(name);

        //Return a brand new or re-used character.
        return pooledActor;

    }

    //Loads the skeleton once; later calls keep the existing one.
    public PoolableActor setup(String assetName) {

        // A reused actor keeps its skeleton and assetName, so later calls ignore the argument.
        if(skeleton == null) {

            this.assetName = assetName;

            //Load the skeleton from the assets manager.
            this.skeletonData = Assets.load(assetName+".json", SkeletonData.class);

            //Initialise various skeleton objects.
            this.skeleton = new Skeleton(skeletonData);
            this.animationState = new AnimationState(new AnimationStateData(skeletonData));
            this.animations = skeleton.getData().getAnimations();

            // The world transform must be current before getBounds is called.
            skeleton.updateWorldTransform();

            Vector2 temp = new Vector2();
            // getBounds writes the lower-left corner into offset and the width and height into
            // temp.
            skeleton.getBounds(this.offset, temp);

            //Size the actor to the skeleton's bounds.
            setSize(temp.x, temp.y);
        }

        return this;
    }

    @Override
    public boolean remove() {
        // A removal from a parent releases this actor under assetName, so a later obtain with that
        // name can reuse it.
        boolean removed = super.remove();
        if(removed) {
            // Only an actor that actually had a parent is released, so an actor already outside
            // the stage isn't added to the pool twice.
            returnToPool();
        }
        return removed;
    }

    /**
     * Protected so subclasses can change where a removed actor is released.
     */
    protected void returnToPool() {
        HashPools.release(this.assetName, this);
    }


    private Rectangle bounds = new Rectangle();

    public Rectangle getBounds() {
        return bounds;
    }


    //While locked, setEffect calls are ignored.

    private boolean effectLocked = false;

    public void setEffectLocked(boolean locked) {

        effectLocked = locked;
    }


    //Pooling

    @Override
    public void reset() {
    }

}

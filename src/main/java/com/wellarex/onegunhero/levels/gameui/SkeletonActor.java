package com.wellarex.onegunhero.levels.gameui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.pooling.effects.Effect;
import com.wellarex.onegunhero.pooling.effects.Emitter;

/**
 * Actor that draws an Effect and keeps it at the actor's centre in stage coordinates.
 */
public class SkeletonActor extends Actor {

    Vector2 position = new Vector2();

    Effect effect;

    public SkeletonActor(Effect effect) {
        this.effect = effect;
        // The effect is stopped when it is wrapped, so it shows nothing until it is started.
        effect.reset();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }

    @Override
    public void act(float delta) {
        super.act(delta);


        position.set(getWidth() / 2f, getHeight() / 2f);
        // The effect draws in stage space, so the centre is converted every frame and follows any
        // movement of the parent.
        localToStageCoordinates(position);
        effect.setPosition(position.x, position.y);

        effect.update(delta);
    }

    // turns each emitter's angle range so that it is centred on the given angle
    @Override
    public void rotateBy(float degrees) {
        // Does not call super, so the actor's own rotation stays as it is.
        Array<Emitter> emitters = effect.getEmitters();
        for(int i = 0; i < emitters.size; i++){
            Emitter em = emitters.get(i);
            Emitter.ScaledNumericValue r = em.getAngle();
            // Half the current spread. With min 30 and max 90 the offset is 30, so an input of 0
            // gives a range of 30 to -30.
            float offset = (r.getHighMax() - r.getHighMin()) / 2f;
            r.setHigh(degrees + offset, degrees - offset);
            r.setLow(degrees);
        }
    }

    public Effect getEffect() {
        return effect;
    }
}

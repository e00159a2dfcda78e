package com.wellarex.onegunhero.pooling.effects;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * One emitter of an Effect: libGDX's ParticleEmitter, read from its block of the effect file, with
 * its particles open to the code that tests them against monsters.
 */
public class Emitter extends ParticleEmitter {

    // ParticleEmitter keeps its array of live slots private.
    private static final Field ACTIVE = activeField();

    public Emitter(BufferedReader reader) throws IOException {
        super(reader);
    }

    /**
     * Indexed like getActive(); a slot is null until it is first used.
     */
    @Override
    public Particle[] getParticles() {
        return super.getParticles();
    }

    /**
     * Which particle slots are alive now. ParticleEmitter keeps this array private.
     */
    public boolean[] getActive() {
        try {
            return (boolean[]) ACTIVE.get(this);
        } catch (ReflectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field activeField() {
        try {
            Field active = ClassReflection.getDeclaredField(ParticleEmitter.class, "active");
            active.setAccessible(true);
            return active;
        } catch (ReflectionException e) {
            throw new IllegalStateException(e);
        }
    }
}

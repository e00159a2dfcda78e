/*
 * Vector2 copies lent by libGDX's shared pool for this class: obtain copies a value in, and free
 * returns the vector and reset zeroes it, so it must not be used after free.
 */
package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/**
 * A Vector2 taken from a pool; free() gives it back.
 */
public class PooledVector2 extends Vector2 implements Pool.Poolable {

    public static PooledVector2 obtain(Vector2 value) {
        PooledVector2 vector = Pools.obtain(PooledVector2.class);
        vector.set(value);
        return vector;
    }

    public void free() {
        Pools.free(this);
    }

    @Override
    public void reset() {
        setZero();
    }
}

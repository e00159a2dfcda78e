package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Static pools of reusable objects, grouped by the hash code of a key.
 * Pooled classes implement the {@link HashPools.Poolable} interface so they
 * can be reset when the pools are cleared.
 */
public class HashPools {

    public interface Poolable {

        //Restore the implementing object to a default state for reuse.
        void reset();

    }

    /**
     * Buckets are keyed by the key's hashCode, so distinct keys with equal hashes share one
     * bucket, and a null key throws. A missing bucket is created even on obtain.
     */
    private static Array<Poolable> bucketFor(Object key) {
        int hash = key.hashCode();
        Array<Poolable> bucket = pools.get(hash);
        if (bucket == null) {
            bucket = new Array<Poolable>();
            pools.put(hash, bucket);
        }
        return bucket;
    }

    //Take a pooled instance for the key, or null if none is available.
    public static Poolable obtain(Object key) {
        Array<Poolable> bucket = bucketFor(key);
        // Pops from the end, so the most recently released object is handed out first.
        return bucket.size == 0 ? null : bucket.pop();
    }

    //Add an object that is no longer in use so it can be reused.
    public static void release(Object key, Poolable poolable) {
        Array<Poolable> bucket = bucketFor(key);
        bucket.add(poolable);
    }

    public final static ObjectMap<Integer, Array<Poolable>> pools = new ObjectMap<Integer, Array<Poolable>>();

    //Reset every pooled object, then empty the pools.
    public static void resetAll() {

        // Every pooled object is reset before the map is cleared; afterwards none of them can be
        // obtained again.
        for(ObjectMap.Entry<Integer, Array<Poolable>> pool : pools) {
            for(Poolable poolable : pool.value) {
                poolable.reset();
            }
        }

        pools.clear();

    }

    private static String poolsHeader = "\nHashPools: ";
    private static String keyLabel = "\n*key: ";
    private static String sizeLabel = " size: ";
    private static String classLabel = " class: ";

    //Describe the pools for debugging.
    public static StringBuilder describePools() {

        // One shared builder is reused, so the returned text is overwritten by the next call.
        dumpBuilder.setLength(0);

        dumpBuilder.append(poolsHeader).append(pools.size);

        for(ObjectMap.Entry<Integer, Array<Poolable>> pool : pools) {

            dumpBuilder.append(keyLabel).append(pool.key);

            dumpBuilder.append(sizeLabel).append(pool.value.size);

            // Only the first element's class is shown; a bucket shared by colliding keys may hold
            // other classes.
            if(pool.value.size != 0) dumpBuilder.append(classLabel).append(pool.value.first().getClass().getSimpleName());

        }

        return dumpBuilder;
    }

    private static StringBuilder dumpBuilder = new StringBuilder(1000);
}

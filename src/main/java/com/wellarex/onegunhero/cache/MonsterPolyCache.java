/*
 * Looks up a monster's polygon data in DataRegistry by appending a fixed suffix to the monster id.
 * All state is static, so the class is used without an instance.
 */
package com.wellarex.onegunhero.cache;

import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;
import com.wellarex.onegunhero.data.DataRegistry;

public class MonsterPolyCache {

    private static String SUFFIX = "_cache";

    private static String FILE_PATH = "kryo/monster_poly_cache.kryo";

    private static String[] PART_NAMES = {"worm_body", "worm_tail"};

    private static ByteBufferOutput writeBuffer = new ByteBufferOutput(1_000_000, 1_000_000);
    private static ByteBufferInput readBuffer = new ByteBufferInput(1_000_000);

    /**
     * For example, monster id "worm" is looked up under the key "worm_cache".
     */
    public static MonsterPolyData load(String monsterId){
        return DataRegistry.get(MonsterPolyData.class, monsterId + SUFFIX);
    }
}

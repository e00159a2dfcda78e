/*
 * Reads a compressed Kryo cache of monster polygon data from internal assets, inflates it,
 * deserializes one Array of MonsterPolyData and stores each element in the shared map under its
 * id.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.wellarex.onegunhero.util.Decompressor;
import com.wellarex.onegunhero.cache.MonsterPolyData;
import com.wellarex.onegunhero.cache.PolyPart;

import java.io.IOException;
import java.util.zip.DataFormatException;

public class MonsterCacheLoader extends Object {
    private static String cachePath = "kryo/monster_poly_cache.kryo";
    private static ByteBufferInput input = new ByteBufferInput(1000000);

	/**
	 * Kryo assigns registration ids in call order, so this sequence has to match the one used when
	 * the cache file was written.
	 */
	static public void registerClasses (Kryo kryo) {
		kryo.register(Array.class);
        kryo.register(MonsterPolyData.class);
		kryo.register(String.class);
		kryo.register(PolyPart.class);
		kryo.register(Object.class);
        kryo.register(Object.class);
	}


    public void load(ObjectMap<String, Object> monsterData) {
        Kryo kryo = new Kryo();
        registerClasses(kryo);
        FileHandle p = Gdx.files.internal(cachePath);
        // readBytes sits outside the try, so a missing asset file is not caught here and
        // propagates to the caller.
        byte[] bytes = p.readBytes();
        byte[] buf;
        try {
            buf = Decompressor.inflate(bytes);
            input.setBuffer(buf);
            Array<MonsterPolyData> monsters = (Array<MonsterPolyData>) kryo.readClassAndObject(input);
            for (MonsterPolyData monster: monsters) {
                monsterData.put(monster.id, monster);
            }

        } catch (IOException e) {
            // Both caught exceptions are printed and swallowed, so load returns normally and
            // loadAll carries on.
            ThrowableExtension.printStackTrace(e);
        } catch (DataFormatException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}

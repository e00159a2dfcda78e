/*
 * Holds one static map that every setup and loader class fills during loadAll, then serves entries
 * by key, either directly or as Kryo deep copies. loadAll must run before copy, because the Kryo
 * instance is only created there, while get and contains just read the map. All loaders write into
 * the same map, so a key stored twice keeps whatever the later loader put.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.kryo.Kryo;
import com.wellarex.onegunhero.catalog.CatalogLoader;
import com.wellarex.onegunhero.mobs.MobDataLoader;
import com.wellarex.onegunhero.stages.ZoneLoader;

public class DataRegistry extends Object {
    public static Kryo kryo;

    private static ObjectMap<String, Object> data = new ObjectMap<String, Object>();
    private static TranslationDatabase stageSetup = new TranslationDatabase();
    private static ShopSetup shopSetup = new ShopSetup();
    private static SkillSetup skillSetup = new SkillSetup();
    private static UpgradeSetup upgradeSetup = new UpgradeSetup();
    private static MobDataLoader itemSetup = new MobDataLoader();
    private static CatalogLoader petSetup = new CatalogLoader();
    private static ZoneLoader buffSetup = new ZoneLoader();
    private static AchievementSetup achievementSetup = new AchievementSetup();
    private static GunnerSetup gunnerSetup = new GunnerSetup();
    private static HumanSetup humanSetup = new HumanSetup();
    private static ThingGeneratorSetup thingSetup = new ThingGeneratorSetup();
    private static MonsterCacheLoader monsterCache = new MonsterCacheLoader();

    public static ObjectMap<String, Object> getData() {
        return DataRegistry.data;
    }

    /**
     * Kryo is created first, then each loader runs in this fixed order; the order only matters
     * where two loaders put the same key.
     */
    public static void loadAll() {
        DataRegistry.initKryo();
        DataRegistry.stageSetup.load(DataRegistry.data);
        DataRegistry.skillSetup.load(DataRegistry.data);
        DataRegistry.upgradeSetup.load(DataRegistry.data);
        DataRegistry.shopSetup.load(DataRegistry.data);
        DataRegistry.itemSetup.loadAll(DataRegistry.data);
        DataRegistry.petSetup.loadAll(DataRegistry.data);
        DataRegistry.buffSetup.registerZones(DataRegistry.data);
        DataRegistry.achievementSetup.load(DataRegistry.data);
        DataRegistry.gunnerSetup.load(DataRegistry.data);
        DataRegistry.humanSetup.load(DataRegistry.data);
        DataRegistry.thingSetup.load(DataRegistry.data);
        DataRegistry.monsterCache.load(DataRegistry.data);
    }

    private static void initKryo() {
        DataRegistry.kryo = new Kryo();
        // The fallback lets Kryo copy classes that have no no-arg constructor by having Objenesis
        // create them without calling any constructor.
        Kryo.DefaultInstantiatorStrategy s = (Kryo.DefaultInstantiatorStrategy) kryo.getInstantiatorStrategy();
        s.setFallbackInstantiatorStrategy(new org.objenesis.strategy.StdInstantiatorStrategy());
    }

    /**
     * A missing key yields null, since Class.cast accepts null, while a stored value of another
     * type throws ClassCastException.
     */
    public static <T> T get(Class<T> c, String key) {
        return c.cast(DataRegistry.data.get(key));
    }

    // Returns a deep copy of the stored entry made with Kryo.
    public static <T> T copy(Class<T> c, String key) {
        return kryo.copy(c.cast(DataRegistry.data.get(key)));
    }

    public static boolean contains(String key) {
        return DataRegistry.data.containsKey(key);
    }
}

/*
 * Generates randomised items. A catalog entry and a quality tier are chosen, then createStats
 * draws distinct stat modifiers and hidden passives and hands them to ThingModel.create. Quality
 * settings come from the lazily loaded "thing_generator" data held by the getInstance singleton,
 * and the static entry points route through that instance. createStat rolls each value from the
 * quality's slice of the stat's range, and rollValue biases results toward the low end.
 */
package com.wellarex.onegunhero.stats.quality;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.util.GameUtils;

public class ThingGenerator {

    /**
     * Created on the first getInstance call from the "thing_generator" GeneratorData in
     * DataRegistry, and reused afterward.
     */
    private static ThingGenerator instance;

    private GeneratorData qualityData;

    /**
     * Quality order used by rangeFor: a higher index allows a larger share of the stat's range.
     */
    private static Array<String> RARITIES = new Array<>(new String[] {"B", "A", "S", "R"});

    public static ThingGenerator getInstance() {
        if (instance == null) {
            instance = new ThingGenerator(DataRegistry.get(GeneratorData.class, "thing_generator"));
        }
        return instance;
    }

    public ThingGenerator(GeneratorData qualityData) {
        this.qualityData = qualityData;
    }



    public ThingModel generate(String key, ObjectMap<String, Float> qualityChances) {
        // Picks the quality key by weight. That key must exist in qualityData.qualities, or a null
        // setting is passed to createStats.
        String quality = GameUtils.pickWeightedKey(qualityChances);
        return ThingModel.create(key, quality, createStats(qualityData.qualities.get(quality), DataRegistry.get(CatalogItem.class, key)));
    }

    public ThingModel generateFixed(String key, String quality) {
        return ThingModel.create(key, quality, createStats(qualityData.qualities.get(quality), DataRegistry.get(CatalogItem.class, key)));
    }

    /**
     * Returns one map holding stats keyed by name plus position and passives keyed by their own
     * key.
     */
    public OrderedMap<String, Stat> createStats(QualitySetting setting, CatalogItem generatorData) {
        OrderedMap<String, Stat> stats = new OrderedMap<>();

        int statCount = setting.statCount;
        // Caps the count at the number of available stats so that the drawing loop can finish once
        // each of them is chosen.
        if (generatorData.statModifiers.size < statCount) {
            // random thing have not as much stats as quality would suggest
            statCount = generatorData.statModifiers.size;
        }

        if (generatorData.statModifiers.size > 0) {
            // draw a stat with chance that is based on config
            Array<String> possibleStats = generatorData.statModifiers.keys().toArray();
            Array<String> chosenStats = new Array<>();
            // add fixed upgrading stat in first place
            if (!generatorData.fixedStat.isEmpty()) {
                chosenStats.add(generatorData.fixedStat);
            }
            // Rejection sampling: random keys are drawn until one is new and its chance beats
            // GameUtils.randomPercent, and this repeats until statCount stats are chosen.
            while (chosenStats.size < statCount) {
                String randomStatKey = possibleStats.random();
                // avoid repeating stats
                if (chosenStats.contains(randomStatKey, false)) {
                    continue;
                }

                QualityStat randomStat = generatorData.statModifiers.get(randomStatKey);
                float chanceToDraw = GameUtils.randomPercent();
                if (chanceToDraw < randomStat.chance) {
                    chosenStats.add(randomStatKey);
                }
            }

            // actually generate stat values
            for (int i = 1; i < chosenStats.size + 1; i++) {
                String key = chosenStats.get(i - 1);
                Stat stat = createStat(setting, generatorData.statModifiers.get(key));
                stat.setUpgradePerLevel(i);
                stats.put(stat.name + i, stat);
            }
        }

        // draw passives
        int passiveCount = setting.passiveCount;
        int add = 0;

        Array<String> possiblePassives = generatorData.skillModifiers.keys().toArray();

        if (generatorData.skillModifiers.size < passiveCount) {
            passiveCount = generatorData.skillModifiers.size;
        }
        if (generatorData.skillModifiers.size > 0) {
            while (add < passiveCount) {
                String passiveKey = possiblePassives.random();
                // Passives are stored under their own key, so this check skips passives that were
                // already drawn.
                if (stats.containsKey(passiveKey)) {
                    continue;
                }

                QualityPassive passive = generatorData.skillModifiers.get(passiveKey);
                float chance = GameUtils.randomPercent();
                if (chance < passive.chance) {
                    int value = MathUtils.random(passive.minValue, passive.maxValue);
                    // Each passive becomes a hidden flat stat with no increment at level 0, so its
                    // value is the rolled integer.
                    Stat attack = Stat.createHidden(passiveKey, Stat.FLAT, value, 0f, 0, true);
                    stats.put(attack.name, attack);
                    add++;
                }
            }
        }
        return stats;
    }


    /** Create stat based on quality range from pre generated quality stat */
    public static Stat createStat(QualitySetting setting, QualityStat qualityStat) {
        int type = Stat.FLAT;

        // ANY flips a coin first. COMMON and PERCENT then set the type directly, and any other
        // text leaves it FLAT.
        if (qualityStat.type.equals(QualityStat.ANY)) {
            if (MathUtils.randomBoolean()) {
                type = Stat.FLAT;
            } else {
                type = Stat.PERCENT;
            }
        }

        if (qualityStat.type.equals(QualityStat.COMMON)) {
            type = Stat.FLAT;
        } else if (qualityStat.type.equals(QualityStat.PERCENT)) {
            type = Stat.PERCENT;
        }

        QualityRange qualityRange = qualityStat.common;
        if (type == Stat.FLAT) {
            qualityRange = qualityStat.common;
        } else {
            qualityRange = qualityStat.percent;
        }

        // find quality range and roll inside it
        float localMax = rangeFor(setting, qualityRange);
        float value = rollValue(qualityRange.min, localMax);
        // round to nearest for flat and dont round for percent
        value = (type == Stat.FLAT) ? MathUtils.round(value) : value;

        return Stat.create(qualityStat.name, type, value, qualityRange.increment, 0);
    }

    /** Roll value between min to max, nearest min gives bigger chance */
    public static float rollValue(float min, float max) {
        // Equal bounds skip the loop, which would otherwise divide by a zero span.
        float min2max = max - min;
        if (min2max == 0f) {
            return GameUtils.roundToDecimals(min, 1);
        }
        float roll = MathUtils.random(min2max);
        // A roll is kept with probability 1 - roll/span, which favours values near min. Example:
        // with min 10 and max 20, a roll of 8 is kept only when the random percent is under 20.
        float lowChance = 1f - (roll / min2max);
        while (!(GameUtils.randomPercent() < lowChance * 100)) {
            min2max = max - min;
            roll = MathUtils.random(min2max);
            lowChance = 1f - (roll / min2max);
        }
        return GameUtils.roundToDecimals(min + roll, 1);
    }

    /** Quality range based on quality size in current tier of 4 */
    public static float rangeFor(QualitySetting setting, QualityRange qualityRange) {
        float localMin = qualityRange.min;

        // Indexes 0 to 3 for B, A, S and R give 25, 50, 75 or 100 percent of the span. An unknown
        // name gives -1, which is 0 percent, so the bound equals min. Example: range 10..30 at
        // quality S gives 10 + 20*0.75 = 25.
        int qualityPower = RARITIES.indexOf(setting.name, false);
        int qualityInTier = 25 + qualityPower * 25;

        float total = qualityRange.max - qualityRange.min;
        float inPercent = (total / 100f) * qualityInTier;
        localMin = qualityRange.min + inPercent;
        return localMin;
    }

    /** Picks a catalog key by weight, then generates it with a quality picked by weight */
    public static ThingModel generateFromWeights(ObjectMap<String, Float> keyChances, ObjectMap<String, Float> qualityChances) {
        // Both the item key and its quality are weighted picks, made before the shared instance
        // generates the item.
        String key = GameUtils.pickWeightedKey(keyChances);
        return generateWeighted(key, qualityChances);
    }

    public static ThingModel generateWeighted(String key, ObjectMap<String, Float> qualityChances) {
        return getInstance().generate(key, qualityChances);
    }

    public static ThingModel generateQuality(String catalogKey, String qualityDefKey) {
        return getInstance().generateFixed(catalogKey, qualityDefKey);
    }

}

/*
 * Registers stage definitions through a template. load stores the given registry and runs four
 * hooks in a fixed order (bosses, bonuses, open skills, mines), and each hook is empty here, so
 * subclasses supply the stages. Each add helper creates one stage object of its own subtype, fills
 * the common fields through fillStage, sets its own extra data and puts the object in the registry
 * under its id. Grade chances and drop weights travel through two static maps: callers fill them,
 * and addStageWithDrops copies and then clears them.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.data.BonusStageData;
import com.wellarex.onegunhero.levels.data.SkillStageData;
import com.wellarex.onegunhero.levels.data.StageBase;
import com.wellarex.onegunhero.levels.data.StageData;
import com.wellarex.onegunhero.levels.data.UnitStageData;
import com.wellarex.onegunhero.levels.Stat;

import java.util.Iterator;

public class StageLoader {
    /**
     * Static, so every loader instance and subclass shares these two maps; anything left in them
     * is picked up by the next addStageWithDrops call.
     */
    protected static ObjectMap<String, Float> gradeChances = new ObjectMap<String, Float>();
    /**
     * OrderedMap keeps insertion order, so drop keys are copied into each stage in the order they
     * were put.
     */
    protected static OrderedMap<String, Float> dropWeights = new OrderedMap<String, Float>();

    /**
     * Replaced by load; stages added before load go into this default map instead.
     */
    private ObjectMap<String, Object> registry = new ObjectMap<String, Object>();

    /**
     * The registry must be set before the hooks run, since every add helper writes into it. A
     * later hook that reuses an id replaces the earlier stage.
     */
    public void load(ObjectMap<String, Object> registry) {
        this.registry = registry;
        loadBosses();
        loadBonuses();
        loadOpenSkills();
        loadMines();
    }

    protected void addStageWithDrops(String id,
                                     String type,
                                     int cost,
                                     boolean locked,
                                     int row,
                                     String mapPath,
                                     String name,
                                     String subname,
                                     String description,
                                     String[] randomMobs,
                                     String[] bossMobs,
                                     int defItemSlots,
                                     ObjectMap<String, Float> gradeChances,
                                     ObjectMap<String, Float> dropChances) {
        StageData data = new StageData();
        fillStage(data, id, type, cost, locked, row, mapPath, name, subname, description, randomMobs, bossMobs, defItemSlots);
        // Copying entry by entry keeps the stored stage independent of the shared maps, so the
        // clear below does not empty it.
        for (Iterator<String> i = gradeChances.keys().iterator(); i.hasNext(); ) {
            String grade = i.next();
            data.gradeChances.put(grade, gradeChances.get(grade));
        }
        // Iterating the keys and calling get keeps the caller's key order when an OrderedMap is
        // passed.
        for (Iterator<String> i = dropChances.keys().iterator(); i.hasNext(); ) {
            String drop = i.next();
            data.dropWeights.put(drop, dropChances.get(drop));
        }
        registry.put(data.getId(), data);
        // the passed maps are shared and get refilled for the next stage
        gradeChances.clear();
        dropChances.clear();
    }

    protected void addStageWithUnits(String id,
                                     String type,
                                     int cost,
                                     boolean locked,
                                     int row,
                                     String mapPath,
                                     String name,
                                     String subname,
                                     String description,
                                     String[] randomMobs,
                                     String[] bossMobs,
                                     int defItemSlots,
                                     Stat[] stats
    ) {
        // Stats are keyed by name, so when two stats share a name only the later one stays.
        UnitStageData data = new UnitStageData();
        fillStage(data, id, type, cost, locked, row, mapPath, name, subname, description, randomMobs, bossMobs, defItemSlots);
        for (Stat stat : stats) {
            data.stats.put(stat.name, stat);
        }
        registry.put(data.getId(), data);
    }

    protected void addStageWithSkill(String id,
                                     String type,
                                     int cost,
                                     boolean locked,
                                     int row,
                                     String mapPath,
                                     String name,
                                     String subname,
                                     String description,
                                     String[] randomMobs,
                                     String[] bossMobs,
                                     int defItemSlots,
                                     String skill
    ) {
        // The skill id is stored as given, with no lookup.
        SkillStageData data = new SkillStageData();
        fillStage(data, id, type, cost, locked, row, mapPath, name, subname, description, randomMobs, bossMobs, defItemSlots);
        data.skill = skill;
        registry.put(data.getId(), data);
    }

    protected void addStage(String id,
                            String type,
                            int cost,
                            boolean locked,
                            int row,
                            String mapPath,
                            String name,
                            String subname,
                            String description,
                            String[] randomMobs,
                            String[] bossMobs,
                            int defItemSlots
    ) {
        // Builds a BonusStageData that carries only the common fields set by fillStage.
        BonusStageData data = new BonusStageData();
        fillStage(data, id, type, cost, locked, row, mapPath, name, subname, description, randomMobs, bossMobs, defItemSlots);
        registry.put(data.getId(), data);
    }

    /**
     * Shared by all four add helpers. Mob names are copied one by one from the arrays, so the
     * arrays themselves are not kept. A null array throws NullPointerException in its loop, and an
     * empty one adds nothing.
     */
    private void fillStage(StageBase data,
                           String id,
                           String type,
                           int cost,
                           boolean locked,
                           int row,
                           String mapPath,
                           String name,
                           String subname,
                           String description,
                           String[] randomMobs,
                           String[] bossMobs,
                           int defItemSlots) {
        data.setId(id);
        data.mapType = type;
        data.cost = cost;
        data.locked = locked;
        data.row = row;
        data.mapPath = mapPath;
        data.name = name;
        data.subname = subname;
        data.description = description;
        for (String mob : randomMobs) {
            data.randomMobs.add(mob);
        }
        for (String mob : bossMobs) {
            data.bossMobs.add(mob);
        }
        data.defItemSlots = defItemSlots;
    }

    /**
     * These hooks are empty, so a plain StageLoader load registers no stages; subclasses override
     * the ones they need.
     */
    protected void loadBosses() {
    }

    protected void loadBonuses() {
    }

    protected void loadOpenSkills() {
    }

    protected void loadMines() {
    }

}

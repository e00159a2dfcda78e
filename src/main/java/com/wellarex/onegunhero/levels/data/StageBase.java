package com.wellarex.onegunhero.levels.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;

/**
 * One stage of the world map, keyed by its point id (stages/* fill them through StageLoader). A map
 * point of the same id reads its kind, map, monsters and drop tables from it.
 */
public class StageBase extends Identifiable {
    /** One of the MapTypes values: which point and popup the stage makes. */
    public String mapType;
    /** The wave level of the stage: the map orders its points by it, and a run on the point is played at that wave. */
    public int cost;
    public boolean locked;
    public int row;
    public String mapPath;
    public String name;
    public String subname;
    public String description;
    public Array<String> randomMobs = new Array<String>();
    public Array<String> bossMobs = new Array<String>();
    /** How many monsters may be alive at once in the stage's battle. */
    public int defItemSlots;
    /** Item grade weights (B, A, S); only boss stages have them. */
    public ObjectMap<String, Float> gradeChances = new ObjectMap<String, Float>();
    /** Item drop weights by catalog id; only boss stages have them. */
    public OrderedMap<String, Float> dropWeights = new OrderedMap<String, Float>();
}

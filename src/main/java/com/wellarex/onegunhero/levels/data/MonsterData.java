package com.wellarex.onegunhero.levels.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;

/**
 * Definition of a monster kind, keyed by its id (which is also its skeleton name).
 */
public class MonsterData extends Identifiable {
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();
    /** Behaviour name that GameUtils.createEnemy matches on. */
    public String logicName = "";
    public String title = "";
    public boolean autoRotation;
    public String deathEffectPath = "";
    public boolean passive;
    /** Box2D category and mask bits; -100 means the spawner's default. */
    public short minX = -100;
    public short maxX = -100;
    public boolean flipY;
    public Array<String> bodysideHitboxes = new Array<String>();
    public boolean elite;
    public boolean boss;
    public boolean immune;
    public Array<String> tags = new Array<String>();
}

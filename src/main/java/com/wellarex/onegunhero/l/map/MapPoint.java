package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.data.StageBase;

/**
 * A point of the world map. Only its id and whether it is captured (open) are saved; everything
 * else is read from the stage data of the same id in DataRegistry.
 */
public class MapPoint extends Identifiable implements Json.Serializable {

    private Class dataType;
    private boolean open;

    public MapPoint() {
        // json
    }

    public MapPoint(Class dataType, String id) {
        this.dataType = dataType;
        this.id = id;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * One of the MapTypes values.
     */
    public String getType() {
        return getData().mapType;
    }

    /**
     * The point's wave level: the loupe goes to the uncaptured point of the lowest order.
     */
    public int getOrder() {
        return getData().cost;
    }

    public String getDisplayName() {
        return getData().name;
    }

    /**
     * The stage's third text, empty on every stage; when set it names the music of the point's
     * battle (StatThemes plays a non-empty level name).
     */
    public String getName() {
        return getData().description;
    }

    public String getTmxPath() {
        return getData().mapPath;
    }

    /**
     * How many monsters may be alive at once in the point's battle.
     */
    public int getWaveLevel() {
        return getData().defItemSlots;
    }

    public Array<String> getMonsterIds() {
        return getData().randomMobs;
    }

    public Array<String> getBossIds() {
        return getData().bossMobs;
    }

    public ObjectMap<String, Float> getQualityChances() {
        return getData().gradeChances;
    }

    public ObjectMap<String, Float> getDropChances() {
        return getData().dropWeights;
    }

    protected StageBase getData() {
        return (StageBase) DataRegistry.get(getDataType(), id);
    }

    protected Class getDataType() {
        return dataType;
    }

    @Override
    public String toString() {
        return "MapPoint{" +
                "id='" + id + '\'' +
                ", open=" + open +
                '}';
    }

    @Override
    public void write(Json json) {
        json.writeValue("id", id);
        json.writeValue("open", open);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        id = jsonData.getString("id");
        open = jsonData.getBoolean("open");
    }
}

/*
 * Holds a monster's id and its list of polygon parts, and writes and reads both as libGDX JSON
 * under the keys "id" and "polies". Each part's vertex array is handled by PolyPart.
 */
package com.wellarex.onegunhero.cache;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class MonsterPolyData implements Json.Serializable {

    static public String ID_KEY = "id";
    static public String POLIES_KEY = "polies";

    public String id;
    public Array<PolyPart> polies;

    public MonsterPolyData() {
        polies = new Array<>();
    }

    /**
     * Returns the part's own vertex array, not a copy; an index past the end of the list makes
     * Array.get throw.
     */
    public float[] getVerts(int index) {
        return polies.get(index).verts;
    }

    @Override
    public void write(Json json) {
        json.writeValue(ID_KEY, id);
        json.writeValue(POLIES_KEY, polies);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        id = jsonData.get(ID_KEY).asString();
        polies = json.readValue(Array.class, PolyPart.class, jsonData.get(POLIES_KEY));
    }
}

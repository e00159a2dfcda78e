/*
 * Holds the map points keyed by name and answers queries over them: counts of open points, summed
 * mine production, bonus stats of open bonus points, open states of open-type points, and
 * filtering by type. Several queries fill and return reused buffers, so a returned collection is
 * overwritten by the next call of the same kind and must not be kept. Changing a point through
 * setPointState notifies an optional MapListener, and setting the listener fires a refresh. Only
 * the points map is written to JSON; reading picks each point's class from keywords in its name.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.data.BonusStageData;
import com.wellarex.onegunhero.storage.PrefKeys;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.IntRange;
import com.wellarex.onegunhero.util.TimeUtils2;

public class MapModel implements Json.Serializable {

    /**
     * Static, so it is shared by every model. It is what filterByName returns, so a result from
     * getPointsByName changes on the next filter from any instance.
     */
    private static Array<MapPoint> filterBuffer = new Array<>();

    /**
     * Keyed by point name, the same names MapScreen reads from the tiled map's objects layer.
     */
    private ObjectMap<String, MapPoint> points = new ObjectMap<>();
    private Array<MapPoint> valuesBuffer = new Array<>();
    private ObjectMap<String, OrderedMap<String, Stat>> bonusByName = new ObjectMap<>();
    private ObjectMap<String, Boolean> openStates = new ObjectMap<>();
    private Array<MapPoint> activeBuffer = new Array<>();

    private transient MapListener listener;

    /**
     * Reused result holders for logRevenue; unitSize is static and shared across instances.
     */
    private IntRange revenueSize = new IntRange(0, 0);
    private static IntRange unitSize = new IntRange(0, 0);

    public MapModel() {
        // json
    }

    public MapPoint getPoint(String name) {
        return points.get(name);
    }

    public ObjectMap<String, MapPoint> getPoints() {
        return points;
    }

    private Array<MapPoint> collectValues() {
        // ObjectMap iterates in no defined order, so the buffer's order is not insertion order.
        valuesBuffer.clear();
        return points.values().toArray(valuesBuffer);
    }

    public int countUnlocked() {
        int count = 0;
        for (MapPoint point : points.values()) {
            if (point.isOpen()) count++;
        }
        return count;
    }

    public int getCount() {
        return points.size;
    }

    public int sumMinePoints() {
        int sum = 0;
        for (MapPoint point : points.values()) {
            if (!point.isOpen()) continue;
            if (!(point instanceof MinePoint)) continue;
            MinePoint mine = (MinePoint) point;
            sum += mine.getProduction();
        }
        return sum;
    }

    public int sumMineUnits() {
        // Integer division, so the result rounds down. With hourSeconds of 3600, a sum of 7199
        // gives 1.
        return sumMinePoints() / TimeUtils2.hourSeconds;
    }

    public ObjectMap<String, OrderedMap<String, Stat>> getBonusMap() {
        // Rebuilt on every call. Values are the points' own stat maps keyed by point id, and
        // closed bonus points are left out.
        bonusByName.clear();
        for (MapPoint point : points.values()) {
            if (!point.isOpen()) continue;
            if (!(point instanceof BonusPoint)) continue;
            BonusPoint bpoint = (BonusPoint) point;
            bonusByName.put(bpoint.getId(), bpoint.getEntries());
        }
        return bonusByName;
    }

    public MapPoint setPointState(String name, boolean open) {
        // A linear search by id rather than a key lookup. The first match is changed, notified and
        // returned; null means no point has that id.
        for (MapPoint point : points.values()) {
            if (point.getId().equals(name)) {
                point.setOpen(open);
                notifyChanged(point);
                return point;
            }
        }
        return null;
    }

    public ObjectMap<String, Boolean> getOpenStates() {
        openStates.clear();
        for (MapPoint point : points.values()) {
            // Only OpenPoint entries are included, keyed by getKey rather than by id. If two
            // points share a key, the later one in iteration wins.
            if (!(point instanceof OpenPoint)) continue;
            OpenPoint open = (OpenPoint) point;
            openStates.put(open.getKey(), point.isOpen());
        }
        return openStates;
    }

    public Array<MapPoint> getUnlockedPoints(String... type) {
        // Filters by type first, then keeps the open points in activeBuffer. With no type
        // arguments the result is empty.
        activeBuffer.clear();
        Array<MapPoint> points = filterByName(collectValues(), type);
        for (MapPoint point : points) {
            if (!point.isOpen()) continue;
            activeBuffer.add(point);
        }
        return activeBuffer;
    }

    public Array<MapPoint> getPointsByName(String... type) {
        return filterByName(collectValues(), type);
    }

    private static Array<MapPoint> filterByName(Array<MapPoint> source, String... type) {
        filterBuffer.clear();
        for (MapPoint point : source) {
            // A point is added once per matching entry in type, so passing the same type twice
            // adds it twice.
            for (int i = 0; i < type.length; i++) {
                if (!type[i].equals(point.getType())) continue;
                filterBuffer.add(point);
            }
        }
        return filterBuffer;
    }

    public static MapPoint nearestPoint(Array<MapPoint> source, int order) {
        // Array.first() throws on an empty array, so source must not be empty. Only a strictly
        // smaller difference replaces the result, so ties keep the earlier point; for example,
        // orders 3 and 7 with a target of 5 give 3.
        MapPoint result = source.first();
        int min = 99999999;
        for (MapPoint point : source) {
            int dif = Math.abs(order - point.getOrder());
            if (dif < min) {
                 min = dif;
                 result = point;
            }
        }
        return result;
    }

    @Override
    public void write(Json json) {
        // Only the points map is saved; the buffers and the listener are not.
        json.writeValue(PrefKeys.POINTS_KEY, points);
    }

    @Override
    public void read(Json json, JsonValue root) {
        if (root.has(PrefKeys.POINTS_KEY)) {
            JsonValue pointsVal = root.get(PrefKeys.POINTS_KEY);
            for (JsonValue value : pointsVal.iterator()) {
                GameUtils.removeClassField(value);

                // Checks run in order, so a name containing both "boss" and "mine" becomes a
                // BossPoint. Names matching none of the keywords are not loaded.
                String name = value.name;
                // the point type is taken from its name
                if (name.contains("boss")) putPoint(json, value, name, BossPoint.class);
                else if (name.contains("open")) putPoint(json, value, name, OpenPoint.class);
                else if (name.contains("bonus")) putPoint(json, value, name, BonusPoint.class);
                else if (name.contains("mine")) putPoint(json, value, name, MinePoint.class);
            }
        }
    }

    private void putPoint(Json json, JsonValue value, String name, Class<? extends MapPoint> type) {
        // Read points are added to the existing map, so earlier entries with other names remain.
        MapPoint point = json.readValue(type, value);
        points.put(name, point);
    }

    public void setListener(MapListener listener) {
        // The new listener receives onRefresh at once.
        this.listener = listener;
        notifyRefresh();
    }

    private void notifyChanged(MapPoint point) {
        // BonusPoint is checked first. Mine and boss points send no notification.
        if (point instanceof BonusPoint) notifyBonus((BonusPoint) point);
        else if (point instanceof OpenPoint) notifyOpen((OpenPoint) point);
    }

    private void notifyRefresh() {
        if (listener != null) listener.onRefresh();
    }

    private void notifyBonus(BonusPoint point) {
        if (listener != null) listener.onBonusChanged(point);
    }

    private void notifyOpen(OpenPoint point) {
        if (listener != null) listener.onOpenChanged(point);
    }

    @Override
    public String toString() {
        return "MapModel{" +
                "points=" + points +
                '}';
    }

    /**
     * Counts every MinePoint, open or not. Each mine adds baseGain + multiplier to min and
     * baseGain + unitFactor * multiplier to max. With baseGain 10, multiplier 2, unitFactor 5 and
     * three mines, the range is 36 to 60.
     */
    private IntRange getTotalRevenue() {
        int min = 0, max = 0;
        int baseGain = BonusStageData.baseGain;
        int multiplier = BonusStageData.multiplier;
        for (MapPoint value : points.values()) {
            if (value instanceof MinePoint) {
                min += baseGain + (1 * multiplier);
                max += baseGain + (BonusStageData.unitFactor * multiplier);
            }
        }
        return revenueSize.set(min, max);
    }

    /**
     * The same range for a single mine, written into the shared static unitSize.
     */
    private static IntRange getUnitRevenue() {
        int baseGain = BonusStageData.baseGain;
        int multiplier = BonusStageData.multiplier;
        return unitSize.set(baseGain + (1 * multiplier), baseGain + (BonusStageData.unitFactor * multiplier));
    }

    /**
     * Debug output only; the ranges are printed through IntRange's toString.
     */
    public void logRevenue() {
        GameUtils.logDebug("==>> map mining revenue >>");
        GameUtils.logDebug("> one point: " + getUnitRevenue());
        GameUtils.logDebug("> all point: " + getTotalRevenue());
    }

    /**
     * A class with empty methods, so a listener overrides only the callbacks it needs.
     */
    public static class MapListener {

        public void onRefresh() {}

        public void onBonusChanged(BonusPoint point) {}

        public void onOpenChanged(OpenPoint point) {}
    }
}

/*
 * Holds the fields shared by every gift, writes and reads them through libGDX Json.Serializable,
 * and compares or merges gifts field by field for GiftInventory.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Basic gift. May represent a Firestore gift, which is a persistent gift to be sent to a user, or a
 * local gift.
 */
public class Gift implements Json.Serializable {

    public String giftId = "";
    public String userId = "";
    public String thingId = "";
    public long count = 0;
    public String grade = "";
    public String type = "";
    /**
     * Drives the NEW badge: GiftCell shows the badge while this is true and then clears it.
     */
    public boolean isNew = true;

    public Gift() {
    }

    @Override
    public String toString() {
        return "Gift{" +
                "userId='" + userId + '\'' +
                ", thingId='" + thingId + '\'' +
                ", count=" + count +
                ", grade='" + grade + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public void write(Json json) {
        json.writeValue("giftId", giftId);
        json.writeValue("userId", userId);
        json.writeValue("thingId", thingId);
        json.writeValue("count", count);
        json.writeValue("grade", grade);
        json.writeValue("type", type);
        json.writeValue("isNew", isNew);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        giftId = json.readValue(String.class, jsonData.get("giftId"));
        userId = json.readValue(String.class, jsonData.get("userId"));
        thingId = json.readValue(String.class, jsonData.get("thingId"));
        count = json.readValue(long.class, jsonData.get("count"));
        grade = json.readValue(String.class, jsonData.get("grade"));
        type = json.readValue(String.class, jsonData.get("type"));
        isNew = json.readValue(boolean.class, jsonData.get("isNew"));
    }

    /**
     * isNew is computed before any field is overwritten, so it compares against the old values.
     * Merging an identical gift sets it false, and any changed field sets it true; for example, a
     * stored gift with count 1 updated to count 2 becomes new again.
     */
    public void copyFrom(Gift other) {
        isNew = !isSameAs(other);
        giftId = other.giftId;
        userId = other.userId;
        thingId = other.thingId;
        count = other.count;
        grade = other.grade;
        type = other.type;
    }

    /**
     * Compares every field except isNew, so the flag never affects whether two gifts count as the
     * same.
     */
    public boolean isSameAs(Gift other) {
        return giftId.equals(other.giftId) &&
                userId.equals(other.userId) &&
                thingId.equals(other.thingId) &&
                count == other.count &&
                grade.equals(other.grade) &&
                type.equals(other.type);
    }
}

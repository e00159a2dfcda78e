/*
 * Builds a gift from a keyed map of document fields and decides whether it can be used. The
 * constructor checks that UID, thingId and grade are Strings and that count is a Long, then copies
 * them and derives the type from thingId. It sets valid only if the thing, grade and count checks
 * all pass. A map missing any field returns early, leaving valid false and the Gift defaults in
 * place.
 */
package com.wellarex.onegunhero.gift;

import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.hero.ThingQuality;
import com.wellarex.onegunhero.levels.Currency;

import java.util.Map;

/**
 * Represents the request for a gift from the Firestore database.
 */
public class FirestoreGift extends Gift {

    /**
     * Stays false unless every check in the constructor passes; isValid returns it.
     */
    public boolean valid = false;

    public FirestoreGift() {
        super();
    }

    public FirestoreGift(String key, Map<String, Object> snapshot) {
        giftId = key;
        // check if document has required fields
        if (!hasRequiredFields(snapshot)) return;
        // get required field values from snapshot
        userId = (String) snapshot.get("UID");
        thingId = (String) snapshot.get("thingId");
        // The unboxing works because hasCount already required a Long.
        count = (long) snapshot.get("count");
        grade = (String) snapshot.get("grade");
        // resolve the gift's type
        resolveType();
        // check if the gift properties are entirely valid
        valid = isValidThing() &&
                isValidGrade() &&
                isValidCount();
    }

    private boolean hasRequiredFields(Map<String, Object> snapshot) {
        return hasUid(snapshot) &&
                hasThingId(snapshot) &&
                hasCount(snapshot) &&
                hasGrade(snapshot);
    }

    private boolean hasUid(Map<String, Object> snapshot) {
        return snapshot.containsKey("UID") &&
                snapshot.get("UID") != null &&
                snapshot.get("UID") instanceof String;
    }

    private boolean hasThingId(Map<String, Object> snapshot) {
        return snapshot.containsKey("thingId") &&
                snapshot.get("thingId") != null &&
                snapshot.get("thingId") instanceof String;
    }

    private boolean hasCount(Map<String, Object> snapshot) {
        return snapshot.containsKey("count") &&
                snapshot.get("count") != null &&
                snapshot.get("count") instanceof Long;
    }

    private boolean hasGrade(Map<String, Object> snapshot) {
        return snapshot.containsKey("grade") &&
                snapshot.get("grade") != null &&
                snapshot.get("grade") instanceof String;
    }

    /**
     * Any thingId containing "coin" is a coin; otherwise a thingId listed in Currency.materials,
     * compared with equals rather than identity, is a material; everything else is a thing.
     */
    private void resolveType() {
        if (thingId.contains("coin")) {
            type = "coin";
        } else if (Currency.materials.contains(thingId, false)) {
            type = "material";
        } else {
            type = "thing";
        }
    }

    /**
     * Things need a count of exactly 1, while materials and coins need any positive count. For
     * example, a material with count 3 passes, but a thing with count 2 or a coin with count 0
     * fails.
     */
    private boolean isValidCount() {
        return (type.contains("thing") && count == 1) ||
                (type.contains("material") || type.contains("coin")) && count > 0;
    }

    /**
     * Coins skip the registry lookup because the substring alone marks them.
     */
    private boolean isValidThing() {
        return thingId.contains("coin") || DataRegistry.contains(thingId);
    }

    /**
     * Only things carry a quality code; for coins and materials the grade is blanked to an empty
     * string. This runs only when isValidThing passed, since the && chain short-circuits.
     */
    private boolean isValidGrade() {
        if (type.contains("thing")) {
            return ThingQuality.isValidCode(grade);
        } else {
            grade = "";
            return true;
        }
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return "FirestoreGift{" +
                "documentId='" + giftId + '\'' +
                ", userId='" + userId + '\'' +
                ", thingId='" + thingId + '\'' +
                ", count=" + count +
                ", grade='" + grade + '\'' +
                ", type='" + type + '\'' +
                ", isValid=" + valid +
                '}';
    }
}

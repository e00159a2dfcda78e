package com.wellarex.onegunhero.levels;

/**
 * Base of every registry entry and model that is looked up by its string id.
 */
public class Identifiable {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

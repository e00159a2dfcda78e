package com.wellarex.onegunhero.levels.resources;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Named table of texts: text id -> (locale code -> text). Filled by TranslationDatabase, read by
 * Translator.
 */
public class TranslationBundle {
    public ObjectMap<String, ObjectMap<String, String>> translations;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Keeps the hero's owned active skills keyed by id, plus a separate slot-to-skill-id map for
 * skills placed in slots, and saves both maps to JSON under preference keys. Skills are built from
 * ids at construction, upgraded through useSkill and assigned to slots by id; getUsedSkills turns
 * slot ids back into skill objects. On reading, each saved skill entry loses its class field and
 * is rebuilt as an ActiveSkill, which fetches its data again by id.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.storage.PrefKeys;

public class ActiveSkillSystem implements Json.Serializable {
    public static int maxActiveSkills = 3;
    private OrderedMap<String, ActiveSkill> skills;
    private OrderedMap<String, String> usedSkills;

    public ActiveSkillSystem() {
        skills = new OrderedMap<String, ActiveSkill>();
        usedSkills = new OrderedMap<String, String>();
    }

    public ActiveSkillSystem(String[] ids) {
        this();
        loadSkills(ids);
    }

    // Takes over only skills known here, and only slot assignments pointing to known skills
    public void copyFrom(ActiveSkillSystem otherSystem) {
        for (ObjectMap.Entry<String, ActiveSkill> e : otherSystem.skills) {
            if (skills.containsKey(e.key)) {
                skills.put(e.key, e.value);
            }
        }
        for (ObjectMap.Entry<String, String> e : otherSystem.usedSkills) {
            String key = e.key;
            String value = e.value;
            if (skills.containsKey(value)) {
                usedSkills.put(key, value);
            }
        }
    }

    private void loadSkills(String[] ids) {
        for (String s : ids) {
            skills.put(s, ActiveSkill.create(s));
        }
    }

    public OrderedMap<String, ActiveSkill> getSkills() {
        return skills;
    }

    /**
     * The id must be one loaded into skills; an unknown id gives null here.
     */
    public void useSkill(String id) {
        ActiveSkill skill = skills.get(id);
        skill.tryUpgrade();
    }

    public void assignSkill(String slotName, String id) {
        // No check is made that the id is owned, and an existing entry for the slot is replaced.
        usedSkills.put(slotName, id);
    }

    public OrderedMap<String, ActiveSkill> getUsedSkills() {
        // A new map is built on each call in slot insertion order; a slot whose id is not owned
        // maps to null.
        OrderedMap<String, ActiveSkill> skills = new OrderedMap<String, ActiveSkill>();
        for (ObjectMap.Entry<String, String> e : usedSkills) {
            skills.put(e.key, findSkill(e.value));
        }
        return skills;
    }

    private ActiveSkill findSkill(String id) {
        return skills.containsKey(id)
                ? skills.get(id)
                : null;
    }

    public boolean isUsed(ActiveSkill skill) {
        // The false flag compares ids with equals rather than by identity.
        return usedSkills.containsValue(skill.getId(), false);
    }

    @Override
    public String toString() {
        return "ActiveSkillSystem{" +
                "skills=" + skills +
                ", used=" + usedSkills +
                '}';
    }

    @Override
    public void write(Json json) {
        json.writeValue(PrefKeys.SKILLS_KEY, skills);
        json.writeValue(PrefKeys.USED_KEY, usedSkills);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // A missing key leaves the current map as it was.
        if (jsonData.has(PrefKeys.SKILLS_KEY)) {
            JsonValue v = jsonData.get(PrefKeys.SKILLS_KEY);
            for (JsonValue i : v.iterator()) {
                GameUtils.removeClassField(i);
            }
            skills = json.readValue(OrderedMap.class, ActiveSkill.class, v);
        }

        if (jsonData.has(PrefKeys.USED_KEY)) {
            usedSkills = json.readValue(OrderedMap.class, String.class, jsonData.get(PrefKeys.USED_KEY));
        }
    }
}

/*
 * Registers five active skills into the shared map, keyed by their ActiveSkillIds. addSkill builds
 * each one from a name, stats, cost, cooldown and two asset keys. load stores the map in a field
 * first, because addSkill writes through that field.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.models.SkillData;

class SkillSetup extends Object {
    private ObjectMap<String, Object> skills;

    public void load(ObjectMap<String, Object> skillsData) {
        this.skills = skillsData;
        this.addSkill(ActiveSkillIds.mineId, "Mine", new Stat[] { Stat.create(StatIds.damageKey, Stat.FLAT, 100, 20, 0), Stat.createHidden(StatIds.manaConsumeKey, Stat.FLAT, 10, 2, 0, true) }, 1000L, 10.0F, "mine_skill", "mine_game");
        this.addSkill(ActiveSkillIds.grenadeId, "Grenade", new Stat[] { Stat.create(StatIds.damageKey, Stat.FLAT, 150, 30, 0), Stat.createHidden(StatIds.manaConsumeKey, Stat.FLAT, 10, 2, 0, true) }, 2000L, 10.0F, "grenade_skill", "grenade_skill");
        // The drone's hidden duration stat takes 30 / 100.0F, which is 0.3; the kryo grenade below
        // uses 10 / 100.0F, which is 0.1.
        this.addSkill(ActiveSkillIds.droneId, "Drone", new Stat[] { Stat.create(StatIds.damageKey, Stat.FLAT, 50, 10, 0), Stat.createHidden(StatIds.durationKey, Stat.FLAT, 5, 30 / 100.0F, 0, true), Stat.createHidden(StatIds.manaConsumeKey, Stat.FLAT, 30, 2, 0, true) }, 3000L, 20.0F, "dron_skill", "dron_skill");
        this.addSkill(ActiveSkillIds.kryoGrenadeId, "Kryo Grenade", new Stat[] { Stat.create(StatIds.durationKey, Stat.FLAT, 2, 10 / 100.0F, 0), Stat.createHidden(StatIds.manaConsumeKey, Stat.FLAT, 10, 2, 0, true) }, 2000L, 10.0F, "kryogrenade_skill", "kryogrenade_skill");
        // Teleport has only the hidden mana stat and a cost of 0, while the other skills cost 1000
        // to 3000.
        this.addSkill(ActiveSkillIds.teleportId, "Teleport", new Stat[] { Stat.createHidden(StatIds.manaConsumeKey, Stat.FLAT, 10, 2, 0, true) }, 0L, 10.0F, "teleport_skill", "teleport_skill");
    }

    private void addSkill(String id, String name, Stat[] stats, long costMoney, float cooldown, String iconKey, String gameKey) {
        SkillData skill = new SkillData();
        skill.setId(id);
        skill.name = name;
        // Stats are keyed by their name, so if two stats share a name only the last one is kept.
        for (Stat s: stats) {
            skill.stats.put(s.name, s);
        }
        skill.baseCost = costMoney;
        skill.cooldown = cooldown;
        skill.icon = iconKey;
        skill.gameKey = gameKey;
        this.skills.put(skill.getId(), skill);
    }
}

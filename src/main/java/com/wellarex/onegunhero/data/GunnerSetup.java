/*
 * Builds the single hero profile keyed "gunner" and stores it in the shared data map. Base stats
 * are created with a flat or percent type, hp and mp get growth values rather than base stats, and
 * the profile lists the passive upgrades and active skills it offers by id.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.models.HeroProfile;

public class GunnerSetup {
    public void load(ObjectMap<String, Object> data) {
        HeroProfile p = new HeroProfile();
        p.setId("gunner");
        // Each stat is stored under the key it is created with, so a repeated key would replace
        // the earlier stat.
        p.stats.put(StatIds.damageKey, Stat.create(StatIds.damageKey, Stat.FLAT, 1, 0, 0));
        p.stats.put(StatIds.hpRegenKey, Stat.create(StatIds.hpRegenKey, Stat.FLAT, 0.5f, 0, 0));
        p.stats.put(StatIds.mpRegenKey, Stat.create(StatIds.mpRegenKey, Stat.FLAT, 0.5f, 0, 0));
        p.stats.put(StatIds.moveSpeedKey, Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 15, 0, 0));
        p.stats.put(StatIds.jumpKey, Stat.create(StatIds.jumpKey, Stat.FLAT, 25, 0, 0));
        p.stats.put(StatIds.dodgeKey, Stat.create(StatIds.dodgeKey, Stat.PERCENT, 1, 0, 0));
        p.stats.put(StatIds.headshotDamageKey, Stat.create(StatIds.headshotDamageKey, Stat.PERCENT, 50, 0, 0));
        p.stats.put(StatIds.critChanceKey, Stat.create(StatIds.critChanceKey, Stat.PERCENT, 10, 0, 0));
        p.stats.put(StatIds.critDamageKey, Stat.create(StatIds.critDamageKey, Stat.PERCENT, 50, 0, 0));
        p.stats.put(StatIds.accuracyKey, Stat.create(StatIds.accuracyKey, Stat.PERCENT, 5, 0, 0));
        // Hp and mp appear only in growth here; their base values are set on the "human" class
        // entry instead.
        p.growth.put(StatIds.hpKey, 2f);
        p.growth.put(StatIds.mpKey, 1f);
        // All twelve passive ids are among the sixteen upgrades UpgradeSetup registers, and the
        // five active ids below match the skills SkillSetup registers.
        p.passiveIds = new String[] {
                PassiveStatIds.hpId, PassiveStatIds.defenseId, PassiveStatIds.hpRegenId, PassiveStatIds.mpRegenId,
                PassiveStatIds.xpId, PassiveStatIds.accuracyId, PassiveStatIds.goldId, PassiveStatIds.criticalDmgId,
                PassiveStatIds.dodgeId, PassiveStatIds.headshotDmgId, PassiveStatIds.cooldownId, PassiveStatIds.reloadId
        };
        p.activeSkillIds = new String[] {
                ActiveSkillIds.mineId, ActiveSkillIds.grenadeId, ActiveSkillIds.droneId, ActiveSkillIds.kryoGrenadeId,  ActiveSkillIds.teleportId
        };
        data.put(p.getId(), p);
    }
}

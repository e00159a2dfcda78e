/*
 * Registers sixteen passive upgrades into the shared map, each a PassiveSkillData keyed by its
 * PassiveStatIds value and holding exactly one stat. load keeps the map in a field before calling
 * addUpgrade, which writes through it.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.models.PassiveSkillData;

class UpgradeSetup extends Object {
    ObjectMap<String, Object> upgrades;

    public void load(ObjectMap<String, Object> upgradesData) {
        this.upgrades = upgradesData;

        this.addUpgrade(PassiveStatIds.hpId, "Max Hp", Stat.FLAT, StatIds.hpKey, 10, "max_health");
        this.addUpgrade(PassiveStatIds.defenseId, "Defense", Stat.FLAT, StatIds.defenseKey, 5, "defense");
        this.addUpgrade(PassiveStatIds.accuracyId, "ACCURACY", Stat.PERCENT, StatIds.accuracyKey, 5, "aim_ability");
        this.addUpgrade(PassiveStatIds.xpId, "EXPERIENCE", Stat.PERCENT, StatIds.xpKey, 2, "add_exp");
        this.addUpgrade(PassiveStatIds.goldId, "Gold", Stat.PERCENT, StatIds.goldKey, 2, "add_gold");
        this.addUpgrade(PassiveStatIds.weaponsDmgId, "WEAPONS DMG", Stat.PERCENT, StatIds.damageKey, 2, "strike_weapons_atk");
        this.addUpgrade(PassiveStatIds.criticalDmgId, "CRITICAL DMG", Stat.PERCENT, StatIds.critDamageKey, 2, "critical_strike");
        // Reload, shot delay and cooldown pass negative values, so their single stat is created
        // with -2, -1 and -2 respectively.
        this.addUpgrade(PassiveStatIds.reloadId, "RELOAD TIME", Stat.PERCENT, StatIds.reloadDelayKey, -2, "recharge_time");
        // The two regen upgrades pass fractional flat values, 0.3 for hp and 0.1 for mp, while
        // every other upgrade passes a whole number.
        this.addUpgrade(PassiveStatIds.hpRegenId, "HP REGEN", Stat.FLAT, StatIds.hpRegenKey, 0.3f, "hp_recovery");
        this.addUpgrade(PassiveStatIds.headshotDmgId, "HEADSHOT DAMAGE", Stat.PERCENT, StatIds.headshotDamageKey, 2,"headshot");
        this.addUpgrade(PassiveStatIds.pistolsDmgId, "PISTOLS DMG", Stat.PERCENT, StatIds.pistolDamageKey, 2, "pistols_atk");
        this.addUpgrade(PassiveStatIds.riflesDmgId, "RIFLES DMG", Stat.PERCENT, StatIds.rifleDamageKey, 2, "rifles_atk");
        this.addUpgrade(PassiveStatIds.shotDelayId, "SHOT DELAY", Stat.PERCENT, StatIds.shotDelayKey, -1, "strike_time");
        this.addUpgrade(PassiveStatIds.cooldownId, "cooldown", Stat.PERCENT, StatIds.cooldownKey, -2, "cooldown");
        this.addUpgrade(PassiveStatIds.mpRegenId, "MP REGEN", Stat.FLAT, StatIds.mpRegenKey, 0.1f, "mp_recovery");
        this.addUpgrade(PassiveStatIds.dodgeId, "DODGE", Stat.PERCENT, StatIds.dodgeKey, 1, "dodge");
    }

    /**
     * The stat is created with 0 as its first number and value as its second, and the upgrade's
     * icon field receives descriptionKey. Because entries are keyed by id, a repeated id would
     * replace the earlier upgrade in the shared map.
     */
    private void addUpgrade(String id, String name, int type, String statName, float value, String descriptionKey) {
        PassiveSkillData p = new PassiveSkillData();
        p.setId(id);
        p.name = name;
        p.stats.put(statName, Stat.create(statName, type, 0, value, 0));
        p.icon = descriptionKey;
        this.upgrades.put(p.getId(), p);
    }
}

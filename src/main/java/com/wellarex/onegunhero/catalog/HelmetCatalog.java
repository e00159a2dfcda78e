/*
 * Builds the catalog's helmet entries, all in Equipment.helmetSlot. The single method first hands
 * the registry to the base class. It then runs one block per helmet: each block sets an id, a
 * display name and a sprite name, puts QualityStat entries into the inherited statModifiers and
 * QualityPassive entries into skillModifiers, and passes everything to registerItem. The blocks
 * run in one fixed sequence, so helmets are registered in the order written. The same four local
 * variables are reused from block to block.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

/**
 * Declares no fields of its own. Every helmet's data reaches registerItem through locals or
 * through state inherited from CatalogBase: statModifiers, skillModifiers, stringAttributes and
 * floatAttributes.
 */
public class HelmetCatalog extends CatalogBase {

    // Registers every helmet together with its stat and passive-skill modifiers.
    @Override
    protected void setRegistry(ObjectMap<String,Object> registry) {
        // The base implementation runs before any helmet is registered, so whatever it does with
        // the registry is already in place when the first registerItem call below executes.
        super.setRegistry(registry);

        // These scratch variables are shared by every helmet block. Each block assigns all four
        // before its registerItem call, including the last block, so none of these locals carries
        // a value from one helmet into the next. The empty initial name is overwritten before its
        // first use.
        String id;
        String name = "";
        String shopImage;
        String equipmentImage;

        // Entry-level helmet. Its HP stat is typed ANY and fills both float arrays, while damage
        // is PERCENT with the first array all zeros. The same split holds in every entry of this
        // file: each COMMON entry zeros its second array, each PERCENT entry zeros its first, and
        // each ANY entry fills both.
        id = "simple_helmet";
        name = "Simple helmet";
        shopImage = "";
        equipmentImage = "h_helmet";

        // Every QualityStat names its stat key twice, once as the map key and once as its own
        // first argument. Every entry in this file keeps the two identical, so copy both together
        // when adding or editing a stat.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50,new float[]{1f, 50f, 2f}, new float[]{1f, 10f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 50,new float[]{0f, 0f, 0f}, new float[]{1f, 10f, 0.1f}, QualityStat.PERCENT ));
        // Passive keys are plain string literals such as "ps_hp" rather than StatIds constants, so
        // the compiler cannot catch a misspelled key. In every QualityPassive in this file the
        // second argument is no greater than the third; here they are (50,1,1) and (50,1,2).
        skillModifiers.put("ps_hp", new QualityPassive(50,1,1));
        skillModifiers.put("ps_defense", new QualityPassive(50,1,2));

        // Every call in this method uses the same argument shape: id, name, an empty string,
        // helmetSlot, an empty Stat array, another empty string, the sprite name, the four
        // inherited holders, shopImage (always empty in this file) and a final integer. That
        // integer is 1 here.
        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 1);

        // Adds no passive entries of its own. All three of its stats are ANY entries with the
        // integer 33 and the same first array {1, 10, 1}. MP and defense also share the second
        // array {1, 5, 0.1}, while HP's second array reaches 10.
        id = "wreath_helmet";
        name = "Wreath";
        shopImage = "";
        equipmentImage = "h_wreath";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{1f, 10f, 1f}, new float[]{1f, 10f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 33,new float[]{1f, 10f, 1f}, new float[]{1f, 5f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33,new float[]{1f, 10f, 1f}, new float[]{1f, 5f, 0.1f}, QualityStat.ANY ));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 1);

        // Mixes all three stat types: defense is COMMON, gold is PERCENT and damage is ANY. Its
        // stat integers are 40, 30 and 30, which add up to 100. Its three passives each use
        // (33,1,3), and its final registerItem value rises to 5.
        id = "ancient_helmet";
        name = "Ancient helmet";
        shopImage = "";
        equipmentImage = "h_ancient";

        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 40,new float[]{5f, 40f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.goldKey, new QualityStat(StatIds.goldKey, 30,new float[]{0f, 0f, 0f}, new float[]{1f, 10f, 0.1f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 30,new float[]{2f, 10f, 0.5f}, new float[]{3f, 10f, 0.1f}, QualityStat.ANY ));
        skillModifiers.put("ps_hp", new QualityPassive(33,1,3));
        skillModifiers.put("ps_defense", new QualityPassive(33,1,3));
        skillModifiers.put("ps_reload", new QualityPassive(33,1,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 5);

        // Uses two stats, damage as ANY and ammo as COMMON, each with integer 50. Its three
        // passives are critical damage, reload and headshot damage, each set to (33,1,2). The
        // final value of 10 continues the rising sequence of final values.
        id = "army_helmet";
        name = "Army helmet";
        shopImage = "";
        equipmentImage = "h_armyhelmet";

        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 50,new float[]{3f, 10f, 0.5f}, new float[]{3f, 8f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.ammoKey, new QualityStat(StatIds.ammoKey, 50,new float[]{2f, 5f, 0f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,1,2));
        skillModifiers.put("ps_reload", new QualityPassive(33,1,2));
        skillModifiers.put("ps_headshot_dmg", new QualityPassive(33,1,2));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 10);

        // From here on, the first arrays of the HP, MP and damage entries start far higher than in
        // the earlier helmets: HP runs from 30 to 60 here, against 1 to 50 for the simple helmet.
        // Two of its passives use (33,2,3), and ps_hp stays at (33,1,2).
        id = "celebratecap_helmet";
        name = "Celebrate cap";
        shopImage = "";
        equipmentImage = "h_celebratecap";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{30f, 60f, 2f}, new float[]{3f, 8f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 33,new float[]{30f, 40f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33,new float[]{3f, 15f, 0.5f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_defense", new QualityPassive(33,2,3));
        skillModifiers.put("ps_hp", new QualityPassive(33,1,2));
        skillModifiers.put("ps_reload", new QualityPassive(33,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 15);

        // Same layout as the Celebrate cap, with HP as ANY and defense and damage as COMMON. Its
        // passives switch to dodge, critical damage and reload, each at (33,2,3). It shares the
        // final value 20 with the Dove below, so that value is not unique per helmet.
        id = "cap_helmet";
        name = "Cap";
        shopImage = "";
        equipmentImage = "h_cap";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{50f, 80f, 2f}, new float[]{5f, 10f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33,new float[]{40f, 60f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33,new float[]{10f, 25f, 0.5f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_dodge", new QualityPassive(33,2,3));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,2,3));
        skillModifiers.put("ps_reload", new QualityPassive(33,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 20);

        // Dodge enters as a PERCENT stat with second array {10, 14, 0.1}. HP stays ANY and defense
        // COMMON. The HP and defense passives climb to (33,3,5), while gold stays lower at
        // (33,2,3).
        id = "dove_helmet";
        name = "Dove";
        shopImage = "";
        equipmentImage = "h_dove";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{60f, 90f, 2f}, new float[]{5f, 10f, 0.1f}, QualityStat.ANY ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33,new float[]{50f, 70f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33,new float[]{0f, 0f, 0f}, new float[]{10f, 14f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_hp", new QualityPassive(33,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(33,3,5));
        skillModifiers.put("ps_gold", new QualityPassive(33,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 20);

        // Four COMMON stats, each with integer 25. The HP regeneration entry uses a third number
        // of 0.1, while the HP and defense entries use 2 and damage uses 0.5. Its two passives use
        // 50, the larger of the two values that QualityPassive gets in this file.
        id = "legion_helmet";
        name = "Legion helmet";
        shopImage = "";
        equipmentImage = "h_legion";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 25,new float[]{200f, 250f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 25,new float[]{2f, 3f, 0.1f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 25,new float[]{150f, 200f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 25,new float[]{5f, 20f, 0.5f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(50,2,6));
        skillModifiers.put("ps_defense", new QualityPassive(50,1,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 50);

        // The headshot damage entry writes its first array as the int literals {0, 0, 0}. Java
        // widens them to 0f inside a float[] initializer, so they equal the 0f arrays used
        // elsewhere. Accuracy and critical damage are its only passives.
        id = "nose_helmet";
        name = "Nose mask";
        shopImage = "";
        equipmentImage = "h_nose";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 25,new float[]{50f, 100f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 25,new float[]{10f, 50f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.headshotDamageKey, new QualityStat(StatIds.headshotDamageKey, 25,new float[]{0, 0, 0}, new float[]{10f, 15f, 0.1f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 25,new float[]{0f, 0f, 0f}, new float[]{10f, 15f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_accuracy", new QualityPassive(50,2,5));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(50,2,4));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 70);

        // Two COMMON stats at integer 50 each: HP with first array {250, 400, 2} and defense with
        // {150, 250, 2}. The defense passive (50,4,6) ranks above the HP passive (50,2,3).
        id = "pan_helmet";
        name = "Pan";
        shopImage = "";
        equipmentImage = "h_pan";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50,new float[]{250f, 400f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50,new float[]{150f, 250f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(50,2,3));
        skillModifiers.put("ps_defense", new QualityPassive(50,4,6));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 80);

        // Puts seven stats, each with integer 15, the most of any helmet in this file. Six are
        // COMMON and dodge alone is PERCENT. HP and MP regeneration use a third number of 0.2.
        id = "tobi_helmet";
        name = "Good Mask";
        shopImage = "";
        equipmentImage = "h_tobi";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 15,new float[]{400f, 500f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 15,new float[]{100f, 150f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 15,new float[]{3f, 4f, 0.2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.mpRegenKey, new QualityStat(StatIds.mpRegenKey, 15,new float[]{3f, 4f, 0.2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 15,new float[]{300f, 400f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 15,new float[]{15f, 25f, 0.5f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 15,new float[]{0f, 0f, 0f}, new float[]{20f, 25f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_defense", new QualityPassive(50,4,8));
        skillModifiers.put("ps_dodge", new QualityPassive(50,4,7));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 90);

        // Three COMMON stats at integer 30 each. The defense passive uses (50,5,8), the highest
        // second argument of any passive in this file.
        id = "ny_helmet";
        name = "NY hat";
        shopImage = "";
        equipmentImage = "h_ny";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 30,new float[]{500f, 600f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 30,new float[]{150f, 200f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 30,new float[]{350f, 500f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(50,2,3));
        skillModifiers.put("ps_defense", new QualityPassive(50,5,8));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 100);

        // Only HP and MP stats, each at integer 30. HP's third number rises to 3, where earlier HP
        // entries used 2.
        id = "paper_helmet";
        name = "Paper Hat";
        shopImage = "";
        equipmentImage = "h_papershipt";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 30,new float[]{600f, 700f, 3f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 30,new float[]{200f, 300f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(50,2,3));
        skillModifiers.put("ps_defense", new QualityPassive(50,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 110);

        // Same layout as the Paper Hat, with identical passives (50,2,3). HP and MP move up to
        // {700, 750, 3} and {300, 350, 2}.
        id = "cilindr_helmet";
        name = "Cylinder";
        shopImage = "";
        equipmentImage = "h_cilinder";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 30,new float[]{700f, 750f, 3f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey, 30,new float[]{300f, 350f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(50,2,3));
        skillModifiers.put("ps_defense", new QualityPassive(50,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 120);

        // Two COMMON stats at integer 50. Its three passives, HP, defense and critical damage,
        // each use (33,3,5), and the next four helmets use the same values.
        id = "horse_helmet";
        name = "Horse head";
        shopImage = "";
        equipmentImage = "h_horse";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50,new float[]{750f, 800f, 3f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50,new float[]{500f, 550f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(33,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(33,3,5));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,3,5));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 150);

        // Repeats the int-literal zero first array seen in the Nose mask for its headshot damage
        // entry. Its critical chance and headshot damage second arrays both span 11 to 16.
        id = "mad_helmet";
        name = "Mad mask";
        shopImage = "";
        equipmentImage = "h_madness";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 25,new float[]{800f, 850f, 3f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 25,new float[]{510f, 560f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.headshotDamageKey, new QualityStat(StatIds.headshotDamageKey, 25,new float[]{0, 0, 0}, new float[]{11f, 16f, 0.1f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 25,new float[]{0f, 0f, 0f}, new float[]{11f, 16f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_hp", new QualityPassive(33,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(33,3,5));
        skillModifiers.put("ps_reload", new QualityPassive(33,3,5));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 160);

        // HP and defense are COMMON and dodge is PERCENT, all at integer 33. Dodge's second array
        // {21, 26, 0.1} sits just above the Good Mask's {20, 25, 0.1}.
        id = "patch_helmet";
        name = "Patch";
        shopImage = "";
        equipmentImage = "h_patch";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{900f, 950f, 3f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33,new float[]{520f, 570f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.dodgeKey, new QualityStat(StatIds.dodgeKey, 33,new float[]{0f, 0f, 0f}, new float[]{21f, 26f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_hp", new QualityPassive(33,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(33,3,5));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,3,5));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 170);

        // Critical chance is its only PERCENT stat, with second array {12, 17, 0.1}. This
        // continues the steps from 10 to 15 on the Nose mask and 11 to 16 on the Mad mask.
        id = "skull_helmet";
        name = "Skull mask";
        shopImage = "";
        equipmentImage = "h_skull";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{950f, 1000f, 3f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33,new float[]{530f, 580f, 2f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33,new float[]{0f, 0f, 0f}, new float[]{12f, 17f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_hp", new QualityPassive(33,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(33,3,5));
        skillModifiers.put("ps_reload", new QualityPassive(33,3,5));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 180);

        // Both COMMON stats use a third number of 5, where every earlier HP and defense entry used
        // 2 or 3. Its passives match the Horse head's.
        id = "samurai_helmet";
        name = "Samurai helmet";
        shopImage = "";
        equipmentImage = "h_samurai";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50,new float[]{1000f, 1050f, 5f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50,new float[]{580f, 630f, 5f}, new float[]{0f, 0f, 0f}, QualityStat.COMMON ));
        skillModifiers.put("ps_hp", new QualityPassive(33,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(33,3,5));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,3,5));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 190);

        // All three stats are PERCENT, so each of their first arrays is zero. It adds a
        // "ps_cooldown" passive at (33,2,3), next to reload at (33,4,5) and gold.
        id = "sun_helmet";
        name = "Sun glasses";
        shopImage = "";
        equipmentImage = "h_sunglasses";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33,new float[]{0f, 0f, 0f}, new float[]{6f, 11f, 0.2f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33,new float[]{0f, 0f, 0f}, new float[]{4f, 7f, 0.2f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey, 33,new float[]{0f, 0f, 0f}, new float[]{13f, 18f, 0.1f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_reload", new QualityPassive(33,4,5));
        skillModifiers.put("ps_cooldown", new QualityPassive(33,2,3));
        skillModifiers.put("ps_gold", new QualityPassive(33,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 200);

        // Two PERCENT stats with integer 10, the lowest stat integer in this file. HP's second
        // array spans 10 to 15 and defense's spans 5 to 8.
        id = "swim_helmet";
        name = "Swimming hat";
        shopImage = "";
        equipmentImage = "h_swimming";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 10,new float[]{0f, 0f, 0f}, new float[]{10f, 15f, 0.2f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 10,new float[]{0f, 0f, 0f}, new float[]{5f, 8f, 0.2f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_hp", new QualityPassive(50,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(50,3,5));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 210);

        // Two PERCENT stats at integer 50. Its critical damage passive (50,3,6) has the widest
        // spread between second and third arguments among its passives.
        id = "drama_helmet";
        name = "Dramatic mask";
        shopImage = "";
        equipmentImage = "h_theatre";

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50,new float[]{0f, 0f, 0f}, new float[]{13f, 18f, 0.2f}, QualityStat.PERCENT ));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 50,new float[]{0f, 0f, 0f}, new float[]{6f, 11f, 0.2f}, QualityStat.PERCENT ));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(50,3,6));
        skillModifiers.put("ps_headshot_dmg", new QualityPassive(50,2,3));

        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 220);

        // Puts no stat or passive entries of its own before calling registerItem. Its final
        // integer drops back to 1, the same as the Simple helmet, where the blocks before it rose
        // steadily to 220.
        id = "work_helmet";
        name = "Work helmet";
        shopImage = "";
        equipmentImage = "h_workhelmet";

        // Last registration in the method. The helmet entries end with this call.
        registerItem(id, name, "", Equipment.helmetSlot, new Stat[]{}, "", equipmentImage, stringAttributes, floatAttributes, statModifiers, skillModifiers,shopImage, 1);

    }

}

/*
 * Builds one in-memory table of display texts, each keyed by a text id and holding a Russian and
 * an English string, and registers it in a map of bundles that the caller supplies. load() creates
 * the TranslationBundle, names it and gives it an empty outer map. It then calls addEntry() once
 * per id, and each call turns its alternating locale-code/text arguments into an inner map from
 * locale code to text, stored under the id. The outer map is state shared by the two methods, so
 * addEntry() relies on load() having created it first. load() finishes by putting the filled
 * bundle into bundles, keyed by the bundle's name. Ids come partly from string literals and partly
 * from PassiveStatIds and ActiveSkillIds constants, and all of them share the same outer map.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.hero.ActiveSkillIds;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.resources.TranslationBundle;

/**
 * Holds one bundle at a time. Each load() call swaps in a fresh object, so this instance forgets
 * earlier entries, while a bundle already placed into an earlier bundles map keeps the entries it
 * had.
 */
public class TranslationDatabase {

    /**
     * Null until load() runs. addEntry() writes through table.translations, so calling it before load()
     * throws a NullPointerException.
     */
    private TranslationBundle table;

    // args holds locale id / text pairs
    public void addEntry(String id, String... args) {
        // Pairs need an even count. With 4 arguments (code, text, code, text) the loop runs for i
        // = 0 and i = 2. With 3 arguments the last code would have no text, and args[i + 1] would
        // run past the array at i = 2. Zero arguments also count as even, so an empty inner map is
        // stored under the id.
        boolean is_even = (args.length % 2 == 0);
        if (is_even) {
            // A new inner map on every call means no two ids share a map. A second addEntry for
            // the same id replaces the whole inner map instead of merging new locales into the old
            // one.
            ObjectMap<String, String> localeIdToEntry = new ObjectMap<>();

            // Stepping by two keeps i on a locale code and i + 1 on its text. If one call repeats
            // a locale code, ObjectMap.put keeps the later text, so the earlier text for that code
            // is lost.
            for (int i = 0; i < args.length; i += 2) {
                localeIdToEntry.put(args[i], args[i + 1]);
            }

            // This is the only place addEntry touches shared state. An odd-length call therefore
            // leaves the table exactly as it was, including any map already stored under the same
            // id.
            table.translations.put(id, localeIdToEntry);
        } else {
            // A rejected call is only logged and then returns normally, so the caller gets no
            // exception and a later lookup of that id finds nothing new. Anyone searching logs for
            // this failure needs the exact message text shown here.
            GameUtils.logDebug("[ERROR] TranslationDatabase.add -> object invalid!");
        }
    }

    /**
     * Rebuilds the table from scratch and then publishes it. bundles must be non-null. The final
     * put replaces any value already stored in bundles under the same name, so calling load again
     * with the same map swaps in the new bundle.
     */
    public void load(ObjectMap<String, Object> bundles) {
        // Creating the bundle before any addEntry call is what lets those calls write into it.
        // Calling load a second time drops every entry the previous table held, on this instance.
        table = new TranslationBundle();
        // The final put uses table.getName() as its key, so this name decides which slot of
        // bundles the table occupies.
        table.setName("translation");
        // addEntry writes straight into translations without checking it, so the field is assigned
        // here, ahead of the first addEntry call, whatever a new TranslationBundle holds by
        // default.
        table.translations = new ObjectMap<>();

        // One local is reused for every entry. Each assignment is followed directly by the
        // addEntry call that uses it. Moving or deleting one of the two lines on its own would
        // file the following texts under the wrong id.
        String id;

        // Every call below passes exactly two pairs, Russian code and text first and English code
        // and text second. Each inner map therefore holds the russianCode and englishCode keys,
        // and a lookup with any other code finds nothing here. Entries are looked up by id, so
        // their order here matters only when the same id appears twice, and then the later call
        // wins.
        id = "hero_one_weapon";
        addEntry(id, Translator.russianCode, "У ВАС ТОЛЬКО ОДНО ОРУЖИЕ", Translator.englishCode, "YOU ONLY HAVE ONE WEAPON");
        // The key comes from a PassiveStatIds constant, not a literal, so renaming that constant
        // moves this entry with it. If the constant's value ever equalled a literal id used
        // elsewhere in this method, whichever addEntry runs later would replace the other's texts.
        id = PassiveStatIds.defenseId;
        addEntry(id, Translator.russianCode, "Защита", Translator.englishCode, "Defense");
        id = "no_mana";
        addEntry(id, Translator.russianCode, "НЕДОСТАТОЧНО MP", Translator.englishCode, "NOT ENOUGH MP");
        id = "shotgun";
        addEntry(id, Translator.russianCode, "Дробовик", Translator.englishCode, "Shotgun");
        // Boss ids end in an index, and the range differs by prefix. stone_boss, trolo_boss and
        // nasty_boss run from 0 to 3, and desert_boss runs from 0 to 5. green_boss,
        // darkforest_boss and swamps_boss cover 0 and 1, and snow_boss has only 0. An id built
        // with an index outside these ranges has no entry in this table.
        id = "stone_boss0";
        addEntry(id, Translator.russianCode, "Бычара", Translator.englishCode, "Bull-calf");
        id = "stone_boss1";
        addEntry(id, Translator.russianCode, "Каменная Шкура", Translator.englishCode, "Stone Skin");
        id = "stone_boss2";
        addEntry(id, Translator.russianCode, "Сосущий жук", Translator.englishCode, "Sucking Beetle");
        id = "stone_boss3";
        addEntry(id, Translator.russianCode, "Многоглазый", Translator.englishCode, "Multocular");
        id = "plazma_rifle";
        addEntry(id, Translator.russianCode, "ПЛАЗМА ОТЕЦ", Translator.englishCode, "PLASMA FATHER");
        id = "restart";
        addEntry(id, Translator.russianCode, "Заново", Translator.englishCode, "Restart");
        id = "heels_boots";
        addEntry(id, Translator.russianCode, "КАБЛУКИ", Translator.englishCode, "HEELS");
        id = "victory";
        addEntry(id, Translator.russianCode, "ПОБЕДА", Translator.englishCode, "Victory");
        id = "req_lv";
        addEntry(id, Translator.russianCode, "ур героя", Translator.englishCode, "hero lvl");
        id = "hero_level_low";
        addEntry(id, Translator.russianCode, "УРОВЕНЬ ГЕРОЯ МАЛ", Translator.englishCode, "HERO LEVEL IS TOO LOW");
        id = "sure";
        addEntry(id, Translator.russianCode, "Ага", Translator.englishCode, "Sure");
        id = "egypt_amulet";
        addEntry(id, Translator.russianCode, "Анкх", Translator.englishCode, "Egypt amulet");
        id = "show_control";
        addEntry(id, Translator.russianCode, "Спрашивать при запуске", Translator.englishCode, "Ask on launch");
        id = "upgrade";
        addEntry(id, Translator.russianCode, "Улучш", Translator.englishCode, "Upgrade");
        id = "inv_full";
        addEntry(id, Translator.russianCode, "Нет места в инвентаре!", Translator.englishCode, "INVENTORY IS FULL");
        id = "autorifle_i";
        addEntry(id, Translator.russianCode, "Автомат", Translator.englishCode, "Auto Rifle");
        id = "music";
        addEntry(id, Translator.russianCode, "Музыка", Translator.englishCode, "Music");
        id = "ps_cooldown";
        // Ids such as ps_cooldown, ps_reload, ps_mp_regen and ps_critical_dmg are plain literals,
        // unlike the entries keyed by PassiveStatIds constants. Changing a constant in that class
        // does not move these keys.
        addEntry(id, Translator.russianCode, "Откат умения", Translator.englishCode, "cooldown");
        id = "covers_boots";
        addEntry(id, Translator.russianCode, "Бахилы", Translator.englishCode, "Covers");
        id = "grenade_tip";
        // The \n escape puts a line break inside the text in both locales. Whatever renders this
        // string gets two lines whichever language is active.
        addEntry(id, Translator.russianCode, "КОСНИСЬ ЭКРАНА\nЧТОБЫ БРОСИТЬ", Translator.englishCode, "TOUCH THE SCREEN\nTO THROW");
        id = "leather_boots";
        addEntry(id, Translator.russianCode, "Кожаные боты", Translator.englishCode, "Leather boots");
        id = "rank";
        addEntry(id, Translator.russianCode, "Место", Translator.englishCode, "Rank");
        id = "wedlock_ring";
        addEntry(id, Translator.russianCode, "Закрытое", Translator.englishCode, "Wedlock ring");
        id = "equip";
        addEntry(id, Translator.russianCode, "надеть", Translator.englishCode, "equip");
        id = "gyro_boots";
        addEntry(id, Translator.russianCode, "Гироскутер", Translator.englishCode, "Gyro");
        id = "rank_is_low";
        addEntry(id, Translator.russianCode, "дно", Translator.englishCode, "low");
        id = "yes";
        addEntry(id, Translator.russianCode, "да", Translator.englishCode, "yes");
        id = "darkforest_boss0";
        addEntry(id, Translator.russianCode, "Пожужжим?", Translator.englishCode, "Vzzzeeee");
        id = "show_blood";
        addEntry(id, Translator.russianCode, "кровь", Translator.englishCode, "blood");
        id = "no_coins";
        addEntry(id, Translator.russianCode, "НЕДОСТАТОЧНО МОНЕТ", Translator.englishCode, "NOT ENOUGH COINS");
        id = "wedding_ring";
        addEntry(id, Translator.russianCode, "Обручальное", Translator.englishCode, "Wedding ring");
        id = "mad_helmet";
        addEntry(id, Translator.russianCode, "ШАЛЬНОЙ", Translator.englishCode, "MAD");
        id = "viktor";
        addEntry(id, Translator.russianCode, "ВИКТОР", Translator.englishCode, "VIKTOR");
        // Keyed by ActiveSkillIds.mineId, while the literal "mine" appears further down with the
        // English text "Mine" as well. These are separate entries only if the constant's value
        // differs from "mine"; otherwise the later call replaces this one.
        id = ActiveSkillIds.mineId;
        addEntry(id, Translator.russianCode, "Мина", Translator.englishCode, "Mine");
        id = ActiveSkillIds.grenadeId;
        addEntry(id, Translator.russianCode, "Граната", Translator.englishCode, "Grenade");
        id = "patch_helmet";
        addEntry(id, Translator.russianCode, "НИНДЗЯ", Translator.englishCode, "PATCH");
        id = "spike_boots";
        addEntry(id, Translator.russianCode, "Шиповки", Translator.englishCode, "Spike Boots");
        id = "trolo_boss2";
        addEntry(id, Translator.russianCode, "Понимающий Друг", Translator.englishCode, "Love Muster");
        id = "offline_mining";
        // %d is a java.util.Formatter integer conversion, and both locales keep exactly one of it,
        // so a single integer argument fits either text. For example, String.format(text, 8) on
        // the English text gives "Offline mining (max 8 h)".
        addEntry(id, Translator.russianCode, "Офлайн добыча (макс %d ч)", Translator.englishCode, "Offline mining (max %d h)");
        id = "reset_timer";
        addEntry(id, Translator.russianCode, "Таймер сброса", Translator.englishCode, "Reset timer");
        id = "mine";
        addEntry(id, Translator.russianCode, "Шахта", Translator.englishCode, "Mine");
        id = "desert_boss1";
        addEntry(id, Translator.russianCode, "Пурпурный серфер", Translator.englishCode, "Purple surfer");
        id = "rune_amulet";
        addEntry(id, Translator.russianCode, "РУНА", Translator.englishCode, "RUNE");
        id = "nose_helmet";
        addEntry(id, Translator.russianCode, "Маска c носом", Translator.englishCode, "Nose mask");
        id = PassiveStatIds.weaponsDmgId;
        addEntry(id, Translator.russianCode, "Урон от оружия", Translator.englishCode, "WEAPONS DMG");
        id = "no_contracts";
        // The % in "(40%)" is literal text in both locales and carries no conversion. Passed
        // through String.format, it would be read as the start of a conversion and the call would
        // throw, so this text is meant to be shown as it stands.
        addEntry(id, Translator.russianCode, "Нет контрактов. Чтобы получить, убей босса(40%) в режиме Битва", Translator.englishCode, "NO CONTRACTS. TO EARN KILL BOSSES(40%) IN BATTLE MODE");
        id = "photo_amulet";
        addEntry(id, Translator.russianCode, "фото 9х12", Translator.englishCode, "Photo amulet");
        id = "tutorial_que";
        addEntry(id, Translator.russianCode, "Хочешь туториал?)", Translator.englishCode, "Do you want a tutorial?)");
        id = "missions";
        addEntry(id, Translator.russianCode, "Миссия", Translator.englishCode, "Missions");
        id = "robot";
        addEntry(id, Translator.russianCode, "Робот", Translator.englishCode, "Robot");
        id = "notification";
        addEntry(id, Translator.russianCode, "Нотификации", Translator.englishCode, "Notification");
        id = "plastic_ring";
        addEntry(id, Translator.russianCode, "Пластмаска", Translator.englishCode, "Plastic ring");
        id = "leaf_ring";
        addEntry(id, Translator.russianCode, "Листочек", Translator.englishCode, "Leaf ring");
        id = "second";
        addEntry(id, Translator.russianCode, "c", Translator.englishCode, "s");
        id = "swim_helmet";
        addEntry(id, Translator.russianCode, "ПЛОВЕЦ", Translator.englishCode, "SWIMMER");
        id = "later";
        addEntry(id, Translator.russianCode, "Позже", Translator.englishCode, "Later");
        id = "autorifle";
        // "autorifle" and "autorifle_i" further up are distinct keys with different texts in both
        // locales. Looking up one never returns the other's strings.
        addEntry(id, Translator.russianCode, "Калаш", Translator.englishCode, "Auto Gun");
        id = "no_hashes";
        addEntry(id, Translator.russianCode, "Нет хэшей. Чтобы получить, иди в шахту", Translator.englishCode, "NO HASHES. TO EARN GO TO MINE");
        id = "ny_helmet";
        addEntry(id, Translator.russianCode, "Колпачок", Translator.englishCode, "NY Hat");
        id = "good_boy";
        addEntry(id, Translator.russianCode, "Хороший мальчик :)", Translator.englishCode, "Good boy :)");
        id = "paper_helmet";
        addEntry(id, Translator.russianCode, "Газетка", Translator.englishCode, "Paper Hat");
        id = "celebratecap_helmet";
        addEntry(id, Translator.russianCode, "Вечеринка", Translator.englishCode, "Celebrate cap");
        id = "remove";
        addEntry(id, Translator.russianCode, "убрать", Translator.englishCode, "remove");
        id = "pirate_sword";
        addEntry(id, Translator.russianCode, "ПИРАТ", Translator.englishCode, "PIRATE");
        id = "metal_boots";
        addEntry(id, Translator.russianCode, "МЕТАЛ", Translator.englishCode, "METAL");
        id = "leaders";
        addEntry(id, Translator.russianCode, "лидеры", Translator.englishCode, "leaders");
        id = "vibro";
        addEntry(id, Translator.russianCode, "Вибро", Translator.englishCode, "Vibro");
        id = "caty";
        addEntry(id, Translator.russianCode, "Котик", Translator.englishCode, "Caty");
        id = "score";
        addEntry(id, Translator.russianCode, "Очки", Translator.englishCode, "Score");
        id = "home";
        addEntry(id, Translator.russianCode, "Домой", Translator.englishCode, "HOME");
        id = ActiveSkillIds.teleportId;
        addEntry(id, Translator.russianCode, "Телепорт", Translator.englishCode, "Teleport");
        id = "pan_helmet";
        addEntry(id, Translator.russianCode, "Кастрюля", Translator.englishCode, "Pan");
        id = PassiveStatIds.dodgeId;
        addEntry(id, Translator.russianCode, "Уклонение", Translator.englishCode, "DODGE");
        id = "simple_ring";
        addEntry(id, Translator.russianCode, "Простое", Translator.englishCode, "Simple ring");
        id = "options";
        addEntry(id, Translator.russianCode, "Опции", Translator.englishCode, "Options");
        id = "resurrect";
        addEntry(id, Translator.russianCode, "ВОСКРЕСИТЬ", Translator.englishCode, "RESURRECT");
        id = "sell_thing";
        // The count enters through the single %d, which sits in the same place in both locales.
        // The mission-style texts nearby (monster_kill, hero_die, headshot, boss_kill, game_time,
        // fly_time, run_distance, upgrade_thing) follow the same one-integer pattern.
        addEntry(id, Translator.russianCode, "Продать %d предметов", Translator.englishCode, "Sell %d items");
        id = "monster_kill";
        addEntry(id, Translator.russianCode, "Убить %d монстров", Translator.englishCode, "Kill %d monsters");
        id = "snow_boss0";
        addEntry(id, Translator.russianCode, "Немытый Дедуля", Translator.englishCode, "Stinky Dad");
        id = "alien_ring";
        addEntry(id, Translator.russianCode, "Космобраслет", Translator.englishCode, "Alien bracelet");
        id = "rocket_launcher";
        addEntry(id, Translator.russianCode, "Ракетомет", Translator.englishCode, "R-Launcher");
        id = "alien";
        addEntry(id, Translator.russianCode, "Пришелец", Translator.englishCode, "Alien");
        id = PassiveStatIds.xpId;
        addEntry(id, Translator.russianCode, "Опыт", Translator.englishCode, "EXPERIENCE");
        id = "swamps_boss0";
        addEntry(id, Translator.russianCode, "Муруру", Translator.englishCode, "Murrr");
        id = "swamps_boss1";
        addEntry(id, Translator.russianCode, "Любитель йогурта", Translator.englishCode, "Skeleton");
        id = ActiveSkillIds.kryoGrenadeId;
        addEntry(id, Translator.russianCode, "Мороженка", Translator.englishCode, "Kryo Grenade");
        id = "hero_die";
        addEntry(id, Translator.russianCode, "Убить героя %d раз", Translator.englishCode, "Kill the hero %d times");
        id = "hell_reward_coins";
        // Both locales have three conversions in the same order: %s, %s, %d. The wave and time are
        // passed as strings and the coin count as an integer. For example, ("5", "02:10", 300)
        // gives "Wave: 5", "Time: 02:10" and "reward 300 coins!" on three lines. A non-integer
        // third argument makes String.format throw IllegalFormatConversionException.
        addEntry(id, Translator.russianCode, "Волна: %s\n Время: %s \nнаграда %d монет!", Translator.englishCode, "Wave: %s\nTime: %s\nreward %d coins!");
        id = "autoshotgun";
        addEntry(id, Translator.russianCode, "ДРОБАШ", Translator.englishCode, "BOOMGUN");
        id = "valor_amulet";
        addEntry(id, Translator.russianCode, "Железный крест", Translator.englishCode, "Valor amulet");
        id = "mine_window_name";
        addEntry(id, Translator.russianCode, "Биткоин шахта", Translator.englishCode, "Bitcoin mine");
        id = "unts_boots";
        addEntry(id, Translator.russianCode, "УНТЫ", Translator.englishCode, "UNTS");
        id = PassiveStatIds.hpId;
        addEntry(id, Translator.russianCode, "Макс Здоровье", Translator.englishCode, "Max Hp");
        id = "rate_step1";
        addEntry(id, Translator.russianCode, "Тебе нравится наша игра?", Translator.englishCode, "previous version?");
        id = "rate_step2";
        addEntry(id, Translator.russianCode, "Напиши отзыв о нашей игре!:)\nСпасибо!", Translator.englishCode, "play previous version is here!");
        id = "mine_workers";
        addEntry(id, Translator.russianCode, "котов", Translator.englishCode, "cats");
        id = ActiveSkillIds.droneId;
        addEntry(id, Translator.russianCode, "Дрон", Translator.englishCode, "Drone");
        id = "time";
        addEntry(id, Translator.russianCode, "Время", Translator.englishCode, "Time");
        id = "pistol";
        addEntry(id, Translator.russianCode, "Пистолет", Translator.englishCode, "Pistol");
        id = "stale_bread";
        addEntry(id, Translator.russianCode, "ХЛЕБ", Translator.englishCode, "BREAD");
        id = PassiveStatIds.headshotDmgId;
        addEntry(id, Translator.russianCode, "Урон в голову", Translator.englishCode, "HEADSHOT DAMAGE");
        id = "bonus_window_name";
        addEntry(id, Translator.russianCode, "Бонус", Translator.englishCode, "Bonus");
        id = "headshot";
        addEntry(id, Translator.russianCode, "Выстрелить в голову %d раз", Translator.englishCode, "Shoot to the head %d times");
        id = "tobi_helmet";
        addEntry(id, Translator.russianCode, "Маска То", Translator.englishCode, "Good Mask");
        id = "scar";
        addEntry(id, Translator.russianCode, "Скар", Translator.englishCode, "White Rifle");
        id = "buy_inventory";
        // One integer price fills the %d in either locale. For example, 500 gives "Buy line for
        // 500 coins".
        addEntry(id, Translator.russianCode, "Купить линию за %d монет", Translator.englishCode, "Buy line for %d coins");
        id = "rage_amulet";
        addEntry(id, Translator.russianCode, "ЯРОСТЬ", Translator.englishCode, "RAGE");
        id = "handling";
        addEntry(id, Translator.russianCode, "Управл", Translator.englishCode, "Controls");
        id = "sneakers_boots";
        addEntry(id, Translator.russianCode, "Сникерсы", Translator.englishCode, "Sneakers boots");
        id = "sign_in";
        addEntry(id, Translator.russianCode, "Войти", Translator.englishCode, "Sign In");
        id = "demon";
        addEntry(id, Translator.russianCode, "ДИМАН", Translator.englishCode, "DEMON");
        id = "sound";
        addEntry(id, Translator.russianCode, "Звуки", Translator.englishCode, "Sounds");
        id = "boss_kill";
        addEntry(id, Translator.russianCode, "Убить босса %d раз", Translator.englishCode, "Kill the boss %d times");
        id = "vape_amulet";
        addEntry(id, Translator.russianCode, "ТРУБКА", Translator.englishCode, "VAPE");
        id = "all_points_captured";
        addEntry(id, Translator.russianCode, "Все точки захвачены", Translator.englishCode, "All points are captured");
        id = "bone_amulet";
        addEntry(id, Translator.russianCode, "Костяшка", Translator.englishCode, "Bone amulet");
        id = "chicken";
        addEntry(id, Translator.russianCode, "Цыпа", Translator.englishCode, "Chicken");
        id = "wave";
        addEntry(id, Translator.russianCode, "Волна", Translator.englishCode, "Wave");
        id = "game_time";
        addEntry(id, Translator.russianCode, "Сражаться в подземелье %d секунд", Translator.englishCode, "Fight in a dungeon for %d seconds");
        id = "gold_monster";
        addEntry(id, Translator.russianCode, "Золотой Монстр", Translator.englishCode, "Gold Monster");
        id = "valentinet_amulet";
        addEntry(id, Translator.russianCode, "Валентинка", Translator.englishCode, "Valentinet");
        id = "show";
        addEntry(id, Translator.russianCode, "Показ", Translator.englishCode, "show");
        id = "coin_amulet";
        addEntry(id, Translator.russianCode, "Монетка", Translator.englishCode, "Coin amulet");
        id = PassiveStatIds.hpRegenId;
        addEntry(id, Translator.russianCode, "Реген здоровья", Translator.englishCode, "HP REGEN");
        id = "open_window_name";
        addEntry(id, Translator.russianCode, "умение", Translator.englishCode, "skill");
        id = "cilindr_helmet";
        addEntry(id, Translator.russianCode, "Цилиндр", Translator.englishCode, "Cylinder");
        id = "upgrade_thing";
        addEntry(id, Translator.russianCode, "Улучшить %d предметов", Translator.englishCode, "Upgrade %d items");
        id = "record_video";
        addEntry(id, Translator.russianCode, "Записать видео", Translator.englishCode, "Videorecording");
        id = "horse_helmet";
        addEntry(id, Translator.russianCode, "ЛОШАДЬ", Translator.englishCode, "HORSE");
        id = "legion_helmet";
        addEntry(id, Translator.russianCode, "Спартанский", Translator.englishCode, "Legion helmet");
        id = "plasma_pistol";
        addEntry(id, Translator.russianCode, "ПЛАЗМА БРО", Translator.englishCode, "PLASMA BRO");
        id = "bullet_amulet";
        addEntry(id, Translator.russianCode, "Пуля", Translator.englishCode, "Bullet amulet");
        id = "fly_time";
        addEntry(id, Translator.russianCode, "Прыгать %d секунд", Translator.englishCode, "Jump for %d seconds");
        id = "fish_boots";
        addEntry(id, Translator.russianCode, "Селедки", Translator.englishCode, "Fish boots");
        id = PassiveStatIds.goldId;
        addEntry(id, Translator.russianCode, "Монеты", Translator.englishCode, "Gold");
        id = "breadrang";
        addEntry(id, Translator.russianCode, "ХЛЕБОРАНГ", Translator.englishCode, "BREADRANG");
        id = "death_ring";
        addEntry(id, Translator.russianCode, "Печатка", Translator.englishCode, "Death ring");
        id = PassiveStatIds.riflesDmgId;
        addEntry(id, Translator.russianCode, "Урон от винтовки", Translator.englishCode, "RIFLES DMG");
        id = "never";
        addEntry(id, Translator.russianCode, "Никогда", Translator.englishCode, "Never");
        id = "samurai_helmet";
        addEntry(id, Translator.russianCode, "САМУРАЙ", Translator.englishCode, "SAMURAI");
        id = "run_distance";
        addEntry(id, Translator.russianCode, "Пробежать %d метров", Translator.englishCode, "Run %d meters");
        id = "wtf_boots";
        addEntry(id, Translator.russianCode, "ЧЕРТОВЩИНА", Translator.englishCode, "WTF");
        id = "penguin";
        addEntry(id, Translator.russianCode, "Пингвин", Translator.englishCode, "Penguin");
        id = "no_internet_no_reward";
        // Both locales break the text over two lines with \n, so a label sized for this message
        // has to fit two lines in either language.
        addEntry(id, Translator.russianCode, "Включите интернет для\nоффлайн добычи", Translator.englishCode, "No internet\nno offline mining");
        id = "reward";
        addEntry(id, Translator.russianCode, "ДОБЫТО", Translator.englishCode, "REWARD");
        id = "gum_ring";
        addEntry(id, Translator.russianCode, "ЖВАЧКА", Translator.englishCode, "GUMMY");
        id = "beast_boots";
        addEntry(id, Translator.russianCode, "Лапы зверя", Translator.englishCode, "Beast boots");
        id = "defeat";
        addEntry(id, Translator.russianCode, "ПОРАЖЕНИЕ", Translator.englishCode, "DEFEAT");
        id = "spine_ring";
        addEntry(id, Translator.russianCode, "ПОЗВОНОК", Translator.englishCode, "SPINE");
        id = "unequip";
        addEntry(id, Translator.russianCode, "снять", Translator.englishCode, "unequip");
        id = "select_language";
        addEntry(id, Translator.russianCode, "Выберите язык", Translator.englishCode, "Select language");
        id = "hell";
        addEntry(id, Translator.russianCode, "Ужас", Translator.englishCode, "Hell");
        id = "rainbow_ring";
        addEntry(id, Translator.russianCode, "Радужное", Translator.englishCode, "Rainbow ring");
        id = "no_ps";
        addEntry(id, Translator.russianCode, "Недостаточно очков умений", Translator.englishCode, "NOT ENOUGH SKILL POINTS");
        id = "drama_helmet";
        addEntry(id, Translator.russianCode, "ДОРАМА", Translator.englishCode, "D\u041eRAMA");
        id = "princess_ring";
        addEntry(id, Translator.russianCode, "Принцесска", Translator.englishCode, "Princess ring");
        id = "unknown_amulet";
        addEntry(id, Translator.russianCode, "ЧТО ТО", Translator.englishCode, "UNKNOWN");
        id = "nasty_boss0";
        addEntry(id, Translator.russianCode, "Большой Язычок", Translator.englishCode, "Big Tongue");
        id = "nasty_boss1";
        addEntry(id, Translator.russianCode, "Шаловливая Голова", Translator.englishCode, "Impish Head");
        id = "nasty_boss2";
        addEntry(id, Translator.russianCode, "Ягодка", Translator.englishCode, "Berry");
        id = "nasty_boss3";
        addEntry(id, Translator.russianCode, "Макаронина", Translator.englishCode, "Pasta");
        id = "empty";
        addEntry(id, Translator.russianCode, "Пусто", Translator.englishCode, "Empty");
        id = "select_skill";
        addEntry(id, Translator.russianCode, "Выберите скилл", Translator.englishCode, "Select skill");
        id = "army_helmet";
        addEntry(id, Translator.russianCode, "Командо", Translator.englishCode, "Army helmet");
        id = "sell";
        addEntry(id, Translator.russianCode, "Продать", Translator.englishCode, "SELL");
        id = "magnum";
        addEntry(id, Translator.russianCode, "Магнум", Translator.englishCode, "Revolver");
        id = "ps_reload";
        addEntry(id, Translator.russianCode, "Время перезарядки", Translator.englishCode, "RELOAD TIME");
        id = "trolo_boss0";
        addEntry(id, Translator.russianCode, "Лолирующая Голова", Translator.englishCode, "From Head to Lol");
        id = "trolo_boss1";
        addEntry(id, Translator.russianCode, "Пони", Translator.englishCode, "Pony");
        id = "darkforest_boss1";
        addEntry(id, Translator.russianCode, "Бугагашеньки", Translator.englishCode, "Bugaga");
        id = "trolo_boss3";
        addEntry(id, Translator.russianCode, "Грибище >:o", Translator.englishCode, "Mushroom?");
        id = "map";
        addEntry(id, Translator.russianCode, "Карта", Translator.englishCode, "Map");
        id = "ps_mp_regen";
        addEntry(id, Translator.russianCode, "Реген маны", Translator.englishCode, "MP REGEN");
        id = "sox_boots";
        addEntry(id, Translator.russianCode, "Носки", Translator.englishCode, "Sox");
        id = "baloon";
        addEntry(id, Translator.russianCode, "ШАРИК", Translator.englishCode, "BALOON");
        id = "kryogun";
        addEntry(id, Translator.russianCode, "Морозильник", Translator.englishCode, "Kryo Gun");
        // Some ids, such as max, level, ok and grade, carry identical text for both codes. They
        // are still stored as two-key maps, so a lookup by either locale code finds them like any
        // other entry.
        id = "max";
        addEntry(id, Translator.russianCode, "MAX", Translator.englishCode, "MAX");
        id = "world_rank";
        addEntry(id, Translator.russianCode, "Мировой Рейтинг", Translator.englishCode, "World Rank");
        id = "jinx_amulet";
        addEntry(id, Translator.russianCode, "Синий глаз", Translator.englishCode, "Jinx amulet");
        id = "ps_critical_dmg";
        addEntry(id, Translator.russianCode, "Крит урон", Translator.englishCode, "CRITICAL DMG");
        id = "laser_pistol";
        addEntry(id, Translator.russianCode, "Лазерка", Translator.englishCode, "Laser Gun");
        id = "camera_shake";
        addEntry(id, Translator.russianCode, "трясти камеру", Translator.englishCode, "shake camera");
        id = "boss";
        addEntry(id, Translator.russianCode, "БОСС", Translator.englishCode, "BOSS");
        id = "mururu";
        addEntry(id, Translator.russianCode, "Муруру", Translator.englishCode, "Mururu");
        id = "damage";
        addEntry(id, Translator.russianCode, "Урон", Translator.englishCode, "Damage");
        id = "delayer";
        addEntry(id, Translator.russianCode, "Тюлень", Translator.englishCode, "Time Manager");
        id = "grenade_launcher";
        addEntry(id, Translator.russianCode, "Гранатомет", Translator.englishCode, "G-Launcher");
        id = "watches_ring";
        addEntry(id, Translator.russianCode, "ЧАСИКИ", Translator.englishCode, "WATCHES");
        id = "nope";
        addEntry(id, Translator.russianCode, "Неа", Translator.englishCode, "nope");
        id = "rabbit_amulet";
        addEntry(id, Translator.russianCode, "КРОЛИК", Translator.englishCode, "RABBIT");
        id = "sniper_rifle";
        addEntry(id, Translator.russianCode, "Снайперка", Translator.englishCode, "Sniper Rifle");
        id = "green_boss0";
        addEntry(id, Translator.russianCode, "Первый Босс", Translator.englishCode, "First Boss");
        id = "cap_helmet";
        addEntry(id, Translator.russianCode, "Кепка", Translator.englishCode, "Cap");
        id = "eye_ring";
        addEntry(id, Translator.russianCode, "Глаз", Translator.englishCode, "Eye ring");
        id = "mission_closed";
        addEntry(id, Translator.russianCode, "[Выполнено]", Translator.englishCode, "[Closed]");
        id = "flamethrower";
        addEntry(id, Translator.russianCode, "Огнемет", Translator.englishCode, "Spitfire");
        id = "level";
        addEntry(id, Translator.russianCode, "LV", Translator.englishCode, "LV");
        id = "tap_to_unlock";
        addEntry(id, Translator.russianCode, "Купить", Translator.englishCode, "Tap to unlock");
        id = "minigun";
        addEntry(id, Translator.russianCode, "Миниган", Translator.englishCode, "Machine Gun");
        id = "pony_gun";
        addEntry(id, Translator.russianCode, "Пониган", Translator.englishCode, "Pony Gun");
        id = "color_ring";
        addEntry(id, Translator.russianCode, "Камушки", Translator.englishCode, "Color ring");
        id = "lighting_gun";
        addEntry(id, Translator.russianCode, "Молниемет", Translator.englishCode, "Lightning");
        id = "reset";
        addEntry(id, Translator.russianCode, "Сброс", Translator.englishCode, "Reset");
        id = "skull_helmet";
        addEntry(id, Translator.russianCode, "ЧЕРЕПОК", Translator.englishCode, "SKULLY");
        id = "mine_window_desc";
        // {0} and {1} use java.text.MessageFormat positional syntax, not % conversions, so they
        // need MessageFormat-style filling. For example, MessageFormat.format(text, 5, 24) on the
        // English text gives "Mine gives you 5 bitcoins each 24 h". The Russian text spans three
        // lines while the English stays on one.
        addEntry(id, Translator.russianCode, "Шахта добывает\n{0} биткоинов\nкажд {1} ч", Translator.englishCode, "Mine gives you {0} bitcoins each {1} h");
        id = "battle";
        addEntry(id, Translator.russianCode, "Битва", Translator.englishCode, "Battle");
        id = "where_thing";
        addEntry(id, Translator.russianCode, "Чтобы получить предмет, убей босса на карте", Translator.englishCode, "TO EARN THINGS KILL BOSS ON THE MAP");
        id = "spike_amulet";
        addEntry(id, Translator.russianCode, "Шипы", Translator.englishCode, "Spikes");
        id = "simple_helmet";
        addEntry(id, Translator.russianCode, "Простой шлем", Translator.englishCode, "Simple helmet");
        id = "aim";
        addEntry(id, Translator.russianCode, "Прицел", Translator.englishCode, "Aim");
        id = "no";
        addEntry(id, Translator.russianCode, "нет", Translator.englishCode, "no");
        id = "water_pistol";
        addEntry(id, Translator.russianCode, "Водянка", Translator.englishCode, "Water Gun");
        id = "body";
        addEntry(id, Translator.russianCode, "Фигура", Translator.englishCode, "Body");
        id = "mode";
        addEntry(id, Translator.russianCode, "Режим", Translator.englishCode, "Mode");
        id = "samurai_boots";
        addEntry(id, Translator.russianCode, "Гэта", Translator.englishCode, "Samurai boots");
        id = "video_reward_coins";
        addEntry(id, Translator.russianCode, "Вы получили %d монет", Translator.englishCode, "You got %d coins");
        id = "snitch";
        addEntry(id, Translator.russianCode, "ЗОЛОТОЙ ШАР", Translator.englishCode, "GOLD BALL");
        id = "grind_boots";
        addEntry(id, Translator.russianCode, "Гриндара", Translator.englishCode, "Grind boots");
        id = "point_captured";
        addEntry(id, Translator.russianCode, "Точка захвачена!", Translator.englishCode, "The point was captured!");
        id = "leaf_amulet";
        addEntry(id, Translator.russianCode, "ЛИСТИК", Translator.englishCode, "LEAF");
        id = "boats_boots";
        addEntry(id, Translator.russianCode, "ЛОДОЧКИ", Translator.englishCode, "BOATS");
        id = "spinner_amulet";
        addEntry(id, Translator.russianCode, "Спиннер", Translator.englishCode, "Spinner");
        id = "desert_boss0";
        addEntry(id, Translator.russianCode, "Дикий сосунок", Translator.englishCode, "Wild sucker");
        id = PassiveStatIds.shotDelayId;
        addEntry(id, Translator.russianCode, "Время выстрела", Translator.englishCode, "SHOT DELAY");
        id = "desert_boss2";
        addEntry(id, Translator.russianCode, "Типа тролль :)", Translator.englishCode, "Trololo :)");
        id = "desert_boss3";
        addEntry(id, Translator.russianCode, "Зуууб", Translator.englishCode, "Zooob");
        id = "desert_boss4";
        addEntry(id, Translator.russianCode, "Демонический Пчйол", Translator.englishCode, "Demon Bzeee");
        id = "green_boss1";
        addEntry(id, Translator.russianCode, "Милый Босс", Translator.englishCode, "Cute Boss");
        id = "sun_helmet";
        addEntry(id, Translator.russianCode, "СОЛНЦЕ", Translator.englishCode, "SUN");
        id = "wreath_helmet";
        addEntry(id, Translator.russianCode, "Венок", Translator.englishCode, "Wreath");
        id = "desert_boss5";
        addEntry(id, Translator.russianCode, "Древний Дракон", Translator.englishCode, "Ancient Dragon");
        id = "slingshot";
        addEntry(id, Translator.russianCode, "РОГАТКА", Translator.englishCode, "SLINGSHOT");
        id = "bow";
        addEntry(id, Translator.russianCode, "Лук", Translator.englishCode, "Bow");
        id = "awesome_boots";
        addEntry(id, Translator.russianCode, "Модные боты", Translator.englishCode, "Awesome boots");
        id = "sign_out";
        addEntry(id, Translator.russianCode, "Выйти", Translator.englishCode, "Sign Out");
        id = "inv_sent";
        addEntry(id, Translator.russianCode, "Предмет отправлен в инвентарь", Translator.englishCode, "THE ITEM WAS SENT TO INVENTORY");
        id = "dove_helmet";
        addEntry(id, Translator.russianCode, "Голубь", Translator.englishCode, "Dove");
        id = "item_quality";
        addEntry(id, Translator.russianCode, "Класс предмета", Translator.englishCode, "Item quality");
        id = "ancient_helmet";
        addEntry(id, Translator.russianCode, "Древний шлем", Translator.englishCode, "Ancient helmet");
        id = "cloud_save";
        addEntry(id, Translator.russianCode, "Облако Сохр", Translator.englishCode, "Cloud Saves");
        id = "bear_ring";
        addEntry(id, Translator.russianCode, "Медвежье", Translator.englishCode, "Bear bracelet");
        id = "choose_controls";
        // Both texts contain one line break, splitting the prompt into two short lines in each
        // language.
        addEntry(id, Translator.russianCode, "Выберите\nуправление", Translator.englishCode, "Choose\ncontrols");
        id = PassiveStatIds.pistolsDmgId;
        addEntry(id, Translator.russianCode, "Урон от пистолетов", Translator.englishCode, "PISTOLS DMG");
        // This id and "ghost" further down carry the same two texts but are separate keys, so
        // changing one leaves the other as it is.
        id = "ghost_ring";
        addEntry(id, Translator.russianCode, "ПРИЗРАК", Translator.englishCode, "Ghost");
        id = "skill_reset";
        addEntry(id, Translator.russianCode, "Пассивные навыки были сброшены", Translator.englishCode, "Passive skills have been reset");
        id = PassiveStatIds.accuracyId;
        addEntry(id, Translator.russianCode, "Точность", Translator.englishCode, "ACCURACY");
        id = "hour";
        addEntry(id, Translator.russianCode, "Ч", Translator.englishCode, "H");
        id = "autopistol";
        addEntry(id, Translator.russianCode, "Z Gun", Translator.englishCode, "Z Gun");
        id = "ghost";
        addEntry(id, Translator.russianCode, "ПРИЗРАК", Translator.englishCode, "Ghost");
        id = "green_ring";
        addEntry(id, Translator.russianCode, "ЗЕЛЕНЬ", Translator.englishCode, "GREEN");
        id = "lang";
        addEntry(id, Translator.russianCode, "Язык", Translator.englishCode, "Lang");
        id = "loveflask_amulet";
        addEntry(id, Translator.russianCode, "Приворот", Translator.englishCode, "Love Flask");
        id = "lava_amulet";
        addEntry(id, Translator.russianCode, "ЛАВАМУЛЕТ", Translator.englishCode, "LAVAMULET");
        id = "taps_boots";
        addEntry(id, Translator.russianCode, "Тапки", Translator.englishCode, "Taps");
        // Same texts as pan_helmet, under a different id. Each entry is changed independently.
        id = "frying_pan";
        addEntry(id, Translator.russianCode, "Кастрюля", Translator.englishCode, "Pan");
        id = "pause";
        addEntry(id, Translator.russianCode, "Пауза", Translator.englishCode, "Pause");
        id = "schoolers_rage";
        addEntry(id, Translator.russianCode, "ЯРОГАН", Translator.englishCode, "RAGEGUN");
        id = "shuriken";
        addEntry(id, Translator.russianCode, "СЮРИКЕН", Translator.englishCode, "SHURIKEN");
        id = "no_internet";
        addEntry(id, Translator.russianCode, "Интернета нет, это мой тебе ответ", Translator.englishCode, "NO INTERNET, CANT UPDATE TIME");
        id = "coins_added";
        addEntry(id, Translator.russianCode, "монеты добавлены", Translator.englishCode, "coins added");
        id = "get";
        addEntry(id, Translator.russianCode, "забрать", Translator.englishCode, "get");
        id = "gifts";
        addEntry(id, Translator.russianCode, "подарочки", Translator.englishCode, "gifts");
        id = "rewardx2";
        addEntry(id, Translator.russianCode, "МОНЕТЫ X2", Translator.englishCode, "COINS X2");
        id = "buy_lootbox";
        // {0} here is also MessageFormat syntax. If a number is passed, MessageFormat formats it
        // with the default locale's grouping, so 1500 may come out as "1,500".
        addEntry(id, Translator.russianCode, "Купить лутбокс за {0}", Translator.englishCode, "Buy lootbox for {0}");
        id = "buy_lootbox10";
        addEntry(id, Translator.russianCode, "Купить 10 лутбоксов за {0}", Translator.englishCode, "Buy 10 lootboxes for {0}");
        id = "double_coins_msg";
        // The \n splits the message in both locales. The Russian keeps a space after the break, so
        // its second line begins with a space, while the English second line does not.
        addEntry(id, Translator.russianCode, "Отлично :) \n В два раза больше монеток!", Translator.englishCode, "Good :) \nYour coins are doubled!");
        id = "site_dialog";
        addEntry(id, Translator.russianCode, "Перейти на сайт с нашими играми?", Translator.englishCode, "do you like our game? please rate us");
        id = "grade";
        addEntry(id, Translator.russianCode, "grade", Translator.englishCode, "grade");
        id = "max_coins";
        // One {0} slot in each locale, holding the coin limit. The same argument works whichever
        // language is active.
        addEntry(id, Translator.russianCode, "Максимальное количество денег {0}", Translator.englishCode, "Max coins is {0}");
        id = "hash_added";
        addEntry(id, Translator.russianCode, "хэши добавлены", Translator.englishCode, "hashes added");
        id = "no_video_try_later";
        addEntry(id, Translator.russianCode, "Нет видео! Попробуйте позже :)", Translator.englishCode, "No video! Try later :)");
        id = "ok";
        addEntry(id, Translator.russianCode, "OK", Translator.englishCode, "OK");
        id = "watch";
        addEntry(id, Translator.russianCode, "Смотреть", Translator.englishCode, "WATCH");
        id = "elite_chests";
        addEntry(id, Translator.russianCode, "Элитные Сундуки", Translator.englishCode, "Elite Chests");
        id = "open_chest1";
        addEntry(id, Translator.russianCode, "Открыть 1 сундук", Translator.englishCode, "Open 1 chest");
        id = "open_chest10";
        addEntry(id, Translator.russianCode, "Открыть 10 сундуков", Translator.englishCode, "Open 10 chests");
        id = "open_videochest1";
        addEntry(id, Translator.russianCode, "Смотри видео получи сундук", Translator.englishCode, "Watch video get a chest");
        id = "views";
        addEntry(id, Translator.russianCode, "Просмотры:", Translator.englishCode, "Views:");
        id = "open_elite_chest";
        addEntry(id, Translator.russianCode, "Открыть\nЭлитный", Translator.englishCode, "Open\nElite Chest");
        id = "open_common_chest";
        addEntry(id, Translator.russianCode, "Открыть\nОбычный", Translator.englishCode, "Open\nCommon Chest");
        id = "time_booster_name";
        addEntry(id, Translator.russianCode, "Ускорить время", Translator.englishCode, "accelerate time");
        // The booster texts come as name and description pairs for time, coins and experience.
        // Each description has one {0} multiplier in both locales. For example, filling 2 into the
        // coin description gives "2 times more mission coins".
        id = "time_booster_desc";
        addEntry(id, Translator.russianCode, "Ускоряет время в {0} раза.", Translator.englishCode, "Accelerates time {0} times.");
        id = "coin_booster_name";
        addEntry(id, Translator.russianCode, "Много монет", Translator.englishCode, "More Coins");
        id = "coin_booster_desc";
        addEntry(id, Translator.russianCode, "В {0} раза больше денег на миссии.", Translator.englishCode, "{0} times more mission coins");
        id = "exp_booster_name";
        addEntry(id, Translator.russianCode, "Много опыта", Translator.englishCode, "More Experience");
        id = "exp_booster_desc";
        addEntry(id, Translator.russianCode, "В {0} раза больше опыта на миссии.", Translator.englishCode, "{0} times more mission experience.");
        id = "boosters";
        addEntry(id, Translator.russianCode, "Бустеры", Translator.englishCode, "Boosters");
        id = "boosters_window_desc";
        // Each locale has one {0} for the minute count and one line break, so this text always
        // shows on two lines.
        addEntry(id, Translator.russianCode, "Бустер активируется после просмотра видео.\nВремя действия бустера {0} минут.", Translator.englishCode, "Booster is activated after watching the video.\nThe duration of the booster is {0} minutes.");
        id = "working_time";
        addEntry(id, Translator.russianCode, "Время работы:\n{0}", Translator.englishCode, "Work time:\n{0}");
        // The same id with the same two texts is added twice in a row. The second call replaces
        // the first inner map with an equal one, so lookups see no difference, and removing either
        // call still leaves the entry in place.
        id = "disabled";
        addEntry(id, Translator.russianCode, "Выключено", Translator.englishCode, "Disabled");
        id = "disabled";
        addEntry(id, Translator.russianCode, "Выключено", Translator.englishCode, "Disabled");
        id = "offline_mine_reward_msg";
        // The argument order is coins, then hashes, in both locales. For example, (120, 3) gives
        // "Received 120 coins and 3 hashes".
        addEntry(id, Translator.russianCode, "Получено {0} монет и {1} хэшей", Translator.englishCode, "Received {0} coins and {1} hashes");
        id = "watch_video_double_coins";
        // One {0} multiplier appears in each locale. With 2 the English reads "Watch the video -
        // get 2 times more coins".
        addEntry(id, Translator.russianCode, "Смотри видео - получи в {0} раза больше монет", Translator.englishCode, "Watch the video - get {0} times more coins");
        id = "restore_purchase";
        addEntry(id, Translator.russianCode, "Восстан. покупки", Translator.englishCode, "Restore purchases");

        // The bundle is published only after every entry has been added. The map holds a reference
        // to the same object, so a later addEntry on this instance still changes the bundle
        // already stored in bundles, until another load() replaces table with a new object.
        bundles.put(table.getName(), table);
    }
}

/*
 * Holds the single live game state and moves it to and from a Json string. loadFromString builds a
 * state (an empty string gives a new one), fills in a missing hero, makes it the instance, and
 * then binds the map listener, offline mining, missions and the static volume listeners to it;
 * serialize and save go the other way, letting the mission manager save first. write and read
 * carry every saved field under matching keys, while the transient helpers are rebuilt by field
 * initializers each time a Game is constructed. Listener lists are static, so they stay attached
 * across loads and resets.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.gift.GiftInventory;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.l.map.BonusPoint;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.l.offlinemining.OfflineMiningManager;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.missions2.MissionManager;
import com.wellarex.onegunhero.setup.ImageStats;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.storage.TypedStore;
import com.wellarex.onegunhero.ui.inventory.Inventory;
import com.wellarex.onegunhero.ui.inventory.ItemData;

/**
 * The player's whole saved state: hero, backpack, map, mine, gifts, coins, progress and settings.
 * One instance at a time; it is saved as one string through OneGunHeroGame's Json, with the class
 * tags registered there.
 */
public class Game implements Json.Serializable {

    // move schemes
    public static final int HANDLING_DOUBLETAP = 1;
    public static final int HANDLING_FLOAT = 2;
    public static final int HANDLING_MY = 3;
    // aim schemes
    public static final int HANDLING_CIRCLE = 4;
    public static final int HANDLING_TOUCH = 5;

    // rate dialog answers; the state is 0 until the player answers
    public static final int RATE_LATER = 1;
    public static final int RATE_DONE = 2;

    static String RACE_ID = "human";
    static String CLASS_ID = "gunner";

    /**
     * The live state; null until loadFromString first runs, so getInstance, serialize and save
     * need a load before use.
     */
    private static Game instance;

    public GiftInventory giftInventory = new GiftInventory();

    /**
     * Has no initializer on purpose: read leaves it null when the save has no hero key, and
     * loadFromString then creates one.
     */
    private Hero hero;
    private Inventory inventory = new Inventory();
    private MapModel mapModel = new MapModel();
    private Miner miner = new Miner();
    private TypedStore storage = new TypedStore();
    private Array<ImageStats> imageStats = new Array<>();

    private long coins = 0;
    // Monster stats scale with the wave number, so the first wave is 1.
    private long progress = 1;
    private String currentPoint = "";
    private boolean pendingCapture = false;
    /**
     * Stays -1 until a time is stored; Clock.pause writes the device time here.
     */
    private long lastOnlineTime = -1;
    private int rateState = 0;
    private String language = Translator.englishCode;
    private int unlockedRows = 8;
    private boolean introShown = false;

    /**
     * A new game moves with double tap and aims with the circle; saveControls always changes both
     * together.
     */
    private int moveType = HANDLING_DOUBLETAP;
    private int aimType = HANDLING_CIRCLE;
    private boolean toggleOn = true;
    private float musicVolume = 1f;
    private float soundVolume = 1f;
    private int vibrationDuration = 50;
    private float aimDistance = 150f;
    private boolean cameraShakeEnabled = true;
    private boolean bloodEnabled = true;
    private boolean notificationsEnabled = true;
    private boolean delayerEnabled = true;

    /**
     * These helpers are never written by write; the initializers create them for every constructed
     * Game, including the one Json builds during a load.
     */
    private transient MissionManager missionManager = new MissionManager();
    private transient OfflineMiningManager offlineMiningManager = new OfflineMiningManager();
    /**
     * The clock and store hold this particular instance, so after a load they act on the new state
     * only because a new Game, with new helpers, was built.
     */
    private transient Clock clock = new Clock(this);
    private transient Store store = new Store(this);
    // Listeners belong to the running program, so they stay when another state is loaded.
    private static Array<VolumeListener> volumeListeners = new Array<>();
    private static Array<Listener> listeners = new Array<>();

    public static Game getInstance() {
        return instance;
    }

    /**
     * Works on the instance, not on the Game it is called through. missionManager.save runs on
     * every call, including each hasPendingSave check.
     */
    public static String serialize() {
        instance.missionManager.save();
        return OneGunHeroGame.instance.getJson().toJson(instance);
    }

    /**
     * An empty string starts a new game.
     */
    public static void loadFromString(String data) {
        // Json constructs the Game before read runs, so every field starts at its initializer
        // value and read only overwrites the keys present.
        Game game = data.isEmpty() ? new Game() : OneGunHeroGame.instance.getJson().fromJson(Game.class, data);
        // read has no fallback for hero, so a save without one gets a fresh human gunner here.
        if (game.hero == null) {
            game.hero = new Hero(RACE_ID, CLASS_ID);
        }
        if (data.isEmpty()) {
            // The walkthrough starts at home, so a new game has a weapon there to equip: the
            // shop's first, at the plainest grade.
            game.inventory.getSlots().add(new ItemData(ThingGenerator.generateQuality("water_pistol", "B")));
        }
        // The instance is switched before the wiring below, so anything those calls reach through
        // getInstance already sees the new state.
        instance = game;
        // Set on every load because each built state has its own map model object.
        game.mapModel.setListener(new MapModel.MapListener() {
            @Override
            public void onRefresh() {
                // The stats of the captured bonus points count for the hero.
                game.hero.getStats().addModifierGroups(game.mapModel.getBonusMap());
            }

            @Override
            public void onBonusChanged(BonusPoint point) {
                // A change to one point reapplies the whole bonus map, not just that point.
                onRefresh();
            }
        });
        // Offline mining and missions are bound only once the hero exists and the instance is
        // switched.
        game.offlineMiningManager.setGame(game);
        game.missionManager.load(game);
        // Listeners outlive the state they were added under, so each one hears the loaded state's
        // music and effect volumes; without this they would keep the previous levels.
        for (VolumeListener listener : volumeListeners) {
            game.notifyVolumes(listener);
        }
    }

    /**
     * The bytes are decoded with the platform charset, as OneGunHeroGame.getSaveBytes encodes them.
     */
    public static void loadFromBytes(byte[] bytes) {
        loadFromString(new String(bytes));
    }

    public static void resetSave() {
        // Replaces the live state with a new game while keeping all listeners; nothing reaches
        // GamePrefs until save runs.
        loadFromString("");
    }

    public void save() {
        // Writes the live instance, through serialize, whichever Game this is called on.
        GamePrefs.getInstance().saveData(serialize());
    }

    /**
     * True while the state differs from the stored save.
     */
    public boolean hasPendingSave() {
        // Builds the full Json string on each call and compares it with the stored one, so any
        // field change, even a setting, counts as pending.
        return !serialize().equals(GamePrefs.getInstance().loadData());
    }

    // models

    public Hero getHero() {
        return hero;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public MapModel getMapModel() {
        return mapModel;
    }

    public Miner getMiner() {
        return miner;
    }

    public MissionManager getMissionManager() {
        return missionManager;
    }

    public OfflineMiningManager getOfflineMiningManager() {
        return offlineMiningManager;
    }

    public Clock getClock() {
        return clock;
    }

    public Store getStore() {
        return store;
    }

    public TypedStore getStorage() {
        return storage;
    }

    // coins

    public long getCoins() {
        return coins;
    }

    /**
     * The balance never passes Balance.MAX_COINS.
     */
    public void addCoins(long amount) {
        // For example, with a balance of MAX_COINS - 5, adding 10 leaves exactly MAX_COINS. A
        // negative amount lowers the balance with no floor at zero.
        coins = Math.min(coins + amount, Balance.MAX_COINS);
    }

    public boolean hasCoins(long amount) {
        return coins >= amount;
    }

    /**
     * Spends the amount if the balance covers it. Otherwise nothing is spent and the listeners are
     * told, so the coin shop can be offered.
     */
    public boolean trySpendCoins(long amount) {
        // Example: with 30 coins, spending 50 returns false, leaves 30 and calls onChanged on
        // every listener; spending 30 returns true and leaves 0 without notifying anyone.
        if (!hasCoins(amount)) {
            for (Listener listener : listeners) {
                listener.onChanged();
            }
            return false;
        }
        coins -= amount;
        return true;
    }

    // progress

    /**
     * The wave that the next normal battle starts at.
     */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void advanceProgress() {
        progress++;
    }

    /**
     * A map point whose battle was won: it is captured, and the map shows that when it next opens.
     */
    public void setCurrentPoint(String pointId) {
        // Unlike setSelectedPoint, this also marks the point captured on the map and raises
        // pendingCapture, which stays true until setPendingCapture(false) clears it.
        currentPoint = pointId;
        mapModel.setPointState(pointId, true);
        pendingCapture = true;
    }

    public void setSelectedPoint(String pointId) {
        // Only records the point; nothing is captured and pendingCapture is left as it is.
        currentPoint = pointId;
    }

    public String getPendingPointName() {
        // Whichever of setCurrentPoint or setSelectedPoint ran last decides this value; a new game
        // has an empty string.
        return currentPoint;
    }

    public boolean isPendingCapture() {
        return pendingCapture;
    }

    public void setPendingCapture(boolean pendingCapture) {
        this.pendingCapture = pendingCapture;
    }

    public long getLastOnlineTime() {
        return lastOnlineTime;
    }

    public void setLastOnlineTime(long lastOnlineTime) {
        this.lastOnlineTime = lastOnlineTime;
    }

    public int getRateState() {
        return rateState;
    }

    public void setRateState(int rateState) {
        this.rateState = rateState;
    }

    public int getUnlockedRows() {
        return unlockedRows;
    }

    public void setUnlockedRows(int unlockedRows) {
        this.unlockedRows = unlockedRows;
    }

    /**
     * The hero owns a single weapon, equipped or in the backpack.
     */
    public boolean isOneWeaponMode() {
        // Equipped and carried weapons are counted together, so owning no weapon at all also
        // returns true.
        return hero.getEquipment().countWeapons() + inventory.countWeapons() <= 1;
    }

    public boolean shouldShowIntro() {
        return !introShown;
    }

    public void markIntroShown() {
        introShown = true;
    }

    // settings

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getMoveType() {
        return moveType;
    }

    public int getAimType() {
        return aimType;
    }

    public void saveControls(int moveType, int aimType) {
        this.moveType = moveType;
        this.aimType = aimType;
    }

    public boolean isToggleOn() {
        return toggleOn;
    }

    public void setToggleOn(boolean toggleOn) {
        this.toggleOn = toggleOn;
    }

    /**
     * The joystick layout the player set up, one entry per joystick; empty until then.
     */
    public Array<ImageStats> getImageStats() {
        return imageStats;
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
        // Every registered listener hears the new music level at once; the value lives only in
        // memory until save runs.
        for (VolumeListener listener : volumeListeners) {
            listener.onMaxVolumeChanged(musicVolume);
        }
    }

    public float getSoundVolume() {
        return soundVolume;
    }

    public void setSoundVolume(float soundVolume) {
        // Same as the music setter, but through onEffectVolumeChanged.
        this.soundVolume = soundVolume;
        for (VolumeListener listener : volumeListeners) {
            listener.onEffectVolumeChanged(soundVolume);
        }
    }

    /**
     * Milliseconds the phone vibrates when the hero is hit.
     */
    public int getVibrationDuration() {
        return vibrationDuration;
    }

    public void setVibrationDuration(int vibrationDuration) {
        this.vibrationDuration = vibrationDuration;
    }

    public float getAimDistance() {
        return aimDistance;
    }

    public void setAimDistance(float aimDistance) {
        this.aimDistance = aimDistance;
    }

    public boolean isCameraShakeEnabled() {
        return cameraShakeEnabled;
    }

    public void setCameraShakeEnabled(boolean cameraShakeEnabled) {
        this.cameraShakeEnabled = cameraShakeEnabled;
    }

    public boolean isBloodEnabled() {
        return bloodEnabled;
    }

    public void setBloodEnabled(boolean bloodEnabled) {
        this.bloodEnabled = bloodEnabled;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public boolean isDelayerEnabled() {
        return delayerEnabled;
    }

    public void setDelayerEnabled(boolean delayerEnabled) {
        this.delayerEnabled = delayerEnabled;
    }

    // listeners

    /**
     * A new listener gets the current volumes at once, and again whenever another state is loaded.
     */
    public void addVolumeListener(VolumeListener listener) {
        volumeListeners.add(listener);
        notifyVolumes(listener);
    }

    private void notifyVolumes(VolumeListener listener) {
        // Music goes out first, then effects, the same order a load uses.
        listener.onMaxVolumeChanged(musicVolume);
        listener.onEffectVolumeChanged(soundVolume);
    }

    public void removeVolumeListener(VolumeListener listener) {
        // Matches by identity, so an equal but different listener object is not removed.
        volumeListeners.removeValue(listener, true);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // Also matches by identity.
        listeners.removeValue(listener, true);
    }

    public interface VolumeListener {
        void onMaxVolumeChanged(float volume);

        void onEffectVolumeChanged(float volume);
    }

    public interface Listener {
        void onChanged();
    }

    // saving

    @Override
    public void write(Json json) {
        // Each key here must match the name read looks for; a renamed key loads as missing and
        // falls back to the new-game value. The transient helpers are left out.
        json.writeValue("hero", hero);
        json.writeValue("inventory", inventory);
        json.writeValue("map", mapModel);
        json.writeValue("miner", miner);
        json.writeValue("gifts", giftInventory);
        json.writeValue("storage", storage);
        // The element type is given so entries that are exactly ImageStats need no class tag of
        // their own.
        json.writeValue("imageStats", imageStats, Array.class, ImageStats.class);
        json.writeValue("coins", coins);
        json.writeValue("progress", progress);
        json.writeValue("currentPoint", currentPoint);
        json.writeValue("pendingCapture", pendingCapture);
        json.writeValue("lastOnlineTime", lastOnlineTime);
        json.writeValue("rateState", rateState);
        json.writeValue("language", language);
        json.writeValue("unlockedRows", unlockedRows);
        json.writeValue("introShown", introShown);
        json.writeValue("moveType", moveType);
        json.writeValue("aimType", aimType);
        json.writeValue("toggleOn", toggleOn);
        json.writeValue("musicVolume", musicVolume);
        json.writeValue("soundVolume", soundVolume);
        json.writeValue("vibrationDuration", vibrationDuration);
        json.writeValue("aimDistance", aimDistance);
        json.writeValue("cameraShakeEnabled", cameraShakeEnabled);
        json.writeValue("bloodEnabled", bloodEnabled);
        json.writeValue("notificationsEnabled", notificationsEnabled);
        json.writeValue("delayerEnabled", delayerEnabled);
    }

    /**
     * Each key is optional: a missing one keeps the new-game value.
     */
    @Override
    public void read(Json json, JsonValue data) {
        // The only read without a fallback: a missing hero key yields null, which loadFromString
        // replaces.
        hero = json.readValue("hero", Hero.class, data);
        inventory = json.readValue("inventory", Inventory.class, inventory, data);
        mapModel = json.readValue("map", MapModel.class, mapModel, data);
        miner = json.readValue("miner", Miner.class, miner, data);
        giftInventory = json.readValue("gifts", GiftInventory.class, giftInventory, data);
        storage = json.readValue("storage", TypedStore.class, storage, data);
        // Needs the same element type as write so the array comes back holding ImageStats entries.
        imageStats = json.readValue("imageStats", Array.class, ImageStats.class, imageStats, data);
        coins = data.getLong("coins", coins);
        progress = data.getLong("progress", progress);
        currentPoint = data.getString("currentPoint", currentPoint);
        pendingCapture = data.getBoolean("pendingCapture", pendingCapture);
        lastOnlineTime = data.getLong("lastOnlineTime", lastOnlineTime);
        rateState = data.getInt("rateState", rateState);
        language = data.getString("language", language);
        unlockedRows = data.getInt("unlockedRows", unlockedRows);
        introShown = data.getBoolean("introShown", introShown);
        moveType = data.getInt("moveType", moveType);
        aimType = data.getInt("aimType", aimType);
        toggleOn = data.getBoolean("toggleOn", toggleOn);
        musicVolume = data.getFloat("musicVolume", musicVolume);
        soundVolume = data.getFloat("soundVolume", soundVolume);
        vibrationDuration = data.getInt("vibrationDuration", vibrationDuration);
        aimDistance = data.getFloat("aimDistance", aimDistance);
        cameraShakeEnabled = data.getBoolean("cameraShakeEnabled", cameraShakeEnabled);
        bloodEnabled = data.getBoolean("bloodEnabled", bloodEnabled);
        notificationsEnabled = data.getBoolean("notificationsEnabled", notificationsEnabled);
        delayerEnabled = data.getBoolean("delayerEnabled", delayerEnabled);
    }
}

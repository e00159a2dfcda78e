/*
 * Holds the one shared configuration for the current battle: its kind, monster and boss ids,
 * quality and drop chances, extra loot ids, map point, tmx path and wave number, which also seeds
 * powerRandom. The setFrom methods and the two setup classes reset it and then fill it, since the
 * add methods only accumulate. A battle loaded through applyMapPoint is marked finished, and
 * finishBattle and finishWave branch on that flag to record map progress rather than advance the
 * endless wave count.
 */
package com.wellarex.onegunhero.dungeon;

import com.analytics.Analytics;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.l.map.MapPoint;

import java.util.Random;

public enum DungeonData {
    INS;

    /**
     * 0 normal, 1 elite, 2 boss, as set by the resetFor methods and read by the is methods.
     */
    public int type;
    public MapPoint mapPoint;


    public int waveNumber = 0;
    public int bossCount = 0;

    public Array<String> monsterIds = new Array<>();
    public Array<String> bossIds = new Array<>();
    public ObjectMap<String, Float> qualityChances = new ObjectMap<>();
    public ObjectMap<String, Float> dropChances = new ObjectMap<>();
    public Array<String> extraIds = new Array<>();

    public String pointId = "green_boss0";
    public String tmxPath = "";
    /**
     * True only for data loaded from a map point via applyMapPoint; reset clears it.
     */
    private boolean finished = false;
    public String colorName = "green";
    /**
     * Seeded with the wave number so a given wave replays the same sequence; setWaveNumber and
     * prepareWave reseed it.
     */
    public Random powerRandom = new Random(waveNumber);

    public String getLevelName() {
        return mapPoint != null ? mapPoint.getName(): "";
    }

    /**
     * Leaves type, colorName and the powerRandom seed untouched; the resetFor methods set type
     * before calling it.
     */
    public void reset() {
        waveNumber = 0;
        bossCount = 0;
        monsterIds.clear();
        bossIds.clear();
        qualityChances.clear();
        dropChances.clear();
        extraIds.clear();
        pointId = "";
        tmxPath = "";
        finished = false;
        mapPoint = null;
    }

    public void resetForNormal() {
        type = 0;
        reset();

    }

    public void resetForElite() {
        type = 1;
        reset();
    }

    public void resetForBoss() {
        type = 2;
        reset();
    }

    public void setWaveNumber(int waveNumber) {
        this.waveNumber = waveNumber;
        powerRandom.setSeed(waveNumber);
    }

    public void setBossCount(int bossCount) {
        this.bossCount = bossCount;
    }

    public void addMonsterIds(Array<String> monsterIds) {
        this.monsterIds.addAll(monsterIds);
    }

    public void addBossIds(Array<String> bossIds) {
        this.bossIds.addAll(bossIds);
    }

    /**
     * putAll replaces values for keys already present, so later calls win.
     */
    public void addQualityChances(ObjectMap<String, Float> qualityChances) {
        this.qualityChances.putAll(qualityChances);
    }

    public void addDropChances(ObjectMap<String, Float> dropChances) {
        this.dropChances.putAll(dropChances);
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
        this.colorName = BiomeMatcher.matchPrefix(pointId);
    }

    public void setTmxPath(String tmxPath) {
        // An empty path keeps the previous value.
        if (!tmxPath.isEmpty()) {
            this.tmxPath = tmxPath;
        }
    }

    public void addExtraIds(Array<String> extraIds) {
        this.extraIds.addAll(extraIds);
    }

    private void applyMapPoint(MapPoint level) {
        mapPoint = level;
        addMonsterIds(level.getMonsterIds());
        addBossIds(level.getBossIds());
        addQualityChances(level.getQualityChances());
        addDropChances(level.getDropChances());
        setPointId(level.getId());
        setTmxPath(level.getTmxPath());
        setWaveNumber(level.getOrder());
        LootTable.fillLoot(this);
        finished = true;
    }

    public void setFromMapPoint(MapPoint level) {
        resetForNormal();
        applyMapPoint(level);
    }

    public void setFromBossPoint(BossPoint level) {
        resetForElite();
        applyMapPoint(level);
        // Boss point rates and chances are added after the map point's own, replacing them on
        // shared keys.
        this.addQualityChances(level.getRates());
        this.addDropChances(level.getChances());
    }

    public void setupDungeon() {
        DungeonSetup.setup("green_boss0", this);
    }

    public void setupSimpleDungeon() {
        SimpleDungeonSetup.setup("green_boss0", this);
    }

    public boolean isNormal() {
        return type == 0;
    }

    public boolean isElite() {
        return type == 1;
    }

    public boolean isBoss() {
        return type == 2;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isNormalUnfinished() {
        return isNormal() && !isFinished();
    }

    private void reseedRandom() {
        powerRandom.setSeed(waveNumber);
    }

    public void prepareWave() {
        // A boss battle is rebuilt by SimpleDungeonSetup, which sets wave 1, so every boss wave
        // starts from seed 1.
        if (isBoss()) setupSimpleDungeon();
        reseedRandom();
    }

    public void finishBattle(boolean won) {
        if (won) finishWave();
        else if (isFinished()) {
            GameFacade.showMessage("map_point_defeat", Analytics.create().put("id", pointId));
        }

        // Runs after finishWave, so the tip gets the already advanced progress.
        if (isNormalUnfinished() && won) GameFacade.showTip((int) Game.getInstance().getProgress(), "YOUR_BATTLE_LEADERBOARD_ID");
    }

    public void finishWave() {
        final Game game = Game.getInstance();
        if (isFinished()) {
            game.setCurrentPoint(pointId);
            // Progress only rises: at progress 3 an order-5 point sets 5, at progress 7 it stays
            // 7.
            if (game.getProgress() < waveNumber) game.setProgress(waveNumber);
            GameFacade.showMessage("map_point_victory", Analytics.create().put("id", pointId));
        } else {
            game.advanceProgress();
            GameFacade.showMessage("battle_wave_change", Analytics.create().put("val", game.getProgress()));
        }
    }

    public boolean isWaveFirstInCycle() {
        // True for waves 0, 5, 10 and so on.
        return waveNumber % 5 == 0;
    }

    public int getWaveLevel() {
        return mapPoint != null ? mapPoint.getWaveLevel() : Balance.DEFAULT_WAVE_LEVEL;
    }

    @Override
    public String toString() {
        return "DungeonData{" +
                "waveNumber=" + waveNumber +
                ", monsterIds=" + monsterIds +
                ", bossIds=" + bossIds +
                ", qualityChances=" + qualityChances +
                ", dropChances=" + dropChances +
                ", type=" + type +
                ", pointId='" + pointId + '\'' +
                ", tmxPath='" + tmxPath + '\'' +
                ", powerRandom=" + powerRandom +
                '}';
    }
}

/*
 * Holds one mission's progress, state and chosen reward type, and hands its target and reward
 * amounts to the calculators it is given. addProgress moves an ACTIVE mission to READY once
 * progress reaches the target. setState is the only other way the state changes, and setting
 * ACTIVE clears progress. load and save keep the three values in a TypedStore under keys prefixed
 * by the mission id.
 */
package com.wellarex.onegunhero.missions2;

import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.storage.TypedStore;

/**
 * Mission must:
 * - change their state when the progress is enough
 * - stay in Ready state until the indicator is pressed
 * - data, load, save
 *
 */
public class Mission {

    private MissionData data;

    private MissionCalculators.FinishCalculator finishCalculator;
    private MissionCalculators.RewardCalculator rewardCalculator;

    private float progress = 0;
    private int state = MissionState.ACTIVE;
    private int rewardType = 0;

    public Mission(MissionData data, MissionCalculators.FinishCalculator finishCalculator, MissionCalculators.RewardCalculator rewardCalculator) {
        this.data = data;
        this.finishCalculator = finishCalculator;
        this.rewardCalculator = rewardCalculator;
    }

    public void load(TypedStore storage) {
        // Missing keys fall back to fresh values: zero progress, ACTIVE and reward type 0.
        progress = storage.getFloat(valueKey(), 0);
        state = storage.getInt(stateKey(), MissionState.ACTIVE);
        rewardType = storage.getInt(rewardKey(), 0);
    }

    public void save(TypedStore storage) {
        storage.putFloat(valueKey(), progress);
        storage.putInt(stateKey(), state);
        storage.putInt(rewardKey(), rewardType);
    }

    public long getTarget() {
        return finishCalculator.finishTarget(this);
    }

    public long getBitcoinReward() {
        return rewardCalculator.bitcoinReward(this);
    }

    public long getCrystalReward() {
        return rewardCalculator.crystalReward(this);
    }

    public long getXpReward() {
        return rewardCalculator.xpReward(this);
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public float getProgress() {
        return progress;
    }

    public void addProgress(float increment) {
        progress += increment;
        completeIfDone();
    }

    private void completeIfDone() {
        // Only an ACTIVE mission turns READY, so progress added to a READY or DONE mission never
        // changes its state. The target is recomputed on each call, so it can move as the hero
        // levels.
        if (progress >= getTarget() && state == MissionState.ACTIVE) {
            state = MissionState.READY;
        }
    }

    public int getState() {
        return state;
    }

    public int getPercent() {
        // Float division, then truncation: progress 7 against a target of 20 gives 35.
        return (int) (progress / getTarget() * 100);
    }

    public String getId() {
        return data.getId();
    }

    public String getTargetText() {
        // The translated text for the id is used as a format string that receives the target as a
        // long.
        return String.format(Translator.translate(getId()), getTarget());
    }

    public float getStartValue() {
        return data.getStartValue();
    }

    public float getMaxValue() {
        return data.getMaxValue();
    }

    public String getProgressText() {
        // Progress is truncated for display, so 12.8 of 20 reads 12/20.
        return (long) getProgress() + "/" + getTarget();
    }

    public void setState(int state) {
        this.state = state;
        if (state == MissionState.ACTIVE) {
            // Restarting a mission clears its progress, so it must be earned again.
            progress = 0;
        }
    }

    private String valueKey() {
        // The key is the id plus a suffix, so game_time becomes game_timevalue.
        return data.id + "value";
    }

    private String stateKey() {
        return data.id + "state";
    }

    private String rewardKey() {
        return data.id + "reward";
    }

    @Override
    public String toString() {
        return "Mission{" +
                "data=" + data +
                ", finishCalculator=" + finishCalculator +
                ", rewardCalculator=" + rewardCalculator +
                ", value=" + progress +
                ", state=" + state +
                ", rewardType=" + rewardType +
                '}';
    }
}

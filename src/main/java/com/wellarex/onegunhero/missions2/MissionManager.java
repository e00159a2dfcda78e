/*
 * Owns one Mission per type in MissionTypes and keeps an ordered list of activeCount active ids
 * drawn from them at random. Gameplay hooks such as onKill or addRunDistance pass progress to the
 * matching mission only while it is active. Each change recounts READY missions and notifies the
 * listener when the count differs. Claiming marks a mission DONE and pays one reward type. A
 * 12-hour reset compares lastResetTime with currentTime, both fetched asynchronously through
 * Clock.
 */
package com.wellarex.onegunhero.missions2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.DarkTime;
import com.wellarex.onegunhero.util.TimeUtils2;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.Clock;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.storage.TypedStore;

import java.util.Comparator;
import java.util.concurrent.TimeUnit;

/**
 * It must:
 * - control missions
 * - manage retrieval of missions
 * - manage the checkbox claim
 * - provide UI level data to controller
 */
public class MissionManager {

    /**
     * Six of the nine listed types are active at a time.
     */
    public static int activeCount = 6;
    public static String currentMissionKey = "current_mission";
    public static String lastResetTimeKey = "mission_last_reset_time";

    /**
     * 12 hours in milliseconds, compared against the times Clock reports.
     */
    private static long resetDuration = TimeUtils2.hourMillis * 12;

    private TypedStore prefs;
    private Hero experience;
    private MissionListener listener;

    private ObjectMap<String, Mission> missionsById = new ObjectMap<>();
    private Array<String> activeIds = new Array<>();
    /**
     * -1 can never be a real count, so the first updateClaimableCount() always notifies.
     */
    private int lastClaimableCount = -1;
    private long lastResetTime = 0;
    /**
     * Both stay 0 until Clock answers. With equal values getTimeRemaining() returns the full 12
     * hours, so no reset is due.
     */
    private long currentTime = 0;

    public void startResetTimer() {
        // Clock answers later through resetTimeListener, which sets lastResetTime; a failure
        // reaches the listener as onNoInternet.
        Clock.requestTime(resetTimeListener);
    }

    public void startTimer() {
        // Refreshes currentTime through timerListener, which also pushes the remaining-time text
        // to the listener.
        Clock.requestTime(timerListener);
    }

    public void init(Game game) {
        // The hero must be stored before any calculator runs, because DefaultCalculator reads
        // experience on every call.
        this.prefs = game.getStorage();
        this.experience = game.getHero();

        // Missions are built only once, so a second call (load calls init) keeps the existing
        // Mission objects.
        if (missionsById.size == 0) {
            for (String typeId : MissionTypes.types) {
                Mission mission = createMission(DataRegistry.get(MissionData.class, typeId));
                missionsById.put(typeId, mission);
            }
        }
    }

    private void pickRandomMissions() {
        // Works on a shuffled copy, so the shared types array keeps its order.
        Array<String> list = new Array<>(MissionTypes.types);
        list.shuffle();

        // Each pass adds the first shuffled id not yet active, so the picks are the first
        // activeCount distinct ids of the shuffle. This relies on types holding at least
        // activeCount entries.
        while (activeIds.size < activeCount) {
            for (String id: list) {
                if (!activeIds.contains(id, false)) {
                    activateMission(id);
                    break;
                }
            }
        }
        updateClaimableCount();
    }

    private void activateMission(String id) {
        Mission mission = missionsById.get(id);
        // The reward type is rolled each time a mission becomes active.
        randomizeRewardType(mission);
        activeIds.add(id);
    }

    public void claimMission(String id) {
        Mission mission = missionsById.get(id);
        // DONE keeps the mission in the active list but out of the claimable count and out of
        // completeIfDone.
        mission.setState(MissionState.DONE);

        notifyMissionClaimed(id);
        notifyReward(mission);
        // Runs after the payout, so listeners see the lower count once the reward is applied.
        updateClaimableCount();

        SoundManager.getInstance().playSound(AssetPaths.MISSION_CLAIM_SOUND);
    }

    private void randomizeRewardType(Mission mission) {
        // MathUtils.random(int, int) is inclusive, so 0, 1 and 2 are all possible, matching the
        // three cases in notifyReward.
        mission.setRewardType(MathUtils.random(0, 2));
    }

    private void notifyReward(Mission mission) {
        long amount = getRewardAmount(mission);
        switch (mission.getRewardType()) {
            case 0: notifyBitcoinReward(amount); break;
            // Type 1 pays the crystal amount but is reported to the listener as hash.
            case 1: notifyHashReward(amount); break;
            case 2: notifyXpReward(amount); break;
        }
    }

    public long getRewardAmount(Mission mission) {
        switch (mission.getRewardType()) {
            case 0: return mission.getBitcoinReward();
            case 1: return mission.getCrystalReward();
            case 2: return mission.getXpReward();
        }
        // Any other reward type pays nothing.
        return 0;
    }

    public void addProgress(String id, float amount) {
        // Progress for inactive missions is dropped, so only the current selection advances.
        if (activeIds.contains(id, false)) {
            Mission mission = missionsById.get(id);
            mission.addProgress(amount);
            updateClaimableCount();
        }
    }

    public void load(Game game) {
        init(game);

        // load mission data
        for (Mission mission: missionsById.values()) {
            // Must follow init, so that every type has a Mission to load into.
            mission.load(prefs);
        }

        // load active missions
        activeIds.clear();
        for (int i = 0; i < activeCount; i++) {
            String key = currentMissionKey + i;
            String id = prefs.getString(key, "");
            // Slots that are empty or hold an id no longer in MissionTypes are skipped, so fewer
            // than activeCount may load.
            if (!id.isEmpty() && MissionTypes.types.contains(id, false)) {
                activeIds.add(id);
            }
        }
        // Random picks happen only when no saved slot was usable; a partial list is kept as it is.
        if (activeIds.size == 0) {
            pickRandomMissions();
        }

        // load the previous reset
        // start for the first time, if no data
        lastResetTime = prefs.getLong(lastResetTimeKey, -1);
        if (lastResetTime == -1) {
            startResetTimer();
        }
    }

    public void save() {
        for (Mission mission: missionsById.values()) {
            mission.save(prefs);
        }

        // Slot i stores the i-th active id, keeping the order produced by sortByProgress.
        for (int i = 0; i < activeCount && i < activeIds.size; i++) {
            String id = activeIds.get(i);
            String key = currentMissionKey + i;
            prefs.putString(key, id);
        }

        prefs.putLong(lastResetTimeKey, lastResetTime);
    }

    public void addGameTime(long amount) {
        addProgress("game_time", amount);
    }

    public void onKill(boolean isBossOrAce, boolean isHeadshot) {
        // A kill counts for boss_kill or monster_kill, never both, and a headshot adds to headshot
        // as well.
        if (isBossOrAce) {
            addProgress("boss_kill", 1);
        } else {
            addProgress("monster_kill", 1);
        }
        if (isHeadshot) {
            addProgress("headshot", 1);
        }
    }

    public void addRunDistance(long amount) {
        addProgress("run_distance", amount);
    }

    public void addFlyTime(float amount) {
        addProgress("fly_time", amount);
    }

    public void onHeroDied() {
        addProgress("hero_die", 1);
    }

    public void onUpgrade() {
        addProgress("upgrade_thing", 1);
    }

    public void onSell() {
        addProgress("sell_thing", 1);
    }

    public Array<Mission> getActiveMissions() {
        Array<Mission> result = new Array<>();
        // A new Array is built on each call in activeIds order; the Mission objects in it are the
        // manager's own.
        for (String id: activeIds) {
            result.add(missionsById.get(id));
        }
        return result;
    }

    private Mission createMission(MissionData data) {
        // One calculator instance serves as both the finish calculator and the reward calculator.
        DefaultCalculator calculator = new DefaultCalculator();
        return new Mission(data, calculator, calculator);
    }

    public int countClaimable() {
        int result = 0;
        for (int i = 0; i < activeIds.size; i++) {
            String id = activeIds.get(i);
            if (missionsById.get(id).getState() == MissionState.READY) {
                result++;
            }
        }
        return result;
    }

    public void updateClaimableCount() {
        int count = countClaimable();
        // Notifies only on change, so progress that creates no new READY mission stays silent.
        if (count != lastClaimableCount) {
            lastClaimableCount = count;
            notifyClaimableChanged(count);
        }
    }

    public void resetAll() {
        // Every mission, active or not, returns to ACTIVE with zero progress before a new set is
        // drawn; the reset time is then requested again.
        for (Mission mission: missionsById.values()) {
            mission.setState(MissionState.ACTIVE);
        }

        activeIds.clear();
        pickRandomMissions();
        startResetTimer();
    }

    private boolean isResetDue() {
        // Due once more than resetDuration has passed between the two Clock times.
        return getTimeRemaining() < 0;
    }

    public boolean resetIfExpired() {
        boolean reset = isResetDue();
        if (reset) {
            resetAll();
        }
        // Each check also requests a fresh current time, so the decision above used the time from
        // the previous request.
        startTimer();
        return reset;
    }

    public void sortByProgress() {
        Array<Mission> list = getActiveMissions();
        // Rewrites activeIds in sorted order, which also changes the slot order that save()
        // writes.
        list.sort(progressComparator);
        activeIds.clear();
        for (int i = 0; i < list.size; i++) {
            Mission mission = list.get(i);
            activeIds.add(mission.getId());
        }
    }

    //
    // reset timer
    //

    // time remaining in the real time millis
    private long getTimeRemaining() {
        long difference = currentTime - lastResetTime;
        // Negative once the period has elapsed; 13 hours after the reset it is minus 1 hour.
        return resetDuration - difference;
    }

    // time remaining as text
    private String getTimeRemainingText() {
        return TimeUtils2.formatDuration(getTimeRemaining());
    }

    public DarkTime getRemainingDuration() {
        long remaining = getTimeRemaining();
        // Example: 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes.
        int hours = (int) TimeUnit.MILLISECONDS.toHours(remaining);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(remaining) % TimeUnit.HOURS.toMinutes(1));
        return new DarkTime(hours, minutes);
    }

    //
    // notify listeners
    //

    private void notifyBitcoinReward(long amount) {
        if (listener != null) {
            listener.onBitcoinReward(amount);
        }
    }

    private void notifyHashReward(long amount) {
        if (listener != null) {
            listener.onHashReward(amount);
        }
    }

    private void notifyXpReward(long amount) {
        if (listener != null) {
            listener.onXpReward(amount);
        }
    }

    private void notifyMissionClaimed(String id) {
        if (listener != null) {
            listener.onMissionClaimed(id);
        }
    }

    public void notifyClaimableChanged(int count) {
        if (listener != null) {
            listener.onClaimableChanged(count);
        }
    }

    public void notifyTimer() {
        if (listener != null) {
            listener.onResetTimer(getTimeRemainingText(), getTimeRemaining());
        }
    }

    public void notifyNoInternet() {
        if (listener != null) {
            listener.onNoInternet();
        }
    }

    public void setListener(MissionListener listener) {
        this.listener = listener;
        // Pushes the current count straight away, so a new listener starts in sync;
        // lastClaimableCount is left unchanged.
        notifyClaimableChanged(countClaimable());
    }

    public static class MissionListener {
        public void onBitcoinReward(long amount) {}
        public void onHashReward(long amount) {}
        public void onXpReward(long amount) {}
        public void onClaimableChanged(int count) {}
        public void onMissionClaimed(String id) {}
        public void onResetTimer(String timeText, long time) {}
        public void onNoInternet() {}
    }

    /**
     * An inner class, so it reads the manager's experience field at call time. Targets and rewards
     * therefore follow the hero's current level.
     */
    public class DefaultCalculator implements MissionCalculators.FinishCalculator, MissionCalculators.RewardCalculator {
        @Override
        public long finishTarget(Mission mission) {
            float startValue = mission.getStartValue();
            float maxValue = mission.getMaxValue();
            // Integer division of the level: levels 0 to 4 give 1, and 5 to 9 give 2.
            float levelFactor = 1 + experience.getLevel() / 5;
            long value = (long) (startValue * levelFactor / 2);
            // Half of start times levelFactor, clamped to startValue..maxValue. Start 10, max 100
            // at level 12 gives factor 3 and a target of 15. Below level 10 the half never exceeds
            // startValue, so the target is startValue.
            return (long) MathUtils.clamp(value, startValue, maxValue);
        }

        @Override
        public long bitcoinReward(Mission mission) {
            int levelFactor = 1 + experience.getLevel() / 2;
            // Example: level 4 gives factor 3 and 900 coins; the clamp caps the amount at
            // bitcoinMax.
            return MathUtils.clamp((long) (bitcoinMin * levelFactor), (long) bitcoinMin, (long) bitcoinMax);
        }

        @Override
        public long crystalReward(Mission mission) {
            int levelFactor = 1 + experience.getLevel() / 2;
            return MathUtils.clamp((long) (crystalMin * levelFactor), (long) crystalMin, (long) crystalMax);
        }

        @Override
        public long xpReward(Mission mission) {
            int levelFactor = 1 + experience.getLevel() / 2;
            return MathUtils.clamp((long) (xpMin * levelFactor), (long) xpMin, (long) xpMax);
        }
    }

    private static int bitcoinMin = 300;
    private static int bitcoinMax = 25000;
    private static int crystalMin = 1;
    private static int crystalMax = 50;
    private static int xpMin = 30;
    private static int xpMax = 5000;

    private static Comparator<Mission> progressComparator = new Comparator() {
        @Override
        public int compare(Object mission1, Object mission2) {
            // Raw Comparator, so each side is cast to Mission.
            return compareMissions((Mission) mission1, (Mission) mission2);
        }

        public int compareMissions(Mission mission1, Mission mission2) {
            // The state term weighs twice the percent term, so state decides first (READY 0,
            // ACTIVE 1, DONE 2). Within a state, the higher percent comes first.
            return 2 * (int) Math.signum(mission1.getState() - mission2.getState())
                    + (int) Math.signum(mission2.getPercent() - mission1.getPercent());
        }
    };

    private Clock.TimerListener resetTimeListener = new Clock.TimerListener() {
        @Override
        public void onTime(long timeMillis) {
            // Records the Clock time as the start of the current 12-hour period.
            lastResetTime = timeMillis;
        }

        @Override
        public void onError() {
            notifyNoInternet();
        }
    };

    private Clock.TimerListener timerListener = new Clock.TimerListener() {
        @Override
        public void onTime(long timeMillis) {
            // Updates the time isResetDue uses and pushes the remaining time to the listener.
            currentTime = timeMillis;
            notifyTimer();
        }

        @Override
        public void onError() {
            notifyNoInternet();
        }
    };
}

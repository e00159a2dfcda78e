package com.wellarex.onegunhero.missions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.TimeUtils;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.util.TimeUtils2;

/** The missions of a new game, as Game.loadFromString sets them up and the missions window claims them. */
public class MissionManagerTest {

    private Game game;
    private MissionManager missions;
    private Mission mission;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        missions = game.getMissionManager();
        mission = missions.getActiveMissions().first();
    }

    @After
    public void tearDown() {
        TestUi.stop();
    }

    @Test
    public void progressMakesAMissionReadyAndItsClaimPaysTheRewardOnce() {
        MissionsController controller = new MissionsController();
        mission.setRewardType(0);
        long coins = game.getCoins();

        missions.addProgress(mission.getId(), mission.getTarget() - 1);
        assertEquals(MissionState.ACTIVE, mission.getState());
        missions.addProgress(mission.getId(), 1);
        assertEquals(MissionState.READY, mission.getState());
        assertEquals(1, missions.countClaimable());
        assertTrue(controller.button.alarmDot.isVisible());

        missions.claimMission(mission.getId());
        assertEquals(MissionState.DONE, mission.getState());
        assertFalse(controller.button.alarmDot.isVisible());
        assertEquals(coins + mission.getBitcoinReward(), game.getCoins());

        // More progress on a claimed mission makes it claimable no more.
        missions.addProgress(mission.getId(), mission.getTarget());
        assertEquals(MissionState.DONE, mission.getState());
    }

    @Test
    public void twelveHoursAfterTheLastResetEveryMissionStartsOver() {
        missions.addProgress(mission.getId(), mission.getTarget());
        missions.claimMission(mission.getId());
        missions.save();

        game.getStorage().putLong(MissionManager.lastResetTimeKey, TimeUtils.millis() - 11 * TimeUtils2.hourMillis);
        missions.load(game);
        missions.startTimer();
        assertFalse(missions.resetIfExpired());
        assertEquals(MissionState.DONE, mission.getState());

        long now = TimeUtils.millis();
        game.getStorage().putLong(MissionManager.lastResetTimeKey, now - 13 * TimeUtils2.hourMillis);
        missions.load(game);
        missions.startTimer();
        assertTrue(missions.resetIfExpired());
        assertEquals(MissionState.ACTIVE, mission.getState());
        assertEquals(0f, mission.getProgress(), 0f);
        assertEquals(MissionManager.activeCount, missions.getActiveMissions().size);

        // The reset starts the next 12 hours from now.
        missions.save();
        assertTrue(game.getStorage().getLong(MissionManager.lastResetTimeKey, 0) >= now);
        assertFalse(missions.resetIfExpired());
    }
}

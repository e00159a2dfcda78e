/*
 * Tests the MissionManager of the game set up by the TestGame rule. One part follows mission
 * states from ACTIVE to READY to DONE, with the claim payout and the menu's alarm dot. The other
 * checks the 12-hour reset, which depends on the lastResetTimeKey timestamp in the game's storage.
 * setUp takes the first active mission. The reset test rewrites that timestamp, then calls load
 * and startTimer before resetIfExpired.
 */
package com.wellarex.onegunhero.missions2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.utils.TimeUtils;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.util.TimeUtils2;

/** The missions of a new game, as the main menu's missions window shows and claims them. */
public class MissionManagerTest {

    @Rule
    public final TestGame program = new TestGame();

    private Game game;
    private MissionManager missions;
    private Mission mission;

    @Before
    public void setUp() {
        game = Game.getInstance();
        missions = game.getMissionManager();
        mission = missions.getActiveMissions().first();
    }

    @Test
    public void progressMakesAMissionReadyAndItsClaimPaysTheRewardOnce() {
        MissionsController controller = TestGame.menu().missions;
        mission.setRewardType(0);
        long coins = game.getCoins();

        // One short of the target keeps the mission ACTIVE; the next single point reaches the
        // target and makes it READY.
        missions.addProgress(mission.getId(), mission.getTarget() - 1);
        assertEquals(MissionState.ACTIVE, mission.getState());
        missions.addProgress(mission.getId(), 1);
        assertEquals(MissionState.READY, mission.getState());
        // One claimable mission lights the missions button's alarm dot, and claiming it clears the
        // dot.
        assertEquals(1, missions.countClaimable());
        assertTrue(controller.button.alarmDot.isVisible());

        missions.claimMission(mission.getId());
        assertEquals(MissionState.DONE, mission.getState());
        assertFalse(controller.button.alarmDot.isVisible());
        // The claim pays the reward once; after that the mission is DONE, and later progress does
        // not reopen it.
        assertEquals(coins + mission.getBitcoinReward(), game.getCoins());

        // More progress on a claimed mission makes it claimable no more.
        missions.addProgress(mission.getId(), mission.getTarget());
        assertEquals(MissionState.DONE, mission.getState());
    }

    @Test
    public void twelveHoursAfterTheLastResetEveryMissionStartsOver() {
        missions.addProgress(mission.getId(), mission.getTarget());
        missions.claimMission(mission.getId());
        // Saving first puts the DONE state in storage, so load restores it rather than a blank
        // mission.
        missions.save();

        // 11 hours is under the 12-hour period, so nothing resets.
        game.getStorage().putLong(MissionManager.lastResetTimeKey, TimeUtils.millis() - 11 * TimeUtils2.hourMillis);
        missions.load(game);
        missions.startTimer();
        assertFalse(missions.resetIfExpired());
        assertEquals(MissionState.DONE, mission.getState());

        // now is taken before the timestamp is written, so the new reset time can be checked as at
        // least now.
        long now = TimeUtils.millis();
        game.getStorage().putLong(MissionManager.lastResetTimeKey, now - 13 * TimeUtils2.hourMillis);
        missions.load(game);
        missions.startTimer();
        assertTrue(missions.resetIfExpired());
        assertEquals(MissionState.ACTIVE, mission.getState());
        assertEquals(0f, mission.getProgress(), 0f);
        // After a reset the active list is refilled to activeCount.
        assertEquals(MissionManager.activeCount, missions.getActiveMissions().size);

        // The reset starts the next 12 hours from now.
        missions.save();
        // save writes a reset time of now or later, so an immediate second check finds nothing
        // expired.
        assertTrue(game.getStorage().getLong(MissionManager.lastResetTimeKey, 0) >= now);
        assertFalse(missions.resetIfExpired());
    }
}

/*
 * Connects MissionManager to the missions UI: a button with a claimable-count badge and a
 * MissionsWindow listing the active missions. Manager events pay rewards to game coins, hash
 * currency or hero XP, and update the badge and the reset-timer label. Each refresh clears the
 * window, sorts the manager's active list and rebuilds one row per mission, adding a claim handler
 * only to READY rows. While the window is visible, a one-second timer checks for an expired reset
 * and rebuilds after one.
 */
package com.wellarex.onegunhero.missions2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.PressScaleListener;
import com.wellarex.onegunhero.pooling.Timer;

public class MissionsController {

    /**
     * Icon names by reward type, matching the 0, 1 and 2 codes MissionManager uses.
     */
    private static ObjectMap<Integer, String> currencyNames = new ObjectMap<>();

    static {
        currencyNames.put(0, "bitcoin");
        currencyNames.put(1, "crystal");
        currencyNames.put(2, "xp");
    }

    private Game game = Game.getInstance();
    private Hero experience = Game.getInstance().getHero();
    private MissionManager missionManager = Game.getInstance().getMissionManager();
    /**
     * The callbacks use button and panel, which are declared below; they run only after
     * construction, when those fields exist.
     */
    private MissionManager.MissionListener listener = new MissionManager.MissionListener() {

        @Override
        public void onBitcoinReward(long bitcoinReward) {
            game.addCoins(bitcoinReward);

            GameUtils.logDebug("MissionsController.onBitcoinReward: ", bitcoinReward);
        }

        @Override
        public void onHashReward(long hashReward) {
            // Hash goes to whatever overlay screen is current, cast down to int.
            GameOverlay.getCurrentScreen().addCurrency(Currency.HASH, (int) hashReward);

            GameUtils.logDebug("MissionsController.onHashReward: ", hashReward);
        }

        @Override
        public void onXpReward(long xpReward) {
            experience.addXp(xpReward);

            GameUtils.logDebug("MissionsController.onXpReward: ", xpReward);
        }

        @Override
        public void onClaimableChanged(int count) {
            // Badge and list are updated together whenever the count changes.
            button.setCount(count);
            refresh();
        }

        @Override
        public void onResetTimer(String timeText, long remaining) {
            // Arrives after each Clock time request started by resetIfExpired.
            panel.resetTimerLabel.setText(Translator.translate("reset_timer") + " " + timeText);
        }

        @Override
        public void onNoInternet() {
            panel.resetTimerLabel.setText(Translator.translate("no_internet"));
        }
    };

    public MissionsWindow panel = new MissionsWindow() {

        @Override
        public void act(float delta) {
            super.act(delta);
            // The timer advances only while the window is shown, so reset checks pause while it is
            // hidden.
            if (panel.isVisible()) {
                refreshTimer.update(delta);
            }
        }
    };
    public MissionsButton button = new MissionsButton();
    private Timer refreshTimer = new Timer(1f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            refreshIfReset();
        }
    });

    public MissionsController() {
        // Runs after all field initializers, so the immediate callback from setListener can use
        // button and panel.
        init();
    }

    public void init() {
        // setListener fires onClaimableChanged at once, which already sets the badge and builds
        // the list.
        missionManager.setListener(listener);

        panel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

        button.setOrigin(Align.topRight);
        button.setTransform(true);
        // Pulse: 0.5 s up to 1.2x, 0.5 s back, then 10 s idle, repeated forever. The top-right
        // origin keeps that corner fixed while scaling.
        button.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(1.2f, 1.2f, 0.5f, Interpolation.elastic),
                Actions.scaleTo(1f, 1f, 0.5f, Interpolation.elastic),
                Actions.delay(10f))));
        button.addListener(new PressScaleListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onButtonClicked();
            }
        });

        // upgrade button - DEVELOPMENT
        panel.upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                missionManager.resetAll();
                refresh();
            }
        });

        refresh();
        refreshIfReset();

        // Requests a fresh Clock time, so the timer label and currentTime get filled in.
        missionManager.resetIfExpired();
    }

    public void refresh() {
        panel.clearMissions();

        // Sorting reorders the manager's own active ids, so READY missions are listed first.
        missionManager.sortByProgress();
        for (Mission mission: missionManager.getActiveMissions()) {
            addMissionRow(mission);
        }

        // The reset button shows only while GameRenderer.debugEnabled is set.
        panel.upgradeButton.setVisible(GameRenderer.debugEnabled);
    }

    private void refreshIfReset() {
        if (missionManager.resetIfExpired()) {
            refresh();
        }
    }

    public void onButtonClicked() {
        refresh();
        refreshIfReset();
        // Rows are rebuilt before show, so the window opens up to date.
        panel.show();
    }

    private void addMissionRow(final Mission mission) {
        int state = mission.getState();
        // The reward type chooses the currency icon, and the amount comes from the same type.
        String currencyName = currencyNames.get(mission.getRewardType());

        MissionsWindow.MissionDetails details = new MissionsWindow.MissionDetails();
        details.description.setText(mission.getTargetText());
        details.value.setText(mission.getProgressText());
        details.progress.setIcon(currencyName);
        details.progress.setValueText(missionManager.getRewardAmount(mission)+"");
        details.applyState(state);
        // Only READY rows get a claim handler; the action button on other rows gets no listener
        // here.
        if (state == MissionState.READY) {
            details.actionButton.addListener(new PressScaleListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    missionManager.claimMission(mission.getId());
                    // Rebuilds so the claimed mission shows as DONE and moves down the sorted
                    // list.
                    refresh();
                }
            });
        }
        panel.missionTable.add(details).pad(10f).row();
    }
}

/*
 * Drives the offline reward popup. It asks the shared offline mining manager for a server time,
 * and the manager answers through the callback held here with either a no-internet notice or a
 * coin and hash reward for the window. The reward layout gets two reusable click listeners: one
 * plays a rewarded video before paying multiplied coins, and one pays the base amounts at once.
 * Both end in claimReward, which credits the game, hides the window and shows a tip.
 */
package com.wellarex.onegunhero.l.offlinemining;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.levels.ConfigValues;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;

import java.text.MessageFormat;

public class OfflineMiningController {
    private OfflineMiningWindow window;
    private OfflineMiningManager manager;
    private RewardListener watchAdListener = new WatchAdListener();
    private RewardListener noAdListener = new NoAdListener();
    private OfflineMiningManager.OfflineMiningCallback offlineCallback = new OfflineMiningManager.OfflineMiningCallback() {
        @Override
        public void onStart() {
            // Reached when the time request fails; the window becomes a single OK button wired to
            // closeListener, and no reward is paid.
            window.showNoInternet(closeListener);
        }

        @Override
        public void onStop() {
            // Reached after the server time arrives and before the manager overwrites the stored
            // online time; reward() calls onReward only when enough time passed and an amount is
            // positive.
            manager.reward();
        }

        @Override
        public void onReward(long coins, long hashes) {
            // Defaults to 2 when no store config exists; otherwise the remote value replaces it.
            // With 150 coins and 1.5 the ad button pays (long) 225.0 = 225 coins, while hashes are
            // never multiplied.
            float rewardMultiplier = 2;

            ConfigValues storeData = GameFacade.getStore();
            if (storeData != null) {
                rewardMultiplier = (float) storeData.getDouble("offline_mining_remote_key");
            }

            String adMessage = Translator.translate("watch_video_double_coins");
            adMessage = MessageFormat.format(adMessage, rewardMultiplier+"");

            // setReward returns the same listener, so these shared instances are refilled on every
            // reward and passed straight to the window.
            window.showReward(coins, hashes,
                    watchAdListener.setReward((long) (coins * rewardMultiplier), hashes),
                    noAdListener.setReward(coins, hashes),
                    adMessage);
        }
    };

    private ClickListener closeListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // close window
            window.hide();
        }
    };


    public class RewardListener extends ClickListener {
        protected long rewardCoins = 0;
        protected long rewardHashes = 0;
        protected String key;

        public RewardListener(String key) {
            this.key = key;
        }

        public ClickListener setReward(long coins, long hashes) {
            this.rewardCoins = coins;
            this.rewardHashes = hashes;
            return this;
        }

        public void claimReward() {
            Game.getInstance().addCoins(rewardCoins);
            GameOverlay.getCurrentScreen().addCurrency(Currency.HASH, (int) rewardHashes);

            // close the window
            window.hide();

            // The tip repeats the credited amounts, which for the ad button are the multiplied
            // coins.
            String msg = Translator.translate("offline_mine_reward_msg");
            msg = MessageFormat.format(msg, rewardCoins, rewardHashes);

            GameOverlay.getInstance().getTipPopup().show(msg);
        }

    }

    public class WatchAdListener extends RewardListener {
        public WatchAdListener() {
            super("yesoffline");
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            GameFacade.showMessage("advideo_" + key + "_start");

            // Coins are claimed only from onShow, so nothing is paid until the ad reports it was
            // shown.
            RewardedVideoAd rewardAd = new RewardedVideoAd() {
                @Override
                protected void onShow() {
                    GameFacade.showMessage("advideo_" + key + "_complete");
                    claimReward();
                }

                @Override
                public boolean isAvailable() {
                    return true;
                }
            };

            GameFacade.sendRequest(rewardAd);
        }
    }


    public class NoAdListener extends RewardListener {

        public NoAdListener() {
            super("nooffline");
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Pays the unmultiplied amounts right away, without any ad request.
            GameFacade.hideLoading();
            claimReward();
        }
    }

    public OfflineMiningController(OfflineMiningWindow window) {
        this.window = window;

        manager = Game.getInstance().getOfflineMiningManager();
    }

    /**
     * Runs only while the manager is active; stop() clears that flag right after the request, so
     * later calls skip it.
     */
    public void start() {
        if (manager.isActive()) {
            show();
            manager.stop();
        }
    }

    /**
     * Swaps in this controller's callback before requesting time, so the answer reaches this
     * window.
     */
    public void show() {
        manager.setCallback(offlineCallback);
        manager.register();
    }

}

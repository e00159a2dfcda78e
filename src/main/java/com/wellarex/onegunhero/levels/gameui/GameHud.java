/*
 * Builds the full-screen in-game HUD panel that holds the buttons, ammo panel, status bars, skill
 * row, messages and the windows opened from them. The constructor positions each widget from the
 * panel size and from other widgets, adds them in draw order, and wires clicks. The options button
 * opens settings, the settings boosters button opens the booster manager, and the backpack button
 * shows the overlay's skill menu. It stores itself in the static instance and registers a Game
 * listener that opens the shop; unregisterVolumeListener removes it. Saved layout stats are then
 * applied to the main widgets, and refreshSkillState reapplies them on later calls.
 */
package com.wellarex.onegunhero.levels.gameui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.booster.BoosterManager;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.gift.GiftManager;
import com.wellarex.onegunhero.l.hud.BlinkingLabel;
import com.wellarex.onegunhero.l.hud.ChooseControlWindow;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.l.hud.StatRow;
import com.wellarex.onegunhero.l.hud.StatusBars;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.levels.localization.LanguageSelectWindow;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.HintPanel;
import com.wellarex.onegunhero.missions2.MissionsController;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.setup.ActorStats;
import com.wellarex.onegunhero.setup.HandlingSetupWindow;
import com.wellarex.onegunhero.setup.HudNames;
import com.wellarex.onegunhero.setup.ImageStats;
import com.wellarex.onegunhero.setup.SettingsWindow;
import com.wellarex.onegunhero.shop.ShopWindow;

public class GameHud extends Panel {

    /**
     * Set by every new GameHud, so it refers to the most recently built one.
     */
    public static GameHud instance;
    private static float MARGIN = 20f;
    public BlinkingLabel blinkingLabel = new BlinkingLabel(true);
    public HintPanel hintPanel = new HintPanel();
    public Frame reloadButton = new Frame("reload");
    public Frame delayerButton = new Frame("delayer_button");
    public AmmoPanel ammoPanel = new AmmoPanel();
    public StatusBars statusBars = new StatusBars();
    public StatRow waveStat = new StatRow("WAVE 1", Color.WHITE, "lvl_back", "lvl_front");
    public Frame backpackButton = new Frame("backpack_btn");
    public ActiveSkillsView activeSkillsView = new ActiveSkillsView();
    public Frame optionsButton = new Frame("options_btn");
    public Label messageLabel = new Label("", LabelStyles.bigOutlinedLabel);
    public Label mobsLabel = new Label("1", LabelStyles.outlinedLabel);
    public VictoryDialog victoryDialog = new VictoryDialog();
    public SettingsWindow settingsWindow = new SettingsWindow(false);
    public ChooseControlWindow chooseControlWindow = new ChooseControlWindow();
    public GamepadView gamepadView = new GamepadView();
    public HandlingSetupWindow handlingSetupWindow = new HandlingSetupWindow();
    public LanguageSelectWindow languageSelectWindow = new LanguageSelectWindow();
    public MissionsController missionsController = new MissionsController();
    private ShopWindow shopWindow = new ShopWindow();
    private Game game = Game.getInstance();

    /**
     * On each Game change notification this opens the shop window; it stays registered until
     * unregisterVolumeListener is called.
     */
    private Game.Listener volumeListener = new Game.Listener() {
        @Override
        public void onChanged() {
            shopWindow.show();
        }
    };

    /**
     * Index i must match HudNames.widgetNames index i, because refreshSkillState pairs them by
     * position.
     */
    private Array<Actor> hudActors = new Array<>();

    public BoosterManager boosterManager = new BoosterManager();
    public GiftManager giftManager = new GiftManager();

    public GameHud() {
        instance = this;
        this.setSize(Layout.WIDTH, Layout.HEIGHT);

        ScreenNavigator.enabled = false;
        boosterManager.init();



        backpackButton.setPosition(20 + MARGIN, this.getHeight() - 20f, Align.topLeft);
        optionsButton.setPosition(this.getWidth() - MARGIN, this.getHeight() - 20f, Align.topRight);
        reloadButton.setPosition(this.getWidth() - MARGIN, this.getHeight() / 2f, Align.right);
        // Placed just above the reload button, so reloadButton has to be positioned first.
        delayerButton.setPosition(reloadButton.getX(Align.center), reloadButton.getY(Align.top) + 10, Align.bottom);
        delayerButton.setVisible(false);
        // Uses optionsButton's y, so this line has to follow that button's placement.
        hintPanel.setPosition(20 + MARGIN, optionsButton.getY() - 20, Align.topLeft);
        activeSkillsView.setPosition(this.getWidth() / 2f, MARGIN, Align.bottom);
        // Anchored to backpackButton's right edge. statusBars and waveStat likewise chain off
        // optionsButton and statusBars, so these lines must stay after their anchors.
        ammoPanel.setPosition(backpackButton.getX(Align.right) + 20f, this.getHeight() - MARGIN, Align.topLeft);
        statusBars.setPosition(optionsButton.getX() - 20f, this.getHeight() - MARGIN, Align.topRight);
        waveStat.setPosition(statusBars.getX(), statusBars.getY(), Align.topLeft);
        waveStat.setVisible(false);
        messageLabel.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
        messageLabel.setAlignment(Align.center);
        messageLabel.setVisible(false);
        mobsLabel.setPosition(this.getWidth() - 10 - MARGIN, optionsButton.getY(), Align.topRight);
        mobsLabel.setAlignment(Align.topRight);
        settingsWindow.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
        victoryDialog.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
        chooseControlWindow.hide();
        handlingSetupWindow.setPosition(this.getWidth() / 2f, this.getHeight() / 2f, Align.center);
        languageSelectWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

        // Added here and again below. The second addActor detaches it and appends it again, so in
        // the end it draws after gamepadView.
        addActor(activeSkillsView);

        activeSkillsView.rebuild(false);

        shopWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        giftManager.giftWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

        addActor(statusBars);
        addActor(waveStat);


        // Children draw in the order added and are hit-tested from last to first, so the windows
        // and overlays added later sit above the HUD controls and take touches first.
        this.addActor(victoryDialog);
        this.addActor(gamepadView);

        this.addActor(activeSkillsView);
        this.addActor(reloadButton);
        this.addActor(delayerButton);
        this.addActor(hintPanel);
        this.addActor(ammoPanel);
        this.addActor(messageLabel);
        this.addActor(mobsLabel);
        this.addActor(missionsController.panel);
        this.addActor(backpackButton);
        this.addActor(optionsButton);
        this.addActor(blinkingLabel);
        this.addActor(settingsWindow);
        this.addActor(chooseControlWindow);
        this.addActor(handlingSetupWindow);


        boosterManager.addTo(this);
        addActor(giftManager.giftWindow);
        // Adding the shared overlay and then its tip popup moves both under this HUD. The popup is
        // added after the shop window, so tips draw above everything else.
        addActor(GameOverlay.getInstance());
        addActor(shopWindow);
        addActor(GameOverlay.getInstance().getTipPopup());

        game.addListener(volumeListener);

        settingsWindow.boostersButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                boosterManager.show();
            }
        });
        optionsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                settingsWindow.show();
            }
        });
        backpackButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameOverlay.getInstance().getMissionPanel().show();
            }
        });


        // hideDelayer only fills hudActors, so it has to run before refreshSkillState, which reads
        // that list.
        hideDelayer();
        refreshSkillState();
    }

    public void setMobCount(int count) {
        // The text changes only while GameRenderer.showInfo is on, and the label's visibility
        // follows that flag on each call.
        if (GameRenderer.showInfo) {
            mobsLabel.setText("mobs: " + count);
        }

        mobsLabel.setVisible(GameRenderer.showInfo);
    }

    public void showMessage(String text, float duration) {
        // Ignored once an earlier message has made the label visible. For example,
        // showMessage("A", 2) and then showMessage("B", 1) one second later shows only A.
        if (!messageLabel.isVisible()) {
            messageLabel.setText(text);
            messageLabel.addAction(Actions.sequence(Actions.visible(true), Actions.delay(duration), Actions.visible(false)));
        }
    }

    public void unregisterVolumeListener() {
        game.removeListener(volumeListener);
    }

    // collects the widgets in the order of HudNames.widgetNames
    private void hideDelayer() {
        hudActors.add(backpackButton);
        hudActors.add(optionsButton);
        hudActors.add(reloadButton);
        hudActors.add(delayerButton);
        hudActors.add(hintPanel);
        hudActors.add(ammoPanel);
        hudActors.add(statusBars);
        hudActors.add(waveStat);
    }

    /**
     * Loads the saved stats for each widget in hudActors under its matching HudNames name and
     * applies them only when they are scaled, then lets the skill row do the same for its buttons.
     * blinkingLabel is placed last because it is anchored to backpackButton's top centre, which
     * may just have moved.
     */
    public void refreshSkillState() {

        for (int i = 0; i < hudActors.size; i++) {
            ImageStats imageStats = ActorStats.loadActorStats(HudNames.widgetNames.get(i));

            if (imageStats.isScaled()) {
                imageStats.applyTo(hudActors.get(i));
            }
        }

        activeSkillsView.updateAll();

        blinkingLabel.setPosition(backpackButton.getX(Align.center), backpackButton.getY(Align.top), Align.top);

    }
}

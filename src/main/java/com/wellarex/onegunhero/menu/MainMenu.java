/*
 * Builds the main menu as one Panel: the constructor creates its windows, buttons and controllers,
 * positions them, adds them to itself in draw order and wires their click listeners. Construction
 * also publishes the menu through the static instance, takes keyboard focus on the UI stage,
 * resumes the renderer, and starts the rate prompt, hero intro and offline mining flows. Several
 * fields are read from the Game singleton while the object is built, so Game must be ready first.
 * unregisterListeners reverses the two registrations made on shared objects, the overlay's mission
 * close button and the Game listener. The remaining public methods pass straight through to the
 * MainMenuScene.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.ai.idlewalk.ApproachBehaviour;
import com.wellarex.onegunhero.actor.behavior.intro.HeroIntroBehaviour;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.HintPanel;
import com.wellarex.onegunhero.booster.BoosterManager;
import com.wellarex.onegunhero.gift.GiftManager;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.l.hud.ChooseControlWindow;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.l.hud.StatusBars;
import com.wellarex.onegunhero.levels.localization.LanguageSelectWindow;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.leaderboard.LeaderboardController;
import com.wellarex.onegunhero.leaderboard.QuadDialog;
import com.wellarex.onegunhero.l.map.MapScreen;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.missions2.MissionsController;
import com.wellarex.onegunhero.l.offlinemining.OfflineMiningController;
import com.wellarex.onegunhero.l.offlinemining.OfflineMiningWindow;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.rate.RatePromptTrigger;
import com.wellarex.onegunhero.rate.RateWindow;
import com.wellarex.onegunhero.setup.HandlingSetupWindow;
import com.wellarex.onegunhero.setup.SettingsWindow;
import com.wellarex.onegunhero.shop.ShopWindow;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.pooling.BackKeyListener;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PressScaleListener;

public class MainMenu extends Panel {
    /**
     * Read once, in the constructor, to load the tiled map that MapScreen is built from.
     */
    private static String MAP_PATH = "map/map.tmx";
    /**
     * Assigned as the first step of the constructor; being static, it points at the most recently
     * built menu.
     */
    public static MainMenu instance;

    public HintPanel topBar = new HintPanel();
    public ShopWindow shopWindow = new ShopWindow("mainShop");
    /**
     * Kept in a field so unregisterListeners can remove this exact object from the overlay's close
     * button.
     */
    public ClickListener missionCloseListener = new ClickListener() {
        public void clicked(InputEvent event, float x, float y) {
            GameRenderer.instance.resume();
        }
    };

    /**
     * Field initializers run in declaration order before the constructor body, so these three are
     * taken from the Game singleton at construction; the constructor later hands game, mineStats
     * and heroStats to the upgrade and mine controllers.
     */
    public Game game = Game.getInstance();
    public Miner mineStats = Game.getInstance().getMiner();
    public Hero heroStats = Game.getInstance().getHero();
    public StatusBars heroPanel = new StatusBars();

    public Frame signButton = new Frame("sign");
    /**
     * The image key includes the language at construction time, for example "sign_text_" followed
     * by the code getLanguage returns; nothing here changes it if the language changes later.
     */
    public Frame signText = new Frame("sign_text_" + this.getLanguage());
    public Frame siteButton = new Frame("ui_site");
    public Frame smileButton = new Frame("smile");

    public GamepadView gamepadView = new GamepadView();
    public SettingsWindow optionsPanel = new SettingsWindow(true);
    public Frame optionsButton = new Frame("menu_options");
    public ChooseControlWindow chooseControlWindow = new ChooseControlWindow();
    public LanguageSelectWindow languageWindow = new LanguageSelectWindow();
    public RateWindow rateWindow = new RateWindow();
    public PausePanel pausePanel = new PausePanel();

    public Frame realMoneyButton = new Frame("real_money");
    public Frame diskette = new Frame("diskette");
    public HandlingSetupWindow handlingSetupWindow = new HandlingSetupWindow();
    public Label versionLabel = new Label("vers", LabelStyles.outlinedLabel);
    public MissionsController missions = new MissionsController();
    public OfflineMiningWindow offlineMiningWindow = new OfflineMiningWindow();
    public GiftManager giftManager = new GiftManager();

    /**
     * Shown both by realMoneyButton and by saveListener.
     */
    private ShopWindow dialogPanel = new ShopWindow();
    /**
     * Re-shows dialogPanel on every game change notice. It is registered at the end of the
     * constructor and removed in unregisterListeners.
     */
    private Game.Listener saveListener = new Game.Listener() {
        public void onChanged() {
            dialogPanel.show();
        }
    };

    /**
     * Its panel is added to the menu, and the diskette button calls its exit.
     */
    private SettingsPanel settingsPanel = new SettingsPanel();
    private LeaderboardController leaderboard = new LeaderboardController(true);
    public BoosterManager boosters = new BoosterManager();
    /**
     * Both the rate prompt and the hero intro behaviours are attached to this object.
     */
    private GameObject playerHud;
    private MainMenuScene scene;

    public MapScreen mapView;
    public UpgradeMenu upgrades;
    public MineController mine;
    public PortalMenuController spawner;
    public QuadDialog gameBoard;

    public MainMenu() {
        MainMenu.instance = this;
        ScreenNavigator.enabled = true;

        // Only the scene and the sign button and text go onto this game-stage layout; everything
        // else is added to the menu panel itself.
        Layout layout = GameRenderer.instance.gameStage;
        GameOverlay.getInstance().getMissionPanel().closeButton.addListener(this.missionCloseListener);

        // Created here because showOffer and showHeroIntro at the end of the constructor attach
        // behaviours to it.
        this.playerHud = GameObject.create(ActorKeys.mainMenuKey);
        this.scene = new MainMenuScene();

        // The map is built before the spawner, which takes it. gameBoard needs both leaderboard and
        // spawner.
        this.mapView = new MapScreen(Assets.load(MAP_PATH, TiledMap.class));
        this.upgrades = new UpgradeMenu(this.heroStats, this.game);
        this.mine = new MineController(this.mineStats, this.game);
        this.spawner = new PortalMenuController(this.mapView);
        this.gameBoard = new QuadDialog(this.leaderboard, this.spawner);

        // Pins the top-right corner 10 units inside the screen corner.
        this.heroPanel.setPosition(Layout.WIDTH - 10.0F, Layout.HEIGHT - 10.0F, Align.topRight);
        this.topBar.setPosition(20.0F, Layout.HEIGHT - 20.0F, Align.topLeft);

        // The sign text is placed from the button: horizontally 5 units right of its centre, with
        // its top 15 units below the button's top.
        this.signButton.setPosition(700.0F, 110.0F, Align.bottom);
        this.signText.setTouchable(Touchable.disabled);
        this.signText.setPosition(this.signButton.getX(Align.center) + 5.0F, this.signButton.getY(Align.top) - 15.0F, Align.top);
        // getY() is the top bar's bottom edge, so the options button's top sits 10 units below it,
        // and the site button's top 40 units below the options button's bottom.
        this.optionsButton.setPosition(10.0F, this.topBar.getY() - 10.0F, Align.topLeft);
        this.siteButton.setPosition(10.0F, this.optionsButton.getY() - 40.0F, Align.topLeft);

        this.optionsPanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.chooseControlWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.languageWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.rateWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.pausePanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.dialogPanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.handlingSetupWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

        // The right column mirrors the left: the real-money button's right edge is 10 units from
        // the screen edge at the site button's height, then the missions button and diskette each
        // hang 10 units below the one above, centred on it.
        this.realMoneyButton.setPosition(Layout.WIDTH - 10.0F, this.siteButton.getY(Align.center), Align.right);
        this.missions.button.setPosition(this.realMoneyButton.getX(Align.center), this.realMoneyButton.getY() - 10.0F, Align.top);
        this.diskette.setPosition(this.missions.button.getX(Align.center), this.missions.button.getY() - 10.0F, Align.top);
        this.offlineMiningWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.versionLabel.setAlignment(Align.bottomRight);
        this.versionLabel.setPosition(Layout.WIDTH - 20.0F, 0.0F, Align.bottomRight);
        this.versionLabel.setText(GameFacade.getToken());

        // The left column continues down: the chest button hangs 10 units below the site button
        // and the smile button 10 units below the chest.
        this.giftManager.chestButton.setPosition(this.siteButton.getX(Align.center), this.siteButton.getY() - 10.0F, Align.top);
        this.giftManager.giftWindow.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        this.smileButton.setPosition(10.0F, this.giftManager.chestButton.getY() - 10.0F, Align.topLeft);

        this.scene.attachTo(layout);
        this.boosters.init();
        this.addActor(this.gamepadView);
        this.addActor(this.siteButton);
        this.addActor(this.optionsButton);
        this.addActor(this.realMoneyButton);

        // On iOS the diskette is never added, so its listener below can't fire there.
        if(Gdx.app.getType() != Application.ApplicationType.iOS)
            this.addActor(this.diskette);

        this.addActor(this.missions.button);
        this.addActor(this.giftManager.chestButton);
        this.addActor(this.smileButton);

        // Actors added later draw above earlier ones and receive touches first, so the windows
        // from here on cover the corner buttons.
        this.addActor(this.heroPanel);
        this.addActor(this.mine.panel);
        this.addActor(this.shopWindow);

        this.addActor(this.topBar);
        this.addActor(this.mapView);
        this.addActor(this.gameBoard.getGroup());
        this.addActor(this.upgrades.panel);
        this.addActor(this.optionsPanel);
        this.addActor(this.chooseControlWindow);
        this.addActor(this.handlingSetupWindow);
        this.addActor(this.languageWindow);
        this.addActor(this.rateWindow);
        this.addActor(this.offlineMiningWindow);
        this.addActor(this.pausePanel);
        this.addActor(this.settingsPanel.panel);
        this.addActor(this.giftManager.giftWindow);
        // Under the overlay, as on the battle HUD, so the overlay's no-video dialog shows over it.
        this.boosters.addTo(this);
        // dialogPanel, the version label, the missions panel and the tip popup are added after the
        // overlay, so they draw over it; the tip popup is last and so topmost.
        this.addActor(GameOverlay.getInstance());
        this.addActor(this.dialogPanel);
        this.addActor(this.versionLabel);
        this.addActor(this.missions.panel);
        this.addActor(GameOverlay.instance.getTipPopup());

        this.scene.addListeners(this);
        this.siteButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                pausePanel.showLink(Translator.translate("site_dialog"), SiteLinks.SITE_URL, "open_site");
            }
        });
        this.optionsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                GameFacade.showMessage("show_menu_options");
                optionsPanel.show();
            }
        });
        this.realMoneyButton.addListener(new PressScaleListener() {
            public void clicked(InputEvent event, float x, float y) {
                dialogPanel.show();
            }
        });
        this.diskette.addListener(new PressScaleListener() {
            public void clicked(InputEvent event, float x, float y) {
                settingsPanel.exit();
            }
        });
        this.signButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ApproachBehaviour.attachToHero();
            }
        });
        this.smileButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                rateWindow.show();
            }
        });
        this.optionsPanel.boostersButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                boosters.show();
            }
        });
        // Scene2d sends key events only to the focused actor, so this listener works together with
        // the focus taken on the next line.
        this.addListener(new BackKeyListener());
        // Key events go only to the stage's keyboard focus, so the menu takes it for the back key.
        GameRenderer.instance.uiStage.setKeyboardFocus(this);

        // On the game stage these two move with its camera rather than staying fixed to the UI;
        // signText is untouchable so taps fall through to signButton.
        layout.addActor(this.signButton);
        layout.addActor(this.signText);

        // Centring the camera lines the game stage's world coordinates up with the Layout
        // constants used for placement.
        GameRenderer.instance.gameStage.getCamera().position.set(Layout.CENTER_X, Layout.CENTER_Y, 0.0F);
        GameRenderer.instance.resume();
        this.showOffer();
        this.showHeroIntro();
        // The controller is not stored; the menu keeps only the window it drives.
        new OfflineMiningController(this.offlineMiningWindow).start();
        this.gamepadView.disable();
        // Registered last, and removed again in unregisterListeners.
        this.game.addListener(this.saveListener);
    }

    private void showHeroIntro() {
        // The intro is marked as shown right after the behaviour is attached, before it has run.
        if(this.game.shouldShowIntro()) {
            playerHud.addBehavior(new HeroIntroBehaviour());
            game.markIntroShown();
        }
    }

    private void showOffer() {
        // The rate prompt behaviour is attached on every construction, unlike the intro, which is
        // checked first.
        this.playerHud.addBehavior(new RatePromptTrigger(rateWindow));
    }

    private String getLanguage() {
        return Game.getInstance().getLanguage();
    }

    /**
     * Removes the overlay close-button listener and the Game listener; listeners on the menu's own
     * actors stay with those actors.
     */
    public void unregisterListeners() {
        GameOverlay.getInstance().getMissionPanel().closeButton.removeListener(this.missionCloseListener);
        game.removeListener(this.saveListener);
    }

    /**
     * Passes straight to the scene's update.
     */
    public void resetMap() {
        this.scene.update();
    }

    public Frame getHomeButton() {
        return scene.getHomeBtn();
    }

    public Frame getGymButton() {
        return scene.getGymBtn();
    }

    public Frame getDungeonButton() {
        return scene.getDungeonBtn();
    }

    public void showButtons() {
        this.scene.updateHomeGym();
    }

    public void hideButtons() {
        this.scene.updateMineDungeon();
    }

    /**
     * Returns the scene's own border field, so changes made by a caller affect the scene's
     * polygon.
     */
    public Polygon getBounds() {
        return scene.border;
    }
}

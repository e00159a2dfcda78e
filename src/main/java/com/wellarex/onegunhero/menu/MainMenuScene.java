/*
 * Builds the main-menu screen: a background, the menu and mine panels, four location buttons with
 * captions, a hero game object with camera and miner spawning, a menu ball, and physics walls
 * around the map. The constructor anchors the two big panels and writes MapLoader's border
 * rectangle. attachTo then adds the actors to a host and runs positionButtons, setupEntities,
 * setupWorld, setupHero and setupBounds in that order, each step reading positions or objects made
 * by earlier ones. addListeners wires the buttons to a MainMenu, and update, updateHomeGym and
 * updateMineDungeon switch which buttons are visible.
 */
package com.wellarex.onegunhero.menu;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.CloudBackground;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.ResourceListener;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.physics.UnitConverter;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.shop.ShopWindow;
import com.wellarex.onegunhero.util.GameFacade;

/**
 * Представление для MainMenu
 */
public class MainMenuScene {
    /**
     * Shared vertical shift added to every location button's bottom edge in positionButtons; at
     * -30 the dungeon button's bottom lands at 260 - 30 = 230.
     */
    private static float offsetY = -30;
    /**
     * Hero game object, null until setupEntities runs inside attachTo; setupWorld passes it to
     * createMenuBall, so setupEntities has to run first.
     */
    public GameObject world;
    /**
     * Strip polygon built by createBorderPolygon; it is assigned in setupBounds and stays null
     * before attachTo is called.
     */
    public Polygon border;
    // init main menu
    public Image background = new Image(Assets.findRegion("main_menu_back"));
    public Frame mainMenu = new Frame("main_menu");
    public Frame mineWithBg = new Frame("mine_with_bg");
    public Panel mineGroup = new Panel();
    public Button upgradeBtn = new Button("upgrade_btn", LabelStyles.outlinedLabel, Translator.translate("upgrade"));
    public Frame dungeonBtn = new Frame("dungeon");
    /**
     * Field initializers call languageSuffix(), so the Game instance must exist before this scene is
     * built.
     */
    public Frame dungeonText = new Frame("dungeon_text_" + languageSuffix());
    public Frame gymBtn = new Frame("gym");
    public Frame gymText = new Frame("gym_text_" + languageSuffix());
    public Frame homeBtn = new Frame("home");
    public Frame homeText = new Frame("home_text_" + languageSuffix());
    public Frame shopBtn = new Frame("shop");
    public Frame shopText = new Frame("shop_text_" + languageSuffix());

    // decorative elements
    private CloudBackground hero = new CloudBackground();

    public MainMenuScene() {

        background.setName("back");

        // setup main menu
        mainMenu.setPosition(0, 0, Align.bottomLeft);
        // Anchoring the mine panel by its bottom-right corner at x = 1 places it to the left of
        // the menu panel, which starts at x = 0.
        mineWithBg.setPosition(1, 0, Align.bottomRight);

        // The rectangle starts one mine-panel width left of the origin, covers both panels'
        // combined width and is 2000 tall; with an 800-wide mine and a 1000-wide menu it spans x
        // from -800 to 1000.
        MapLoader.borderRect.set(
                -mineWithBg.getWidth(),
                0,
                mainMenu.getWidth() + mineWithBg.getWidth(),
                2000
        );
    }

    /**
     * Actors are added in drawing order, so later ones draw over earlier ones: the background
     * first, then the cloud layer, the two panels, the buttons with their captions, and the mine
     * group last.
     */
    public void attachTo(Layout host) {
        host.addActor(background);
        host.addActor(hero.getLayer());
        host.addActor(mainMenu);
        host.addActor(mineWithBg);
        host.addActor(shopBtn);
        host.addActor(dungeonBtn);
        host.addActor(dungeonText);
        host.addActor(gymBtn);
        host.addActor(gymText);
        host.addActor(homeBtn);
        host.addActor(homeText);
        host.addActor(shopBtn);
        host.addActor(shopText);
        host.addActor(upgradeBtn);
        host.addActor(mineGroup);

        // позиционируем некоторые элементы интерфейса
        positionButtons();
        // setupEntities must follow positionButtons because the miner path ends at homeBtn's
        // position, and must come before setupWorld, which uses the world object it creates.
        setupEntities();
        setupWorld();
        setupHero();
        setupBounds();
    }

    /**
     * Needs world from setupEntities; called before it, createMenuBall would receive null.
     */
    private void setupWorld() {
        // create menu ball
        ActorFactory.createMenuBall(world);

        // reset bonuses
        StreakBonus.resetBonuses();
    }

    /**
     * All four buttons are anchored bottom-right at fixed offsets from the map's right edge:
     * dungeon 100 in, gym 450, home 750 and shop 1140, with bottoms at 230, 250, 210 and 240 once
     * offsetY is added.
     */
    private void positionButtons() {
        // позиционируем кнопочки поменьше
        dungeonBtn.setPosition(MapLoader.getRightX() - 100, 260 + offsetY, Align.bottomRight);
        gymBtn.setPosition(MapLoader.getRightX() - 450, 280 + offsetY, Align.bottomRight);
        homeBtn.setPosition(MapLoader.getRightX() - 750, 240 + offsetY, Align.bottomRight);
        shopBtn.setPosition(MapLoader.getRightX() - 1140, 270 + offsetY, Align.bottomRight);
        // Captions are made untouchable so the hit test skips them and clicks reach the buttons
        // beneath.
        dungeonText.setTouchable(Touchable.disabled);
        // Each caption sits centred on its button's top edge.
        dungeonText.setPosition(dungeonBtn.getX(Align.center), dungeonBtn.getY(Align.top), Align.bottom);
        gymText.setTouchable(Touchable.disabled);
        gymText.setPosition(gymBtn.getX(Align.center), gymBtn.getY(Align.top), Align.bottom);
        homeText.setTouchable(Touchable.disabled);
        homeText.setPosition(homeBtn.getX(Align.center), homeBtn.getY(Align.top), Align.bottom);
        shopText.setTouchable(Touchable.disabled);
        // The shop caption is anchored by its top, 10 to the right of and 20 below the button's
        // top edge, so unlike the other three captions it overlaps its button.
        shopText.setPosition(shopBtn.getX(Align.center) + 10, shopBtn.getY(Align.top) - 20, Align.top);
    }

    private void setupEntities() {
        // add hero
        world = ActorFactory.createPlainHero();
        PlayerController player = world.getBehavior(PlayerController.class);
        PhysicsBody body = world.getBehavior(PhysicsBody.class);
        SkeletonActor actor = world.getBehavior(SkeletonActor.class);
        // In the menu the hero gets no aiming and, a line below, loses its HP bar; it only plays
        // the looping idle animation.
        world.getBehavior(AimManager.class).setAimingEnabled(false);

        player.hpBar.remove();
        // With Layout.WIDTH 1280, CENTER_X 640 and a 1000-wide menu panel, the hero starts at x =
        // 640 - 280 = 360, at 30% of the screen height.
        body.setPosition(Layout.CENTER_X - (Layout.WIDTH - mainMenu.getWidth()), Layout.HEIGHT * .3f);
        actor.getSkeletonView().playAnimation("idle", true);
        // The camera is limited to the span between the map's left and right edges.
        world.addBehavior(new CameraController(MapLoader.getLeftX(), MapLoader.getRightX()));

        // add caty spawn pool
        Vector2 startPos = new Vector2(mineWithBg.getX() + 500, 180);
        Vector2 endPos = new Vector2(homeBtn.getX(Align.bottom), 180);
        // The spawn pool puts its miner actors into mineGroup, the same group that update() hides.
        world.addBehavior(new SpawnPool(startPos, endPos, mineGroup));
        world.addBehavior(new ResourceListener());
        // The cloud background is attached as a behaviour of the hero object, while attachTo has
        // already added its layer to the host.
        world.addBehavior(hero);
    }

    private void setupHero() {
        // create supervisor
        SpriteActor spriteBehavior = ActorFactory.createMineMenu().getBehavior(SpriteActor.class);
        PoolableActor supervisor = spriteBehavior.getSprite();
        spriteBehavior.owner.position.set(MapLoader.getLeftX() + 70 + spriteBehavior.owner.size.x / 2, 210 + spriteBehavior.owner.size.y / 2);
        mineGroup.addActor(supervisor);
        // toBack draws the supervisor beneath the miner actors that the spawn pool adds to the
        // same group.
        supervisor.toBack();

        // position button for the supervisor
        upgradeBtn.setPosition(spriteBehavior.owner.position.x, spriteBehavior.owner.position.y + spriteBehavior.owner.size.y / 2, Align.bottom);
    }

    /**
     * Box2D setAsBox takes half extents, so the ground is 1000 wide and 16 tall centred at
     * CENTER_X, y = 0; the side walls are 4 wide and 1000 tall at the map's left and right x; the
     * ceiling is 1000 wide at screen height.
     */
    private void setupBounds() {
        PolygonShape blockShape = new PolygonShape();
        blockShape.setAsBox(500, 8f);
        ActorFactory.createGround(blockShape).setPosition(Layout.CENTER_X, 0);

        // The border polygon is only stored in the field; no physics body is made from it here.
        border = createBorderPolygon();

        // draw right border
        blockShape = new PolygonShape();
        blockShape.setAsBox(2, 500f);
        ActorFactory.createBody("borderRight", blockShape)
                .setPosition(MapLoader.getRightX(), 0);

        // draw left border
        blockShape = new PolygonShape();
        blockShape.setAsBox(2, 500f);
        ActorFactory.createBody("borderLeft", blockShape)
                .setPosition(MapLoader.getLeftX(), 0);

        // draw top border
        blockShape = new PolygonShape();
        blockShape.setAsBox(500f, 2);
        ActorFactory.createBody("borderTop", blockShape)
                .setPosition(0, Layout.HEIGHT);
    }

    private Polygon createBorderPolygon() {
        // A strip 8 * PIXELS_PER_METER tall running along y = 0 between the map's left and right
        // edges.
        float boxHeight = 8 * UnitConverter.PIXELS_PER_METER;
        // Vertices run left-bottom, left-top, right-top, right-bottom; with PIXELS_PER_METER at 32
        // the strip would be 256 tall.
        float polygonVerts[] = new float[]{
                MapLoader.getLeftX(),
                0,
                MapLoader.getLeftX(),
                boxHeight,
                MapLoader.getRightX(),
                boxHeight,
                MapLoader.getRightX(),
                0
        };
        return new Polygon(polygonVerts);
    }

    /**
     * Прячем
     */
    public void update() {
        // Hides the mine group, the upgrade button and the dungeon, gym and shop buttons with
        // their captions; the home button and its caption are left as they were.
        mineGroup.hide();
        upgradeBtn.hide();
        dungeonBtn.hide();
        dungeonText.hide();
        gymBtn.hide();
        gymText.hide();
        shopBtn.hide();
        shopText.hide();
    }

    public Frame getHomeBtn() {
        return homeBtn;
    }

    public Frame getGymBtn() {
        return gymBtn;
    }

    public Frame getDungeonBtn() {
        return dungeonBtn;
    }

    /**
     * Показать или спрятать кнопки
     */
    public void updateHomeGym() {
        // Swaps the home button and caption out for the gym pair.
        homeBtn.hide();
        homeText.hide();
        gymBtn.show();
        gymText.show();
    }

    /**
     * Показать или спрятать кнопки
     */
    public void updateMineDungeon() {
        // Swaps the gym pair out for the dungeon pair; run after updateHomeGym, this leaves only
        // the dungeon pair visible of those three.
        gymBtn.hide();
        gymText.hide();
        dungeonBtn.show();
        dungeonText.show();
    }

    /**
     * Each listener reads fields of the given MainMenu at click time, so gameBoard, shopWindow,
     * mine and upgrades must be set before any click; every handler ends by posting a message key
     * through GameFacade.
     */
    public void addListeners(final MainMenu menu) {
        dungeonBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menu.gameBoard.dismiss();
                GameFacade.showMessage("portal_open");
            }
        });
        shopBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The new window is added and then swapped into the old one's draw slot before the
                // old one is removed; menu.shopWindow must already be set.
                ShopWindow current = menu.shopWindow;
                menu.shopWindow = new ShopWindow("mainShop");
                menu.addActor(menu.shopWindow);
                menu.swapActor(current, menu.shopWindow);
                current.remove();
                menu.shopWindow.show();
                GameFacade.showMessage("shop_open");
            }
        });
        upgradeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The upgrade button is the only one of these five that also plays the click
                // sound.
                menu.mine.reset();
                SoundManager.getInstance().playSound(AssetPaths.CLICK_SOUND);
                GameFacade.showMessage("menumine_open");
            }
        });
        homeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameOverlay.getInstance().getMissionPanel().show();
                GameFacade.showMessage("home_open");
            }
        });
        gymBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                menu.upgrades.reload();
                GameFacade.showMessage("gym_open");
            }
        });
    }

    /**
     * The current language from Game is appended to each caption's image name, so caption images
     * are picked per language.
     */
    private String languageSuffix() {
        return Game.getInstance().getLanguage();
    }
}

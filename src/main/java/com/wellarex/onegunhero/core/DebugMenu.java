/*
 * Builds an in-game debug panel of clickable labels and a time-scale slider, created only when
 * GameRenderer.debugEnabled is set at attach time. Every control except the debug_menu label
 * starts hidden. Clicking that label shows them all with scene2d debug lines and pauses the
 * renderer, and clicking it again hides them and resumes. The toggles flip static flags on
 * GameRenderer that its drawOverlay reads. The other labels call straight into Game, GameOverlay,
 * DataRegistry and CameraController to grant currency, complete progress, zoom or rewrite the
 * shop. The Q key hides or shows the whole panel.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.data.ShopSetup;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.l.map.MapPoint;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.l.map.MinePoint;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.levels.models.ShopItemList;

import java.util.Comparator;

public class DebugMenu extends Table {

    private Label fpsToggle;
    private Label infoToggle;
    private Label physicsToggle;
    private Label shapeToggle;
    private Label debugToggle;
    private Label addMoneyLabel;
    private Label addXpLabel;
    private Label resetSavesLabel;
    private Label completeMapLabel;
    private Label completeGymLabel;
    private Label addHashLabel;
    private Label addContractsLabel;
    private Label zoomLabel;
    private Label shopLabel;
    private Label clearInventoryLabel;

    /**
     * Builds each label from the current flag first, so a flag that is already on shows as _on,
     * then wires the listeners and lays out the table. LabelStyles.yellowLabel must already be
     * set; Assets.initLibraries calls LabelStyles.load for that.
     */
    public DebugMenu() {
        fpsToggle = new Label(getFpsText(),
                LabelStyles.yellowLabel);
        infoToggle = new Label(getInfoText(),
                LabelStyles.yellowLabel);
        physicsToggle = new Label(getPhysicsText(),
                LabelStyles.yellowLabel);
        shapeToggle = new Label(getShapeText(),
                LabelStyles.yellowLabel);
        debugToggle = new Label("debug_menu",
                LabelStyles.yellowLabel);
        addMoneyLabel = new Label("1000B",
                LabelStyles.yellowLabel);
        addXpLabel = new Label("1000XP",
                LabelStyles.yellowLabel);
        resetSavesLabel = new Label("resetSaves",
                LabelStyles.yellowLabel);
        completeMapLabel = new Label("completeMap",
                LabelStyles.yellowLabel);
        completeGymLabel = new Label("completeGym",
                LabelStyles.yellowLabel);
        addHashLabel = new Label("1000Hash",
                LabelStyles.yellowLabel);
        addContractsLabel = new Label("1000Contracts",
                LabelStyles.yellowLabel);
        zoomLabel = new Label("zoom",
                LabelStyles.yellowLabel);
        shopLabel = new Label("shopAllItems",
                LabelStyles.yellowLabel);
        clearInventoryLabel = new Label("clearInventory",
                LabelStyles.yellowLabel);

        align(Align.bottomLeft);
        // childrenOnly makes the table itself ignore touches while its children still receive
        // them, so the empty parts of the panel don't block input to what lies beneath.
        setTouchable(Touchable.childrenOnly);
        // AssetManager.get throws if the online skin has not finished loading, so the menu must be
        // built after loading.
        Skin skin = Assets.getSkin(AssetPaths.onlineSkin);
        final Label timeScaleLabel = new Label("timeScale: 0",
                LabelStyles.yellowLabel);
        // Hidden along with the other controls until the panel is opened.
        timeScaleLabel.setVisible(false);
        final Slider timeScaleSlider = new Slider(0.1f, 5, 0.1f, false, skin);
        // The value is set before the listener is added, so no change event fires now. The label
        // keeps "timeScale: 0" and the renderer keeps its own timeScale until the slider moves.
        // Dragging to 2.5 shows timeScale:2.5 and makes update run at 2.5 times the frame delta.
        timeScaleSlider.setValue(1);
        timeScaleSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                timeScaleLabel.setText("timeScale:" +
                        GameUtils.formatOneDecimal(
                                timeScaleSlider.getValue()));
                // Writes straight to the renderer's timeScale, which update multiplies into each
                // frame's delta.
                GameRenderer.instance.timeScale = timeScaleSlider.getValue();
            }
        });
        timeScaleSlider.setVisible(false);
        fpsToggle.setVisible(false);
        fpsToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // XOR with true flips the static flag, and the label text is then re-read from it.
                GameRenderer.showFps ^= true;
                fpsToggle.setText(getFpsText());
            }
        });
        infoToggle.setVisible(false);
        infoToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameRenderer.showInfo ^= true;
                infoToggle.setText(getInfoText());
                // Each click also logs the mine and map revenue, whether switching on or off.
                Miner.logRevenue();
                Game.getInstance().getMapModel().logRevenue();
            }
        });
        physicsToggle.setVisible(false);
        physicsToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameRenderer.showPhysics ^= true;
                physicsToggle.setText(getPhysicsText());
            }
        });
        shapeToggle.setVisible(false);
        shapeToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameRenderer.showShapes ^= true;
                shapeToggle.setText(getShapeText());
            }
        });
        debugToggle.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The open or closed state lives in this label's text, where debug_menu means
                // closed. Changing either string literal here breaks the toggle.
                boolean forward = debugToggle.getText().toString().equals(
                        "debug_menu");
                debugToggle.setText(forward ? "hide" : "debug_menu");
                // Shows or hides every other child, including the slider and its label, and
                // switches their scene2d debug lines on or off with them.
                for (Actor actor : getChildren()) {
                    if (actor != debugToggle) {
                        actor.setVisible(forward);
                        actor.setDebug(forward);
                    }
                }

                // Opening the panel pauses the game. The panel stays clickable because uiStage
                // still acts while the game is paused.
                if (forward) {
                    GameRenderer.instance.pause();
                } else {
                    GameRenderer.instance.resume();
                }
            }
        });
        addMoneyLabel.setVisible(false);
        addMoneyLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Game.getInstance().addCoins(Balance.debugMoney);
            }
        });
        addXpLabel.setVisible(false);
        addXpLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Grants 99999 XP, passed as a long.
                Game.getInstance().getHero().addXp(99999L);
            }
        });
        resetSavesLabel.setVisible(false);
        resetSavesLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Wipes the stored preferences and the in-memory save and overlay state, then
                // switches to the empty screen, as the other progress actions also do.
                GamePrefs.getInstance();
                GamePrefs.clearAll();
                Game.resetSave();
                GameOverlay.reset();
                ScreenNavigator.showEmptyScreen();
            }
        });
        completeMapLabel.setVisible(false);
        completeMapLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                for (Object value : Game.getInstance().getMapModel().getPoints().values()) {
                    // Every value must be a MapPoint, or the cast throws ClassCastException.
                    MapPoint point = (MapPoint) value;
                    // Opens each point. Mine upgrades are
                    // applied again on every click, ten per point.
                    point.setOpen(true);

                    if (point instanceof MinePoint) {
                        for (int i = 0; i < 10; i++) {
                            ((MinePoint) point).upgrade();
                        }
                    }
                }

                ScreenNavigator.showEmptyScreen();
            }
        });
        completeGymLabel.setVisible(false);
        completeGymLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Hero hero = Game.getInstance().getHero();
                // Adds the gap up to Balance.maxUpgradeLevel. A stat already above it gets a negative
                // amount that brings it back down to the max.
                hero.upgradeDamage(Balance.maxUpgradeLevel - hero.getDamageLevel());
                hero.upgradeHp(Balance.maxUpgradeLevel - hero.getHpUpgradeLevel());
                ScreenNavigator.showEmptyScreen();
            }
        });
        addHashLabel.setVisible(false);
        addHashLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Needs a current overlay screen, because the result is used without a null check.
                GameOverlay.getCurrentScreen().addCurrency(Currency.HASH,
                        1000);
                ScreenNavigator.showEmptyScreen();
            }
        });
        addContractsLabel.setVisible(false);
        addContractsLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameOverlay.getCurrentScreen().addCurrency(Currency.CONTRACTS,
                        1000);
                ScreenNavigator.showEmptyScreen();
            }
        });
        zoomLabel.setVisible(false);
        zoomLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CameraController camera = CameraController.getInstance();
                // Switches between two zoom levels. At zoom 2 the check 2 > 1.1 picks 1, and at
                // zoom 1 it picks 2, both with 0.1 as the second argument.
                camera.zoomTo(
                        camera.getZoom() > 1.1f
                                ? 1 : 2, 0.1f);
            }
        });
        shopLabel.setVisible(false);
        shopLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Replaces the shop list with every catalog item except materials, sorted by
                // level. Each item needs a non-null category.
                GameUtils.logDebug("add all items to shop");

                Array<CatalogItem> items = new Array<>();
                // The instanceof check below skips registry values of any other type.
                Iterable<?> values = DataRegistry.getData().values();

                for (Object value : values) {
                    if (value instanceof CatalogItem) {
                        CatalogItem item = (CatalogItem) value;

                        if (!item.category.equals("material")) {
                            items.add(item);
                        }
                    }
                }

                // orderComparator sorts the items by ascending level.
                items.sort(orderComparator);
                ShopItemList list = DataRegistry.get(ShopItemList.class, ShopSetup.shopKey);
                // Mutates the registered ShopItemList in place, so anything that later reads
                // ShopSetup.shopKey sees the new ids.
                list.itemIds.clear();

                for (CatalogItem item : items) {
                    // Only the ids are stored, in the sorted order.
                    list.itemIds.add(item.getId());
                }
            }
        });
        clearInventoryLabel.setVisible(false);
        clearInventoryLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameUtils.logDebug("clear inventory");

                // Like the currency actions, this needs a current overlay screen.
                GameOverlay.getCurrentScreen().clearInventory();
            }
        });

        // Builds a mostly two-column grid in which row() closes a row. The first row holds money
        // alone, then XP with resetSaves, timeScale with completeMap, the slider with completeGym,
        // fps with hash, info with zoom, contracts with shop and physics with clearInventory, and
        // shape and debug_menu each sit alone. Reordering these calls moves controls between
        // cells.
        add(addMoneyLabel).padBottom(30).row();
        add(addXpLabel).padBottom(30);
        add(resetSavesLabel).padBottom(30).row();
        add(timeScaleLabel).padBottom(30);
        add(completeMapLabel).padLeft(10).padBottom(30).row();
        add(timeScaleSlider).minWidth(200).minHeight(50).padBottom(30);
        add(completeGymLabel).padLeft(10).padBottom(30).row();
        add(fpsToggle).padBottom(30);
        add(addHashLabel).padLeft(10).padBottom(30).row();
        add(infoToggle).padBottom(30);
        add(zoomLabel).padBottom(30).row();
        add(addContractsLabel).padLeft(10).padBottom(30);
        add(shopLabel).padBottom(30).row();
        add(physicsToggle).padBottom(30);
        add(clearInventoryLabel).padBottom(30).row();
        add(shapeToggle).padBottom(30).row();
        add(debugToggle);
    }

    public static void attach(Stage stage) {
        // Creates nothing unless debugging is enabled. The panel sits at the layout's left edge,
        // 10 units up, anchored by its bottom-left corner.
        if (GameRenderer.debugEnabled) {
            DebugMenu debugMenu = new DebugMenu();
            stage.addActor(debugMenu);
            debugMenu.setPosition(Layout.leftEdge, 10, Align.bottomLeft);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Moving to the front every frame keeps the panel above any actors added to the stage
        // later.
        toFront();

        // Q hides or shows the whole panel, whether or not its controls are expanded.
        if (Gdx.input.isKeyJustPressed(Input.Keys.Q)) {
            setVisible(!isVisible());
        }
    }

    /**
     * These four readers turn the static flags into label text, both at construction and after
     * each toggle.
     */
    private String getFpsText() {
        return GameRenderer.showFps ? "fps_on" : "fps_off";
    }

    private String getInfoText() {
        return GameRenderer.showInfo ? "info_on" : "info_off";
    }

    private String getPhysicsText() {
        return GameRenderer.showPhysics ? "phys_on" : "phys_off";
    }

    private String getShapeText() {
        return GameRenderer.showShapes ? "shape_on" : "shape_off";
    }

    /**
     * Compares by the sign of the level difference, giving -1, 0 or 1. For levels 3 and 7,
     * signum(-4) = -1, so the level-3 item sorts first.
     */
    private static Comparator<CatalogItem> orderComparator =
            new Comparator<CatalogItem>() {
                @Override
                public int compare(CatalogItem item1, CatalogItem item2) {
                    return (int) Math.signum(item1.level - item2.level);
                }
            };

}

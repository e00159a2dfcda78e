/*
 * Full-screen map panel. It draws the tiled map inside a scroll pane, places a clickable Anchor
 * for each object in the map's objects layer, and shows summed mine production per hour and
 * captured-point counts at the top. Points come from the game's MapModel; an object without a
 * saved point gets a new one, built from its registered stage data's map type and added to the
 * model. Clicking an anchor, or the loupe button for the next uncaptured point, opens the popup
 * registered for that point's type, records the point as selected in Game and scrolls to it. A
 * capture flagged as pending in Game is handled once at construction by showing a toast, focusing
 * the point and showing the screen.
 */
package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.stats.actions.AimMapActor;
import com.wellarex.onegunhero.levels.data.StageBase;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.overlay.TipPopup;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.actor.TiledMapLayer;

public class MapScreen extends Panel {

    private TiledMap tiledMap;

    public Frame closeButton;
    public Frame loupeButton;
    private Panel mapContent;
    private ScrollPane scrollPane;

    private MapModel mapModel;

    private Frame background;
    /**
     * Popups keyed by map type. selectPoint looks them up by the point's getType, so each type in
     * use needs an entry.
     */
    private ObjectMap<String, PopupWindow> screens;
    private Label coinsLabel;
    private Label captureLabel;
    /**
     * Reused every frame in updateVisibility to avoid allocating a vector per child.
     */
    private Vector2 tmpPosition;
    private TiledMapLayer mapView;

    private AimMapActor selector;
    /**
     * Anchors built by the last loadPoints, in objects-layer order.
     */
    private Array<Anchor> mapPoints;

    private Game game;
    private TipPopup toast;

    public MapScreen(TiledMap tiledMap) {
        super(Layout.WIDTH, Layout.HEIGHT);

        closeButton = new Frame("close_btn");
        loupeButton = new Frame("loupe");
        tmpPosition = new Vector2();
        mapPoints = new Array<>();
        screens = new ObjectMap<>();
        selector = new AimMapActor();
        // getPoints hands out this model's own map, so points created in loadPoints land directly
        // in it.
        mapModel = Game.getInstance().getMapModel();
        toast = GameOverlay.getInstance().getTipPopup();

        game = Game.getInstance();
        this.tiledMap = tiledMap;
        mapView = new TiledMapLayer(tiledMap);
        background = new Frame("gui_back", 20, 20, 20, 20, getWidth(), getHeight());
        screens.put(MapTypes.mineType, new MineWindow());
        screens.put(MapTypes.bossType, new ChanceWindow());
        screens.put(MapTypes.bonusType, new BonusWindow());
        screens.put(MapTypes.openType, new OpenWindow());

        // cross in top right
        closeButton.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        // The screen starts hidden; checkCapture at the end may show it.
        hide();

        // tiled map content
        mapContent = new Panel(mapView.getWidth() + 50, mapView.getHeight() + 50);
        // mapContent is 50 larger than the map in each direction, so centering the map leaves a 25
        // margin on every side.
        mapContent.addActor(mapView);
        mapView.setPosition(mapContent.getWidth() / 2, mapContent.getHeight() / 2, Align.center);

        // scroll pane with center map points
        scrollPane = new ScrollPane(mapContent);
        // Overscroll is off so the map can't be dragged past its edges.
        scrollPane.setOverscroll(false, false);
        // Inset 30 on each side of the screen and centered.
        scrollPane.setSize(getWidth() - 60, getHeight() - 60);
        scrollPane.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // game information
        Frame statSize = new Frame("gui_holder", 20, 20, 20, 20, 600, 75);
        // A half-transparent backdrop added as a plain child behind the table's cells, not as a
        // cell.
        statSize.setColor(new Color(1, 1, 1, 0.5f));
        Frame coins = new Frame("bitcoin");
        // Placeholder text until updateLabels sets the real values in refresh.
        coinsLabel = new Label("1234", LabelStyles.outlinedLabel);
        Frame flag = new Frame("capture_flag");
        captureLabel = new Label("1234", LabelStyles.outlinedLabel);
        Table gameStat = new Table();
        gameStat.setSize(statSize.getWidth(), statSize.getHeight());
        gameStat.addActor(statSize);
        gameStat.add(coins).padRight(5);
        gameStat.add(coinsLabel).padRight(20);
        gameStat.add(flag).maxSize(45, 45).padRight(5);
        gameStat.add(captureLabel);
        gameStat.setPosition(15, getHeight() - 15, Align.topLeft);

        addActor(background);
        addActor(scrollPane);
        addActor(gameStat);
        addActor(closeButton);
        addActor(loupeButton);
        // Left-aligned at getHalfSize right of the stat bar's left edge and vertically centered on
        // it. It is added after gameStat, so it draws on top.
        loupeButton.setPosition(gameStat.getX() + loupeButton.getHalfSize(), gameStat.getY(Align.center), Align.left);
        loupeButton.addListener(createNextPointListener());

        // level windows
        for (PopupWindow window : screens.values()) {
            // Windows are added last so they draw above the map, the stat bar and the buttons.
            window.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            addActor(window);
        }

        // update panels
        refresh();

        // apply a pending capture
        checkCapture();
    }

    private ClickListener createNextPointListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Picks the closed point with the lowest order; among equal orders the first
                // anchor wins. Closed orders 4, 2 and 9 select the order-2 point. If every point
                // is open, the all-captured toast is shown instead.
                Anchor anchor = null;
                int min = 9999999;
                for (Anchor point : mapPoints) {
                    if (point.getPoint().isOpen()) continue;
                    int order = point.getPoint().getOrder();
                    if (order < min) {
                        anchor = point;
                        min = order;
                    }
                }
                if (anchor != null) {
                    selectPoint(anchor);
                } else {
                    toast.show(Translator.translate("all_points_captured"), 0.5f, 5);
                }
            }
        };
    }

    private void scrollToPoint(Anchor anchor) {
        // Requests a viewport-sized rectangle centered on the anchor, in mapContent coordinates by
        // adding mapView's offset. An anchor center at (300,200), mapView at (25,25) and a 900x600
        // pane request x = -125, y = -75.
        scrollPane.scrollTo(mapView.getX() + anchor.getX(Align.center) - scrollPane.getWidth() / 2, mapView.getY() + anchor.getY(Align.center) - scrollPane.getHeight() / 2, scrollPane.getWidth(), scrollPane.getHeight());
    }

    private String getCurrentPointName() {
        return game.getPendingPointName();
    }

    private boolean hasPendingCapture() {
        return game.isPendingCapture();
    }

    private void clearPending() {
        game.setPendingCapture(false);
    }

    @Override
    public void refresh() {
        loadPoints();
        updateLabels();
    }

    private void checkCapture() {
        // Runs only when Game has both a pending point name and the pending flag. The flag is
        // cleared first so the capture is handled once.
        if (getCurrentPointName().isEmpty()) return;
        if (!hasPendingCapture()) return;
        clearPending();
        onPointCaptured();
        show();
    }

    private void onPointCaptured() {
        // focusCurrentPoint goes through selectPoint, so the point's window opens as well.
        toast.show(Translator.translate("point_captured"), 0.5f, 5);
        focusCurrentPoint();
    }

    @Override
    public void show() {
        // Reloads points and labels before showing, so state changed elsewhere is reflected.
        refresh();
        refreshSelection();
        super.show();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateVisibility();
    }

    private void updateVisibility() {
        if (!isVisible()) return;
        // Each mapView child, the selector included, is hidden when its local origin lies more
        // than 100 outside the screen in stage coordinates. For a screen of width W, a child at x
        // = W + 150 is hidden.
        for (Actor child : mapView.getChildren()) {
            tmpPosition.set(0, 0);
            Vector2 pos = child.localToStageCoordinates(tmpPosition);
            boolean visible =
                pos.x >= -100 && pos.x < Layout.WIDTH + 100 &&
                pos.y >= -100 && pos.y < Layout.HEIGHT + 100;
            child.setVisible(visible);
        }
        // границы видимой части в координатах mapView
        float viewX = -mapContent.getX() - mapView.getX();
        float viewY = -mapContent.getY() - mapView.getY();
        // Width and height are the full screen size, not the scroll pane size.
        mapView.setViewBounds(viewX, viewY, Layout.WIDTH, Layout.HEIGHT);
    }

    private void loadPoints() {
        // All anchors are rebuilt on each refresh. The selector is added first so it draws below
        // the anchors.
        mapView.clear();
        mapPoints.clear();
        ObjectMap<String, MapPoint> points = mapModel.getPoints();
        // The tiled map must have a layer named objects, and every object in it is cast to
        // TiledMapTileMapObject.
        MapObjects objects = tiledMap.getLayers().get("objects").getObjects();

        mapView.addActor(selector);

        for (int i = 0; i < objects.getCount(); i++) {
            MapObject mobject = objects.get(i);
            TiledMapTileMapObject tobject = (TiledMapTileMapObject) mobject;

            String name = mobject.getName();
            float x = tobject.getX();
            float y = tobject.getY();

            MapPoint mapPoint = null;
            // A saved point is reused by name; only unknown names fall through to the stage data
            // lookup.
            if (points.containsKey(name)) {
                mapPoint = points.get(mobject.getName());
            } else {
                StageBase data = DataRegistry.get(StageBase.class, name);
                // Objects without registered stage data get no anchor.
                if (data == null) continue;
                // The stage data's mapType, matched against the keys in MapTypes, decides the
                // point class.
                if (data.mapType.equals(MapTypes.mineType)) mapPoint = new MinePoint(name);
                else if (data.mapType.equals(MapTypes.bossType)) mapPoint = new BossPoint(name);
                else if (data.mapType.equals(MapTypes.bonusType)) mapPoint = new BonusPoint(name);
                else if (data.mapType.equals(MapTypes.openType)) mapPoint = new OpenPoint(name);
                points.put(name, mapPoint);
            }

            Anchor anchor = new Anchor(mapPoint);
            // The actor name is the point name, which focusCurrentPoint and refreshSelection pass
            // to findActor.
            anchor.setName(name);
            // The position comes straight from the tiled object's x and y, in mapView's
            // coordinates.
            anchor.setPosition(x, y);
            anchor.addListener(createPointListener(anchor));
            mapView.addActor(anchor);
            mapPoints.add(anchor);
        }
    }

    private void updateLabels() {
        // Shows summed production of open mines per hour, and open points out of all points, for
        // example 3/12.
        coinsLabel.setText(mapModel.sumMinePoints() + "/" + Translator.translate("hour"));
        captureLabel.setText(mapModel.countUnlocked() + "/" + mapModel.getCount());
    }

    private void updateScroll(Anchor anchor) {
        // layout runs first so the pane knows the content size before scrolling.
        scrollPane.layout();
        if (anchor != null)
            scrollToPoint(anchor);
        else {
            // ScrollPane clamps the percent to 0..1, so 100 means fully scrolled. With no anchor,
            // the view goes to the map's bottom-left.
            scrollPane.setScrollPercentX(0);
            scrollPane.setScrollPercentY(100);
        }
        // Applies the target scroll at once instead of animating toward it.
        scrollPane.updateVisualScroll();
    }

    private void focusCurrentPoint() {
        Anchor anchor = mapView.findActor(getCurrentPointName());
        if (anchor != null) selectPoint(anchor);
    }

    private void refreshSelection() {
        // If Game's point name matches no anchor, the view goes to the default corner and the
        // selector stays where it was.
        Anchor anchor = mapView.findActor(getCurrentPointName());
        updateScroll(anchor);
        if (anchor != null)
            selector.placeAt(anchor);
    }

    private void selectPoint(Anchor anchor) {
        MapPoint point = anchor.getPoint();
        // The window is chosen by the point's type. The id is then stored in Game before
        // refreshSelection, which looks the anchor up by Game's pending point name.
        screens.get(point.getType()).open(this, point);
        game.setSelectedPoint(point.getId());
        refreshSelection();
    }

    private ClickListener createPointListener(Anchor anchor) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectPoint(anchor);
            }
        };
    }
}

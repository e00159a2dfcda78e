package com.wellarex.onegunhero.l.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.screens.TransitionScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The world map as the menu builds it, on a map with four points; green_mine0 is already captured. */
public class MapScreenTest {

    private MapScreen screen;
    private Screen started;

    @Before
    public void setUp() {
        TestUi.start();
        GameRenderer renderer = new GameRenderer();
        renderer.uiStage = TestUi.stage;
        renderer.mapRenderer = new OrthogonalTiledMapRenderer(null);
        GameRenderer.instance = renderer;
        OneGunHeroGame.instance = new OneGunHeroGame(null, "") {
            @Override
            public void setScreen(Screen next) {
                started = next;
            }
        };

        MinePoint mine = new MinePoint("green_mine0");
        mine.setOpen(true);
        Game.getInstance().getMapModel().getPoints().put(mine.getId(), mine);
        Game.getInstance().addCoins(1000);

        screen = new MapScreen(map("green_mine0", "green_boss1", "green_boss0", "green_bonus0"));
        TestUi.stage.addActor(screen);
        screen.show();
    }

    @After
    public void tearDown() {
        GameRenderer.instance.mapRenderer.dispose();
        GameRenderer.instance = null;
        OneGunHeroGame.instance = null;
        DungeonData.INS.resetForNormal();
        TestUi.stop();
    }

    /** A map like map/map.tmx: an "objects" layer of tile objects named by stage ids, 150 px apart. */
    private static TiledMap map(String... ids) {
        TiledMap map = new TiledMap();
        map.getProperties().put("width", 40);
        map.getProperties().put("height", 20);
        map.getProperties().put("tilewidth", 32);
        map.getProperties().put("tileheight", 32);
        MapLayer objects = new MapLayer();
        objects.setName("objects");
        StaticTiledMapTile tile = new StaticTiledMapTile(new TextureRegion(new Texture(new Pixmap(32, 32, Pixmap.Format.RGBA8888))));
        for (int i = 0; i < ids.length; i++) {
            TiledMapTileMapObject object = new TiledMapTileMapObject(tile, false, false);
            object.setName(ids[i]);
            object.setX(100 + 150 * i);
            object.setY(200);
            objects.getObjects().add(object);
        }
        map.getLayers().add(objects);
        return map;
    }

    private <T extends PopupWindow> T window(Class<T> type) {
        return TestUi.findAll(screen, type).first();
    }

    @Test
    public void tappedPointOpensItsPopupAndACapturedMineIsUpgradedThere() {
        assertEquals(4, TestUi.findAll(screen, Anchor.class).size);
        MineWindow mineWindow = window(MineWindow.class);

        TestUi.tap(screen.findActor("green_mine0"));

        assertTrue(mineWindow.isVisible());
        assertSame(Game.getInstance().getMapModel().getPoint("green_mine0"), mineWindow.point);
        TestUi.tap(mineWindow.confirmButton);
        assertEquals(2, ((MinePoint) mineWindow.point).getLevel());
        assertEquals(900, Game.getInstance().getCoins());
        TestUi.tap(mineWindow.cancelButton);
        assertFalse(mineWindow.isVisible());
    }

    @Test
    public void loupeGoesToTheLowestUncapturedPointAndItsBossBattleStarts() {
        ChanceWindow bossWindow = window(ChanceWindow.class);

        TestUi.tap(screen.loupeButton);

        assertTrue(bossWindow.isVisible());
        assertEquals("green_boss0", bossWindow.point.getId());
        assertEquals("green_boss0", Game.getInstance().getPendingPointName());

        TestUi.tap(bossWindow.confirmButton);

        DungeonData data = DungeonData.INS;
        assertTrue(data.isLootLevel());
        assertEquals("green_boss0", data.pointId);
        assertEquals("grounds/green_zone/grass/var1.tmx", data.tmxPath);
        assertEquals("dollarman", data.bossIds.first());
        assertTrue(started instanceof TransitionScreen);
    }
}

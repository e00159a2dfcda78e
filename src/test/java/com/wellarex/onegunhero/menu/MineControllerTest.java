package com.wellarex.onegunhero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.c.p;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.Skin;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;

/** The mine dialog as the menu builds it: the game's miner, coins and the backpack's worker contracts. */
public class MineControllerTest {

    private Game game;
    private Miner miner;
    private InventoryGrid backpack;
    private MineController mine;

    @Before
    public void setUp() {
        TestUi.start();
        // The miner tiles dress the cat's "body" slot, so the stand-in cat gets one.
        Assets.unload(AssetPaths.SKELETON_PATH + "caty.json");
        Assets.getManager().setLoader(p.class, new SynchronousAssetLoader<p, AssetLoaderParameters<p>>(new InternalFileHandleResolver()) {
            @Override
            public p load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<p> parameter) {
                SkeletonData cat = new SkeletonData();
                BoneData root = new BoneData(0, "root", null);
                cat.getBones().add(root);
                cat.getSlots().add(new SlotData(0, "body", root));
                cat.setDefaultSkin(new Skin("default"));
                return new p(cat);
            }

            @Override
            @SuppressWarnings("rawtypes")
            public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<p> parameter) {
                return null;
            }
        });
        game = Game.getInstance();
        backpack = GameOverlay.getCurrentScreen();
        miner = game.getMiner();
        mine = new MineController(miner, game);
        mine.reset();
    }

    @After
    public void tearDown() {
        TestUi.stop();
    }

    @Test
    public void upgradePaysCoinsAndContractsForTheNextLevel() {
        game.addCoins(miner.levelUpCost());
        backpack.addCurrency(Currency.CONTRACTS, miner.workerCost() + 2);

        mine.panel.upgradeBtn.click();

        assertEquals(2, miner.getLevel());
        assertEquals(2, miner.getFreeWorkers());
        assertEquals(0, game.getCoins());
        assertTrue(backpack.hasItemCount(Currency.CONTRACTS, 2));
        assertFalse(backpack.hasItemCount(Currency.CONTRACTS, 3));
    }

    @Test
    public void upgradeWithoutContractsSpendsNothing() {
        game.addCoins(miner.levelUpCost());

        mine.panel.upgradeBtn.click();

        assertEquals(1, miner.getLevel());
        assertEquals(miner.levelUpCost(), game.getCoins());
    }
}

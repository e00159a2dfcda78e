package com.wellarex.onegunhero.character.battle;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.c.p;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.BlendMode;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.cache.MonsterPolyData;
import com.wellarex.onegunhero.cache.PolyPart;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.ContactHandler;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.data.MonsterData;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.screens.MainMenuScreen;
import com.wellarex.onegunhero.shape.SpriteNames;
import com.wellarex.onegunhero.util.ScreenNavigator;

/**
 * Test support: a battle as the battle screen (MainMenuScreen) starts it for the run in
 * DungeonData.INS, on the map battle/arena.tmx, with TestUi's stand-ins for the art. Skeletons are a
 * 64x96 "body" with a 48x48 "head" on a bone "head". Monsters are "pinksquare" (hp 20, xp 3, gold 10,
 * hash 2) and the boss "bigsquare".
 */
final class BattleWorld {

    static MainMenuScreen screen;
    static BattleBase battle;
    static PlayerController hero;

    private BattleWorld() {
    }

    /**
     * The run is set up as DungeonSetup sets up a portal battle (type 0), as a confirmed boss point
     * (green_boss0) sets it up (type 1, its own wave), or as a hell run (type 2), with the test
     * monsters in it.
     */
    static void create(int type, int wave) {
        TestUi.start();
        MathUtils.random.setSeed(7);
        GameRenderer.instance = new GameRenderer();
        GameRenderer.instance.gameStage = new Layout(480, 800, 800, 480);
        GameRenderer.instance.uiStage = TestUi.stage;
        PhysicsWorld.instance.create(GameRenderer.gravity, true);
        PhysicsWorld.instance.world.setContactListener(new ContactHandler());

        String[] anims = {"idle", "walk", "jump_up", "jump_down", "attack", "animtion0", "light"};
        for (String name : new String[]{SpriteNames.heroTexture, AssetPaths.SKELETON_PATH + "lvl_up",
                AssetPaths.SKELETON_PATH + "highlight_neutral", AssetPaths.SKELETON_PATH + "pinksquare",
                AssetPaths.SKELETON_PATH + "bigsquare"}) {
            addSkeleton(name, anims);
        }
        // The gold monster's tint.
        addAsset(AssetPaths.coloringFragmentShader, ShaderProgram.class, new ShaderProgram("void main() {}", "void main() {}"));
        addMonster("pinksquare");
        addMonster("bigsquare");

        DungeonData data = DungeonData.INS;
        if (type == 1) {
            // On the world map, as the map screen builds it from the stage config.
            BossPoint point = new BossPoint("green_boss0");
            Game.getInstance().getMapModel().getPoints().put(point.getId(), point);
            data.setFromBossPoint(point);
            data.monsterIds.clear();
            data.bossIds.clear();
        } else {
            if (type == 2) data.resetForBoss(); else data.resetForNormal();
            data.setWaveNumber(wave);
        }
        data.addMonsterIds(new Array<>(new String[]{"pinksquare"}));
        data.addBossIds(new Array<>(new String[]{"bigsquare"}));
        data.setTmxPath("battle/arena.tmx");

        screen = new MainMenuScreen();
        screen.show();
        battle = GameObject.findByName(ActorKeys.mainKey).getBehavior(BattleBase.class);
        hero = GameObject.findByName(ActorKeys.heroKey).getBehavior(PlayerController.class);
    }

    static void dispose() {
        screen.hide();
        GameObject.clearAll();
        HashPools.pools.clear();
        PhysicsWorld.instance.dispose();
        GameRenderer.instance = null;
        GameHud.instance = null;
        ScreenNavigator.enabled = true;
        DungeonData.INS.resetForNormal();
        TestUi.stop();
        DataRegistry.getData().clear();
    }

    /** One frame as GameRenderer.update and draw run it. */
    static void step() {
        float delta = 1 / 30f;
        GameRenderer.instance.uiStage.act(delta);
        PhysicsWorld.instance.step(delta * 2, 2, 1);
        GameRenderer.instance.gameStage.act(delta);
        GameObject.updateAll(delta);
        GameObject.fixedUpdateAll(delta);
        GameRenderer.instance.gameStage.draw();
        GameRenderer.instance.uiStage.draw();
        GameObject.endFrameAll();
    }

    static void step(float seconds) {
        for (int frame = 0; frame < seconds * 30; frame++) step();
    }

    /** A weapon's killing shot on the monster. */
    static void kill(MonsterLogic monster) {
        monster.takeHit(DamageInfo.COMMON.withAmount(100000), null, 0, DamageInfo.SHOT);
    }

    /** Kills every monster of the wave as it comes, until the boss fight or the result (states 2, 4, 5). */
    static void clearWaves() {
        for (int frame = 0; frame < 30 * 120 && (battle.state < 2 || battle.state == 3); frame++) {
            for (MonsterLogic unit : new Array<>(battle.activeUnits)) kill(unit);
            step();
        }
    }

    private static void addMonster(String id) {
        MonsterData data = new MonsterData();
        data.setId(id);
        data.logicName = MonsterLogic.simpleLogicName;
        for (Stat stat : new Stat[]{Stat.create(StatIds.hpKey, Stat.FLAT, 20, 0, 0),
                Stat.create(StatIds.damageKey, Stat.FLAT, 3, 0, 0), Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                Stat.create(StatIds.xpKey, Stat.FLAT, 3, 0, 0), Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                Stat.create(StatIds.hashKey, Stat.FLAT, 2, 0, 0)}) {
            data.stats.put(stat.name, stat);
        }
        DataRegistry.getData().put(id, data);
    }

    private static void addSkeleton(String path, String[] animations) {
        SkeletonData data = new SkeletonData();
        BoneData root = new BoneData(0, "root", null);
        BoneData head = new BoneData(1, "head", root);
        head.setY(96);
        data.getBones().addAll(root, head);
        MonsterPolyData outlines = new MonsterPolyData();
        Skin skin = new Skin("default");
        addPart(data, skin, outlines, new SlotData(0, "body", root), 64, 96, 48);
        addPart(data, skin, outlines, new SlotData(1, "head", head), 48, 48, 24);
        data.setDefaultSkin(skin);
        for (String animation : animations) {
            data.getAnimations().add(new Animation(animation, new Array(), 1));
        }
        addAsset(path + ".json", p.class, new p(data));
        outlines.id = path.substring(path.lastIndexOf('/') + 1) + "_cache";
        DataRegistry.getData().put(outlines.id, outlines);
    }

    /** Hands the asset manager an asset as if it had loaded it from its file. */
    private static <T> void addAsset(String fileName, Class<T> type, T asset) {
        try {
            java.lang.reflect.Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
            add.setAccessible(true);
            add.invoke(Assets.getManager(), fileName, type, asset);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void addPart(SkeletonData data, Skin skin, MonsterPolyData outlines, SlotData slot, int width, int height, float y) {
        slot.setAttachmentName(slot.getName());
        slot.setBlendMode(BlendMode.normal);
        data.getSlots().add(slot);
        RegionAttachment region = new RegionAttachment(slot.getName());
        region.setRegion(new TextureRegion(new Texture(new Pixmap(width, height, Pixmap.Format.RGBA8888))));
        region.setWidth(width);
        region.setHeight(height);
        region.setY(y);
        region.updateOffset();
        skin.addAttachment(slot.getIndex(), slot.getName(), region);
        PolyPart outline = new PolyPart();
        outline.verts = new float[]{0, 0, 0, height, width, height, width, 0};
        outlines.polies.add(outline);
    }
}

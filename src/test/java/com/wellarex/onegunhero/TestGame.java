package com.wellarex.onegunhero;

import java.lang.reflect.Field;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.battle.BattleBase;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.menu.PortalDialog;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.rate.SessionCounter;
import com.wellarex.onegunhero.screens.TransitionScreen;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.rules.ExternalResource;

/**
 * Test support: the program started headless (TestGdx) as the launcher starts it, on a 1707x960
 * screen with no platform behind GameFacade (so no ads: a video counts as watched) and no save:
 * OneGunHeroGame.create, the loading transition over the assets in src/main/assets, then the first
 * screen, the main menu. As a rule ({@code @Rule public final TestGame program = new TestGame();})
 * it starts the program before each test and stops it after.
 */
public final class TestGame extends ExternalResource {

    public static OneGunHeroGame game;

    @Override
    protected void before() {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** As a class rule: libGDX's headless backend and the game's data (DataRegistry.loadAll), cleared after. */
    public static ExternalResource data() {
        return new ExternalResource() {
            @Override
            protected void before() {
                TestGdx.init();
                DataRegistry.loadAll();
            }

            @Override
            protected void after() {
                DataRegistry.getData().clear();
            }
        };
    }

    private static void start() {
        TestGdx.init();
        // A new process: no battles counted yet.
        try {
            Field sessions = SessionCounter.class.getDeclaredField("count");
            sessions.setAccessible(true);
            sessions.setInt(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Waves, drops and rolls draw from it.
        MathUtils.random.setSeed(7);
        game = new OneGunHeroGame(null, "");
        game.create();
        game.resize(1707, 960);
        Assets.getManager().finishLoading();
        finishLoading();
    }

    /** Leaves the screen, disposes the game and clears the statics it set and the save. */
    private static void stop() {
        game.setScreen(null);
        game.dispose();
        new GameFacade(null);
        GamePrefs.clearAll();
        DataRegistry.getData().clear();
        DungeonData.INS.resetForNormal();
        OneGunHeroGame.instance = null;
        GameRenderer.instance = null;
        MainMenu.instance = null;
        GameHud.instance = null;
        GameOverlay.instance = null;
        GameOverlay.setCurrentScreen(null);
        Translator.instance = null;
        LabelStyles.yellowLabel = LabelStyles.whiteLabel = LabelStyles.outlinedLabel = LabelStyles.bigOutlinedLabel = null;
        Layout.WIDTH = Layout.HEIGHT = Layout.CENTER_X = Layout.CENTER_Y = Layout.leftEdge = 0;
    }

    /** The player comes back: the game (its save kept) is started again. */
    public static void restart() {
        game.setScreen(null);
        game.dispose();
        start();
    }

    /** Renders frames until the loading transition has handed over to the next screen. */
    public static void finishLoading() {
        while (game.getScreen() instanceof TransitionScreen) game.render();
    }

    public static Layout ui() {
        return GameRenderer.instance.uiStage;
    }

    public static MainMenu menu() {
        return MainMenu.instance;
    }

    /** Frames of 1/30 s, updated and drawn as the render loop does it. */
    public static void play(float seconds) {
        for (int frame = 0; frame < seconds * 30; frame++) {
            GameRenderer.instance.update(1 / 30f);
            GameRenderer.instance.draw();
        }
    }

    /** The main menu's portal (Battle, Map, Hell, Online), opened as the Dungeon building opens it. */
    public static PortalDialog portal() {
        menu().gameBoard.dismiss();
        return menu().spawner.getDialog();
    }

    /** Taps the button that starts a battle and plays the loading transition into it. */
    public static void enter(Actor button) {
        tap(button);
        finishLoading();
    }

    public static PlayerController hero() {
        return GameObject.findByName(ActorKeys.heroKey).getBehavior(PlayerController.class);
    }

    /** The battle running on the scene's main object. */
    public static BattleBase battle() {
        return GameObject.findByName(ActorKeys.mainKey).getBehavior(BattleBase.class);
    }

    /** A weapon's shot of that damage on the monster, on no hitbox in particular. */
    public static void hit(MonsterLogic monster, float amount) {
        monster.takeHit(DamageInfo.COMMON.withAmount(amount), null, 0, DamageInfo.SHOT);
    }

    /** A weapon's killing shot on the monster. */
    public static void kill(MonsterLogic monster) {
        hit(monster, 100000);
    }

    /** The button under root labelled with the text of that translation key. */
    public static Button button(Group root, String key) {
        for (Button button : findAll(root, Button.class))
            if (button.label.textEquals(Translator.translate(key))) return button;
        throw new AssertionError("no button " + key);
    }

    /** Every actor of the type under root, in drawing order. */
    public static <T extends Actor> Array<T> findAll(Group root, Class<T> type) {
        Array<T> found = new Array<>();
        for (Actor child : root.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) found.addAll(findAll((Group) child, type));
        }
        return found;
    }

    /** A frame passes, then a finger taps the middle of the actor, through its stage. */
    public static void tap(Actor actor) {
        Layout stage = (Layout) actor.getStage();
        stage.act(1 / 60f);
        stage.draw();
        Vector2 point = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f)));
        stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }
}

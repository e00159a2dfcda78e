package com.wellarex.onegunhero.multiplayer.player;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.wellarex.onegunhero.multiplayer.net.ClientManager;
import com.wellarex.onegunhero.pooling.Background;

public class PlayerConfig {

    public static float padding = 10f;
    public static boolean debugMode = false;


    /**
     * Range and default player counts.
     */
    public static int minPlayers = 2, defaultPlayers = 1, maxPlayers = 10;
    public static Background panelBackground = new Background(20, 20, 20, 20, 275, 76);

    public static String[] helmets = new String[] { "head", "pan_helmet","cap_helmet","dove_helmet","legion_helmet","simple_helmet","wreath_helmet","ny_helmet","nose_helmet","celebratecap_helmet","tobi_helmet","ancient_helmet","army_helmet","paper_helmet","cilindr_helmet" };

    public static float stepSize = 0.05f;

    /**
     * 0.05 × 1.5 = 0.075 seconds.
     */
    public static float frameDelay = stepSize * 1.5f;

    public static float tickDelay = 0.1f;

    public static int minOffset = -20;

    /** Kills that win a match, and the health one hit takes (PlayerActor.maxHealth is 100). */
    public static int KILLS_TO_WIN = 10;
    public static int DAMAGE_PER_SHOT = 20;

    /** Game type (Play Games room variant) that matches players of this mode. */
    public static int GAME_KEY = 1;

    public static byte platform = ClientManager.GOOGLE_GAMES;
    static {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop)
            platform = ClientManager.KRYONET;
    }

    /** Returns true when using the Kryonet client. */
    public static boolean isKryonet() { return platform == ClientManager.KRYONET; }

    /** Returns true when using Google Play Game Services. */
    public static boolean isGoogleGames() { return platform == ClientManager.GOOGLE_GAMES; }

}

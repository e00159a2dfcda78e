/*
 * Runs a networked shooter screen that switches between a main menu, a lobby and an in-game HUD,
 * with an integer gameState deciding what runs each frame. Network events come in through
 * netListener and are reposted to the render thread. There they add or remove PlayerActors and
 * apply remote position, shot, damage and respawn packets. In each frame outside state 0, the
 * local player reads movement and aim input, shoots by testing a ray against map obstacles and
 * other players, gets gravity and tile collision, and broadcasts its state on syncTimer. A kill
 * past KILLS_TO_WIN shows the winner, and endGame tears the round down and rebuilds the map.
 */
package com.wellarex.onegunhero.multiplayer.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.actor.TiledMapLayer;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.DebugMenu;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.multiplayer.LeaveRoomMenu;
import com.wellarex.onegunhero.multiplayer.MultiplayerMenu;
import com.wellarex.onegunhero.multiplayer.controls.AimInput;
import com.wellarex.onegunhero.multiplayer.controls.MovementInput;
import com.wellarex.onegunhero.multiplayer.menu.LeaveDialog;
import com.wellarex.onegunhero.multiplayer.menu.NickInputListener;
import com.wellarex.onegunhero.multiplayer.menu.RoomPanel;
import com.wellarex.onegunhero.multiplayer.net.ClientManager;
import com.wellarex.onegunhero.multiplayer.net.NetClient;
import com.wellarex.onegunhero.multiplayer.net.Player;
import com.wellarex.onegunhero.multiplayer.net.Transport;
import com.wellarex.onegunhero.multiplayer.protocol.ShooterProtocol;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.Timer;

import java.util.Comparator;

/**
 * 3 panels within one screen:
 * main menu
 * lobby
 * active game ui
 */
public class ShooterScreen extends ScreenAdapter {
    /**
     * GameMap reads the rectangles in the front map's layer of this name; objects whose name
     * contains spawnObjectName become spawn points, and all others become obstacles.
     */
    private static String objectsLayerName = "objects";
    private static String spawnObjectName = "spawn";
    /**
     * Both map paths are loaded by GameMap's field initialisers and released again in its onShow.
     */
    public static String backMapPath = "test/back.tmx";
    public static String frontMapPath = "test/front.tmx";
    private static String screenName = "ShooterScreen";
    /**
     * Option index i maps to 2^(i+1) players in the quick game handler: 0 gives 2, 1 gives 4 and 2
     * gives 8, matching the labels.
     */
    private final static String[] playerCountOptions = new String[]{"2 players", "4 players", "8 players"};
    /**
     * Orders players by kills, highest first, using the sign of e2 minus e1. For example, e1 with
     * 5 kills and e2 with 3 gives -1, so e1 sorts ahead.
     */
    private static Comparator<PlayerActor> killComparator = new Comparator<PlayerActor>() {
        @Override
        public int compare(PlayerActor e1, PlayerActor e2) {
            return (int) Math.signum(e2.kills - e1.kills);
        }
    };
    private GameMap gameMap;
    private OrthographicCamera camera;
    private MovementInput playerPhysics;
    private AimInput playerAim;
    /**
     * 0 means menu or lobby with no simulation, 1 playing, 2 waiting to respawn, 3 a winner was
     * shown, and 4 the round has ended. render simulates in every state except 0.
     */
    private int gameState = 0;
    /**
     * Set true only by startDebugGame. While it is true, the leave dialog's yes button skips
     * netClient.leaveGame.
     */
    private boolean localPlayerDead = false;

    /**
     * These scratch vectors are shared by tryShoot, findShotDistance, updateGame and
     * farthestOtherSpawn, so a value held in one is overwritten by the next method that reuses it.
     */
    private Vector2 tmpOrigin = new Vector2();
    private Vector2 tmpDirection = new Vector2();
    private Vector2 tmpEnd = new Vector2();
    /**
     * Keyed by hit distance, so two players hit at exactly the same distance share one key and the
     * later one wins.
     */
    private OrderedMap<Float, PlayerActor> hitsByDistance = new OrderedMap<Float, PlayerActor>();
    /**
     * Eight floats hold the four corners. The same polygon is refilled for every player and
     * obstacle rectangle tested.
     */
    private Polygon playerBounds = new Polygon(new float[8]);
    private float shootRange = 500;

    /**
     * These message objects are filled in and resent on every send instead of being allocated per
     * packet.
     */
    private ShooterProtocol.PlayerUpdate updateMessage = new ShooterProtocol.PlayerUpdate();
    private ShooterProtocol.PlayerShoot shootMessage = new ShooterProtocol.PlayerShoot();
    private ShooterProtocol.PlayerDamage damageMessage = new ShooterProtocol.PlayerDamage();
    private ShooterProtocol.PlayerRespawn respawnMessage = new ShooterProtocol.PlayerRespawn();
    private PlayerActor localPlayer = null;
    /**
     * players and playersById are kept in step by addPlayer and removePlayer. players is reordered
     * whenever it is sorted by kills.
     */
    private Array<PlayerActor> players = new Array<PlayerActor>();
    private ObjectMap<Integer, PlayerActor> playersById = new ObjectMap<Integer, PlayerActor>();
    private MultiplayerMenu menuPanel = new MultiplayerMenu();
    private LeaveRoomMenu lobbyPanel = new LeaveRoomMenu();
    private RoomPanel gameHud = new RoomPanel();
    private NetClient netClient = ClientManager.getClient(PlayerConfig.platform);
    /** Network events come on the network's thread; each is handed to the render thread. */
    private NetClient.EventListener netListener = new NetClient.EventListener() {
        @Override
        public void onGameStarted() {
            GameUtils.logDebug("onGameStarted " + netClient.getRoom());
            Gdx.app.postRunnable(() -> startGame());
        }

        @Override
        public void onGameStartFailed(int result) {
            GameUtils.logDebug("onGameStartFailed " + result);
            Gdx.app.postRunnable(() -> endGame());
        }

        @Override
        public void onPlayerJoin(Player p) {
            Gdx.app.postRunnable(() -> {
                // Joins are applied only in state 0, so players who join after the round starts
                // get no actor. Each join also retries resolving the local player, since the local
                // join can arrive at any point.
                if (gameState == 0) {
                    GameUtils.logDebug("onPlayerJoin " + p);
                    addPlayer(p);
                    syncLocalPlayer();
                }
            });
        }

        @Override
        public void onPlayerLeft(int id) {
            GameUtils.logDebug("onPlayerLeft " + id);
            Gdx.app.postRunnable(() -> removePlayer(id));
        }

        @Override
        public void onPacket(int id, Object data) {
            Gdx.app.postRunnable(() -> handlePacket(id, data));
        }

        @Override
        public void onDisconnect() {
            GameUtils.logDebug("onDisconnect");
            Gdx.app.postRunnable(() -> endGame());
        }

        @Override
        public void onServerInfo(String message) {
            Gdx.app.postRunnable(() -> menuPanel.statusLabel.setText(message));
        }
    };
    /**
     * Each time it fires, the local state is broadcast. It is advanced only from updateGame while
     * a local player exists.
     */
    private Timer syncTimer = new Timer(PlayerConfig.stepSize,
            new Timer.TimerListener() {
                @Override
                public void onTimer() {
                    sendLocalUpdate();
                }
            });
    /**
     * Scratch list for findShotDistance's obstacle hits, cleared on each call.
     */
    private Array<Float> hitDistances = new Array<Float>();
    /**
     * Advanced only in state 2 by updateRespawn. When it fires, the local player reappears at a
     * spawn other than the one nearest the death spot, play resumes and the others are told over
     * TCP.
     */
    private Timer respawnTimer = new Timer(3f,
            new Timer.TimerListener() {
                @Override
                public void onTimer() {
                    localPlayer.respawn(gameMap.farthestOtherSpawn(new Vector2(localPlayer.getX(), localPlayer.getY())));
                    gameHud.messageDialog.hide();
                    gameState = 1;
                    // The short casts drop fractions, and coordinates outside the short range
                    // wrap.
                    respawnMessage.spawnX = (short) localPlayer.getX();
                    respawnMessage.spawnY = (short) localPlayer.getY();
                    netClient.sendObjectAll(respawnMessage, Transport.TCP);
                }
            });

    /**
     * If the local player was the victim this enters state 2. The win check runs afterwards, so a
     * winning kill's state 3 overrides that respawn state.
     */
    private void registerKill(PlayerActor killer, PlayerActor victim) {
        killer.kills++;
        if (victim == localPlayer) {
            enterRespawnState();
        }
        gameHud.chatLog.addLine(victim.getNick() + " killed by " + killer.getNick());
        checkWinCondition();
    }

    /**
     * Called right after damage is applied, so a kill is counted when that damage has left the
     * victim dead.
     */
    private void checkHit(PlayerActor shooter, PlayerActor victim) {
        if (victim.isDead()) {
            registerKill(shooter, victim);
        }
    }

    /**
     * Sorting first puts the top scorer at index 0. This runs only after a kill, so players is not
     * empty here.
     */
    private void checkWinCondition() {
        sortPlayersByKills();
        if (players.first().kills >= PlayerConfig.KILLS_TO_WIN) {
            gameState = 3;
            gameHud.messageDialog.hide();
            gameHud.scoreboard.showWinner(players, localPlayer);
            playWinSound();
        }
    }

    private void sortPlayersByKills() {
        players.sort(killComparator);
    }

    /**
     * camera must be assigned before setupMap, which positions it, so setupMap runs last. In debug
     * mode a quick game is started immediately by a simulated click.
     */
    @Override
    public void show() {
        ScreenNavigator.enabled = false;
        netClient.init();
        gameMap = GameObject.create("map")
                .addBehavior(new GameMap());
        bindNetListener();
        bindMenuButtons();
        bindLobbyButtons();
        bindGameButtons();
        showPanel(menuPanel);
        gameHud.backdrop.setActive(true);
        playerPhysics = new MovementInput(gameHud.backdrop);
        playerAim = new AimInput(gameHud.backdrop);
        camera = (OrthographicCamera) GameRenderer.instance.gameStage.getCamera();
        if (PlayerConfig.debugMode) {
            menuPanel.quickGameButton.click();
        }
        if (PlayerConfig.isKryonet()) {
            NickInputListener.resetNick(netClient, menuPanel.nickLabel);
        }
        DebugMenu.attach(GameRenderer.instance.uiStage);
        setupMap();
    }

    /**
     * Centres the back layer and the camera on the front map's middle. endGame calls it again
     * after clearing the stage.
     */
    private void setupMap() {
        gameMap.addToStage(GameRenderer.instance.gameStage);
        gameMap.backRenderer.setPosition(gameMap.frontRenderer.getWidth() / 2, gameMap.frontRenderer.getHeight() / 2, Align.center);
        camera.position.x = gameMap.frontRenderer.getWidth() / 2;
        camera.position.y = gameMap.frontRenderer.getHeight() / 2;
    }

    /**
     * Starts an offline round with a made-up id of 999. localPlayer is assigned directly, because
     * syncLocalPlayer looks up the network id. localPlayerDead is set after startGame, which
     * resets it to false.
     */
    private void startDebugGame() {
        Player player = new Player();
        player.playerId = 999;
        player.nick = "debug";
        localPlayer = addPlayer(player);
        localPlayer.setInterpolating(false);
        startGame();
        localPlayerDead = true;
    }

    /**
     * Restores the default zoom and shuts down the renderer state and the network client that show
     * set up.
     */
    @Override
    public void hide() {
        camera.zoom = 1f;
        GameRenderer.instance.reset();
        netClient.finish();
    }

    private void bindNetListener() {
        netClient.setEventListener(netListener);
    }

    private void bindMenuButtons() {
        menuPanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        GameRenderer.instance.uiStage.addActor(menuPanel);
        menuPanel.gameModeBox.setItems(playerCountOptions);
        menuPanel.quickGameButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                int index = menuPanel.gameModeBox.getSelectedIndex();
                // Math.pow returns a double that is cast to int. For example, index 1 gives 2^2 =
                // 4 players.
                int playerCount = (int) Math.pow(2, index + 1);
                if (PlayerConfig.debugMode) playerCount = PlayerConfig.defaultPlayers;
                // Returning to state 0 lets onPlayerJoin add actors while the lobby fills.
                gameState = 0;
                showPanel(lobbyPanel);
                netClient.requestNewGame(playerCount, playerCount, PlayerConfig.GAME_KEY);
            }
        });
        menuPanel.serverStatsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                netClient.requestServerInfo();
            }
        });
        menuPanel.singleGameButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                startDebugGame();
            }
        });
        menuPanel.nickLabel.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                NickInputListener.promptNick(netClient, menuPanel.nickLabel);
            }
        });
        menuPanel.homeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                ScreenNavigator.showEmptyScreen();
            }
        });
        menuPanel.inviteFriendsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                gameState = 0;
                showPanel(lobbyPanel);
                netClient.inviteFriends(PlayerConfig.GAME_KEY);
            }
        });
        menuPanel.acceptInvitesButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                gameState = 0;
                showPanel(lobbyPanel);
                netClient.acceptInvites(PlayerConfig.GAME_KEY);
            }
        });
        menuPanel.updateButtons(PlayerConfig.isGoogleGames(), GameRenderer.debugEnabled);
    }

    private void bindLobbyButtons() {
        lobbyPanel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        GameRenderer.instance.uiStage.addActor(lobbyPanel);
        bindPanelButtons(lobbyPanel.leaveRoomButton, lobbyPanel.roomInfo);
    }

    private void bindGameButtons() {
        GameRenderer.instance.uiStage.addActor(gameHud);
        gameHud.statusLabel.setText(PlayerConfig.KILLS_TO_WIN+" kills to win");
        gameHud.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        bindPanelButtons(gameHud.scoreboard.leaveButton, gameHud.scoreboard.leaveDialog);
        gameHud.zoomButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Toggles between zoom 1 and 1.5. The back layer's scale follows, so
                // updateCamera's scaled size terms stay consistent.
                camera.zoom = (camera.zoom == 1f ? 1.5f : 1f);
                gameMap.backRenderer.setScale(camera.zoom);
            }
        });
        gameHud.rankButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                sortPlayersByKills();
                gameHud.scoreboard.populate(players, localPlayer);
            }
        });
    }

    /**
     * Shared by the lobby's leave button and the scoreboard's leave button. endGame ignores repeat
     * calls, so confirming twice is harmless.
     */
    private void bindPanelButtons(Button openButton, final LeaveDialog leaveDialog) {
        leaveDialog.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        openButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                leaveDialog.show();
            }
        });
        leaveDialog.yesButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                if (!localPlayerDead)
                    netClient.leaveGame();
                leaveDialog.hide();
                endGame();
            }
        });
        leaveDialog.noButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                leaveDialog.hide();
            }
        });
    }

    /**
     * Places the new actor near a random spawn point. A repeated playerId replaces the map entry
     * but leaves the earlier actor in players.
     */
    private PlayerActor addPlayer(Player p) {
        PlayerActor sp = new PlayerActor(p);
        sp.addTo(GameRenderer.instance.gameStage);
        sp.respawn(randomSpawnPosition());
        playersById.put(p.playerId, sp);
        players.add(sp);
        return sp;
    }

    /**
     * Ids with no actor are ignored.
     */
    private void removePlayer(int id) {
        if (playersById.containsKey(id)) {
            PlayerActor p = playersById.get(id);
            p.removeActors();
            playersById.remove(id);
            players.removeValue(p, true);
            gameHud.chatLog.addLine(p.getNick()+" left from room");
        }
    }

    /**
     * Shows only the panel passed in and hides the other two. A panel that is none of the three
     * hides all of them.
     */
    private void showPanel(Panel panel) {
        menuPanel.setVisible(menuPanel == panel);
        lobbyPanel.setVisible(lobbyPanel == panel);
        gameHud.setVisible(gameHud == panel);
    }

    /**
     * Packets from senders with no actor are dropped. Every branch treats the sender as the acting
     * player.
     */
    private void handlePacket(int id, Object data) {
        if (!playersById.containsKey(id))
            return;
        PlayerActor player = playersById.get(id, null);
        if (player == null)
            return;
        if (data instanceof ShooterProtocol.PlayerUpdate) {
            ShooterProtocol.PlayerUpdate message = (ShooterProtocol.PlayerUpdate) data;
            // The timestamp is the sender's clock in milliseconds. Updates that arrive older than
            // the last one applied are dropped, since UDP can reorder them.
            if (message.timestamp > player.lastUpdate) {
                player.lastUpdate = message.timestamp;
                // The actor moves toward the target over frameDelay instead of jumping there.
                player.moveDuration = PlayerConfig.frameDelay;
                player.setMoveTarget(message.x, message.y);
                player.state.bits = message.state;
                player.setTargetAngle(message.weaponRotation);
            }
        } else if (data instanceof ShooterProtocol.PlayerShoot) {
            ShooterProtocol.PlayerShoot message = (ShooterProtocol.PlayerShoot) data;
            player.fireWeapon();
            ShotTrail.spawn(message.shootPosX, message.shootPosY, message.shootRotation, message.shootLen);
            playShootSound();
        } else if (data instanceof ShooterProtocol.PlayerDamage) {
            // The sender is credited as the shooter, so a resulting kill counts for the sender.
            ShooterProtocol.PlayerDamage message = (ShooterProtocol.PlayerDamage) data;
            PlayerActor victim = playersById.get(message.victimId, null);
            if (victim != null) {
                victim.changeHealth(-PlayerConfig.DAMAGE_PER_SHOT);
                checkHit(player, victim);
            }
        } else if (data instanceof ShooterProtocol.PlayerRespawn) {
            ShooterProtocol.PlayerRespawn message = (ShooterProtocol.PlayerRespawn) data;
            // Adds 100 health and moves the actor toward the announced spawn position.
            player.changeHealth(100);
            player.setMoveTarget(message.spawnX, message.spawnY);
        }
    }

    /**
     * Sent over UDP because each update replaces the last, and stale ones are discarded by
     * timestamp on receipt.
     */
    private void sendLocalUpdate() {
        updateMessage.timestamp = TimeUtils.millis();
        updateMessage.x = (short) localPlayer.getX();
        updateMessage.y = (short) localPlayer.getY();
        updateMessage.state = localPlayer.state.bits;
        updateMessage.weaponRotation = (short) localPlayer.targetAngle;
        netClient.sendObjectAll(updateMessage, Transport.UDP);
    }

    /**
     * First the ray is cut short at the nearest obstacle. Then other living players are tested
     * along that shortened segment, and only the nearest one is damaged and announced over TCP.
     * Finally the local effects play and the shot is broadcast over UDP.
     */
    private void tryShoot(PlayerActor shooter) {
        // Aim must be active and timerFinished set; it is cleared below once a shot is fired.
        if (!playerAim.isActive() || !shooter.timerFinished)
            return;

        hitsByDistance.clear();
        damageMessage.victimId = -1;
        // origin refers to tmpOrigin. findShotDistance sets tmpOrigin to itself but overwrites
        // tmpDirection, so the aim direction is read only after that call.
        Vector2 origin = tmpOrigin.set(shooter.getShootAnchor());
        // The unrounded angle is kept for the shot message.
        float initRotation = shooter.targetAngle;
        float shootDistance = findShotDistance(origin, initRotation, shootRange);
        Vector2 shotDirection = tmpDirection.set(shooter.getAimDirection());
        Vector2 shotEnd = tmpEnd.set(shotDirection).scl(shootDistance).add(origin);

        //compute distances to hit spots
        for (int i = 0; i < players.size; i++) {
            PlayerActor player = players.get(i);
            if (player == shooter || player.isDead())
                continue;
            float hitDistance = GameUtils.distanceToPolygonEdges(
                    origin, shotEnd, GameUtils.setRectangleVertices(player.bodySprite.getBounds(), playerBounds));
            // GameUtils.maxDistance is the value meaning the segment missed the polygon.
            if (hitDistance != GameUtils.maxDistance)
                hitsByDistance.put(hitDistance, player);
        }

        //hit the closest one
        if (hitsByDistance.size != 0) {
            // Sorting the ordered keys reorders the map itself. With hits at 120 and 80, the
            // player at 80 is damaged and the trail is drawn 80 long.
            hitsByDistance.orderedKeys().sort(); //re-order
            shootDistance = hitsByDistance.orderedKeys().first();
            PlayerActor victim = hitsByDistance.get(shootDistance);
            victim.changeHealth(-PlayerConfig.DAMAGE_PER_SHOT);
            checkHit(shooter, victim);
            damageMessage.victimId = victim.player.playerId;
            netClient.sendObjectAll(damageMessage, Transport.TCP);
        }

        //animations
        shooter.timerFinished = false;
        shooter.fireWeapon();
        ShotTrail.spawn(origin.x, origin.y, shooter.targetAngle, shootDistance);
        playShootSound();

        //sync data
        shootMessage.shootPosX = (short) origin.x;
        shootMessage.shootPosY = (short) origin.y;
        shootMessage.shootRotation = (short) initRotation;
        shootMessage.shootLen = (short) shootDistance;
        netClient.sendObjectAll(shootMessage, Transport.UDP);
    }

    //distance the shot travels in direction of rotation before the nearest obstacle, or maxLength if none
    private float findShotDistance(Vector2 shootPosition, float rotation, float maxLength) {
        Vector2 shootFrom = tmpOrigin.set(shootPosition);
        // Gives the vector a nonzero length first, because setAngle and setLength cannot turn a
        // zero vector into a direction.
        tmpDirection.set(1, 1);
        tmpDirection.setAngle(rotation);
        tmpDirection.setLength(maxLength);
        // shootTo refers to tmpDirection, now the ray's end point.
        Vector2 shootTo = tmpDirection.add(shootPosition);
        hitDistances.clear();
        for (Rectangle obstacle : gameMap.obstacles) {
            float hitDistance = GameUtils.distanceToPolygonEdges(
                    shootFrom, shootTo, GameUtils.setRectangleVertices(obstacle, playerBounds));
            if (hitDistance != GameUtils.maxDistance)
                hitDistances.add(hitDistance);
        }
        if (hitDistances.size != 0) {
            hitDistances.sort();
            return hitDistances.first();
        }
        return maxLength;
    }

    private void applyAim(PlayerActor player) {
        player.setTargetAngle(playerAim.aimAngle);
    }

    /**
     * Adds -40 per second to the vertical velocity while airborne, and stops once the velocity
     * reaches -40 or below. For example, -39.5 at delta 0.016 becomes about -40.14, and gravity
     * then stops adding.
     */
    private void applyGravity(PlayerActor player, float delta) {
        boolean cancelGravity = (-40f - player.velocity.y >= 0);
        if (!player.onGround && !cancelGravity) {
            player.velocity.y += -40f * delta;
        }
    }

    /**
     * Horizontal velocity always follows the input. Jumping works only from the ground. Clearing
     * onGround on every grounded frame lets gravity and the vertical pass test the floor again, so
     * walking off an edge starts a fall.
     */
    private void applyMovementInput(PlayerActor player, float delta) {
        player.velocity.x = playerPhysics.direction.x * 10f;
        if (player.onGround) {
            player.velocity.y = playerPhysics.direction.y * 21f;
            player.onGround = false;
        }
    }

    /**
     * Uses velocity as a one-frame offset, with delta unused. The body bounds are shifted by it
     * and tested against every obstacle. This only zeroes blocked velocity and snaps Y on vertical
     * contact; it does not move X itself.
     */
    private void moveAndCollide(PlayerActor player, float delta) {
        Rectangle playerSize = player.bodySprite.getBounds();
        playerSize.x += player.velocity.x;
        playerSize.y += player.velocity.y;
        boolean obstacleRight = false;
        for (Rectangle tile : gameMap.obstacles) {

            //resolve horizontal collisions
            obstacleRight = (player.velocity.x > 0) && player.getX() + playerSize.width <= tile.x;
            if (player.velocity.x < 0) {
                obstacleRight = player.getX() >= tile.x + tile.width; //obstacle on the left side
            }
            if (obstacleRight && playerSize.overlaps(tile)) {
                player.velocity.x = 0;
            }
        }

        // A grounded player skips the vertical pass; in state 1, applyMovementInput has already
        // cleared onGround before this point.
        if (player.onGround) //skip vertical collisions detection
            return;

        for (Rectangle tile : gameMap.obstacles) {
            // Only a tile wholly above or wholly below the current body can stop vertical motion.
            // The first such overlapping tile wins, and the loop stops there.
            boolean obstacleUp = (player.velocity.y > 0) && player.getY() + playerSize.height <= tile.y;
            if (player.velocity.y < 0) {
                obstacleUp = player.getY() >= tile.y + tile.height; //obstacle below
            }
            if (obstacleUp && playerSize.overlaps(tile)) {
                if (player.velocity.y > 0) { //player jumps up
                    player.bodySprite.setY(tile.y - playerSize.height); //align top of player to bottom of tile
                } else { //player falls down
                    player.bodySprite.setY(tile.y + tile.height); //elevate bottom of player to top of tile
                    player.onGround = true;
                }
                player.velocity.y = 0;
                break;
            }
        }
    }

    /**
     * State 2 still runs the normal update and adds the respawn countdown.
     */
    @Override
    public void render(float delta) {
        if (gameState != 0) {
            updateGame(delta);
            updatePlayers(delta);
        }
        if (gameState == 2) updateRespawn(delta);
    }

    private void enterRespawnState() {
        gameState = 2;
    }

    private void updateRespawn(float dt) {
        // The remaining time is shown rounded to one decimal.
        gameHud.messageDialog.showMessage("respawn in: " + GameUtils.roundToDecimals(respawnTimer.getRemaining(), 1));
        respawnTimer.update(dt);
    }

    /**
     * Input, aiming and shooting run only in state 1 while alive. Gravity, collision, sync and the
     * camera run in every nonzero state, so a dead local player still falls and still broadcasts.
     */
    private void updateGame(float dt) {
        if (localPlayer != null) {
            if (gameState == 1 && !localPlayer.isDead()) {
                playerPhysics.update(dt);
                playerAim.aim(tmpOrigin.set(localPlayer.getX(), localPlayer.getY()));
                applyMovementInput(localPlayer, dt);
                applyAim(localPlayer);
                tryShoot(localPlayer);
            }
            applyGravity(localPlayer, dt);
            moveAndCollide(localPlayer, dt);
            syncTimer.update(dt);
            updateCamera(localPlayer);
        }
    }

    /**
     * The camera follows the player exactly, while the back layer moves for parallax. With a front
     * width of 2000 and player x 1400, px = (1000 - 1400) * 0.75 = -300 and cx = 1300. The new
     * centre is cx plus 10% of the gap to the layer's current centre. Half the scaled width is
     * then subtracted to get its left edge. Vertical parallax is 1, divided by the zoom.
     */
    private void updateCamera(PlayerActor player) {
        camera.position.x = player.getX();
        camera.position.y = player.getY();

        float horizontalParallax = 0.75f;
        float verticalParallax = 1;
        float moveSpeed = 0.1f;
        float viewWidthCenter = gameMap.frontRenderer.getWidth() / 2;
        float viewHeightCenter = gameMap.frontRenderer.getHeight() / 2;
        float px = (viewWidthCenter - player.getX()) * horizontalParallax;
        float cx = gameMap.frontRenderer.getWidth() / 2 - px;
        float disp = 1f / camera.zoom;
        float py = (viewHeightCenter - player.getY()) * verticalParallax * disp;
        float cy = gameMap.frontRenderer.getHeight() / 2 - py;
        float rx = MathUtils.lerp(cx, gameMap.backRenderer.getX(Align.center), moveSpeed) - (gameMap.backRenderer.getWidth() / 2 * gameMap.backRenderer.getScaleX());
        float ry = MathUtils.lerp(cy, gameMap.backRenderer.getY(Align.center), moveSpeed) - (gameMap.backRenderer.getHeight() / 2 * gameMap.backRenderer.getScaleY());
        gameMap.backRenderer.setPosition(
                rx,
                ry);
    }

    private void updatePlayers(float delta) {
        for (int i = 0; i < players.size; i++) {
            players.get(i).update(delta);
        }
    }

    /**
     * The HUD is shown before state 1 begins. The local actor is resolved from the network id, and
     * the aim controller is created for this round.
     */
    private void startGame() {
        localPlayerDead = false;
        showPanel(gameHud);
        gameState = 1;
        syncLocalPlayer();
        playerAim.createController();
    }

    /**
     * Exceptions from getId are swallowed and leave localPlayer unchanged. Interpolation is turned
     * off because input drives the local actor directly.
     */
    private void syncLocalPlayer() {
        try {
            int id = netClient.getId();
            if (playersById.containsKey(id)) {
                localPlayer = playersById.get(id);
                localPlayer.setInterpolating(false);
            }
        } catch (Exception x) {
        }
    }

    private Vector2 randomSpawnPosition() {
        // The spawn point is copied so the stored point is not shifted. The whole-number offset
        // adds up to 100 on each axis.
        Vector2 v = gameMap.randomSpawnPoint().cpy();
        v.add(MathUtils.random(-100, 100), MathUtils.random(-100, 100));
        return v;
    }

    /**
     * State 4 makes repeat calls return at once. Players are removed from the end of the list so
     * that removePlayer's removals do not shift the indices still to visit. Clearing the stage
     * removes the map layers, so setupMap adds them back.
     */
    private void endGame() {
        if (gameState == 4) return;
        GameUtils.logDebug("endGame()");
        gameState = 4;
        //players
        for (int i = players.size - 1; i >= 0; i--)
            removePlayer(players.get(i).player.playerId);
        players.clear();
        playersById.clear();
        localPlayer = null;
        localPlayerDead = false;
        //hud
        gameHud.refresh();
        //map
        GameRenderer.instance.gameStage.clear();
        setupMap();
        showPanel(menuPanel);
    }

    private void playShootSound() {
        SoundManager.getInstance().playSound(AssetPaths.SHOOT_SOUND);
    }

    private void playWinSound() {
        SoundManager.getInstance().playSound(AssetPaths.WIN_SOUND);
    }

    /**
     * The back map is a parallax backdrop. The front map supplies the play area plus the spawn and
     * obstacle rectangles from its objects layer.
     */
    public class GameMap extends GameComponent {
        public TiledMap tiledMap = Assets.load(ShooterScreen.backMapPath, TiledMap.class);
        public TiledMap frontTiledMap = Assets.load(ShooterScreen.frontMapPath, TiledMap.class);
        public Array<Vector2> spawnPoints = new Array<Vector2>();
        public Array<Rectangle> obstacles = new Array<Rectangle>();
        public TiledMapLayer backRenderer = new TiledMapLayer(tiledMap);
        public TiledMapLayer frontRenderer;
        public float mapWidth;
        public float mapHeight;

        public GameMap() {
            backRenderer.setViewBounds(0, 0, backRenderer.getWidth(), backRenderer.getHeight());

            frontRenderer = new TiledMapLayer(frontTiledMap);
            // The front layer's view bounds are fixed at 5000 by 5000, unlike the back layer,
            // which uses its own size.
            frontRenderer.setViewBounds(0, 0, 5000, 5000);
            for (MapObject object : frontTiledMap.getLayers().get(objectsLayerName).getObjects()) {
                // Every object in the layer is cast to a rectangle, so an object of another shape
                // throws here.
                RectangleMapObject obj = (RectangleMapObject) object;
                Rectangle rect = obj.getRectangle();
                String name = obj.getName();
                // Unnamed objects become obstacles. A spawn is stored at its rectangle's centre,
                // so (100, 200, 40, 60) gives (120, 230).
                if (name != null && name.contains(spawnObjectName)) {
                    spawnPoints.add(new Vector2(rect.x + rect.getWidth() / 2f, rect.y + rect.getHeight() / 2f));
                } else {
                    obstacles.add(rect);
                }
            }
            mapWidth = backRenderer.getWidth();
            mapHeight = backRenderer.getHeight();
        }

        public void addToStage(Layout layout) {
            layout.addActor(backRenderer);
            layout.addActor(frontRenderer);
            // Sending the front layer back first and then the back layer leaves the back layer
            // behind the front, and both behind any actors already on the stage.
            frontRenderer.toBack();
            backRenderer.toBack();
        }

        @Override
        public void onShow() {
            // Both map paths are released from Assets when onShow runs.
            Assets.unload(ShooterScreen.backMapPath);
            Assets.unload(ShooterScreen.frontMapPath);
        }

        private Vector2 randomSpawnPoint() {
            return spawnPoints.random();
        }

        //random spawn point other than the one nearest to the given point
        private Vector2 farthestOtherSpawn(Vector2 point) {
            // The starting value exceeds any map distance, so the first spawn always becomes the
            // nearest candidate.
            float maxDistance = 9999999f;
            Vector2 removedSpawn = null;
            for (Vector2 spawn : spawnPoints) {
                // Reuses the screen's tmpOrigin as scratch.
                float distance = tmpOrigin.set(point).sub(spawn).len();
                if (distance < maxDistance) {
                    maxDistance = distance;
                    removedSpawn = spawn;
                }
            }
            // With spawns at distances 10, 300 and 500, the one at 10 is excluded and one of the
            // other two is picked at random.
            Array<Vector2> otherSpawns = new Array<Vector2>();
            otherSpawns.addAll(spawnPoints);
            otherSpawns.removeValue(removedSpawn, true);
            return otherSpawns.random();
        }
    }
}

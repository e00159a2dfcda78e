/*
 * Runs one wave battle: it builds a queue of monster groups from the dungeon data, spawns them
 * through two timers, tracks live units, then starts a boss fight or shows the result. In state 1
 * spawnTimer pops the next group and switches to state 0. In state 0 waveTimer spawns that group
 * one unit per tick before returning to state 1. An empty queue leads to state 3, which waits for
 * every unit to die. Kill listeners pay out XP, coins and drops. showResult removes this component
 * and finishes the battle, and one rewarded-video revive can add it back in its earlier state.
 */
package com.wellarex.onegunhero.character.battle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.l.ads.RewardedVideoAd;
import com.wellarex.onegunhero.behavior.SlowMotionBehaviour;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.booster.BoosterManager;
import com.wellarex.onegunhero.character.DodgeButton;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.l.hud.StatRow;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.leaderboard.BasePanel;
import com.wellarex.onegunhero.leaderboard.QuadResultPanel;
import com.wellarex.onegunhero.leaderboard.LeaderboardController;
import com.wellarex.onegunhero.leaderboard.SimpleQuadPanel;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.lootbox.LootboxWindow;
import com.wellarex.onegunhero.miner.AutoMinerPanel;
import com.wellarex.onegunhero.missions2.MissionManager;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.levels.gameui.GameHud;

public class BattleBase extends GameComponent {

    /**
     * resultDelay is how long the result message is shown; hideDelay is the wait before
     * levelUi.onResult runs.
     */
    protected static float resultDelay = 5;
    protected static float hideDelay = 5;

    /**
     * Passed to GameUtils.chancePasses when a killed unit carries a hash.
     */
    private static int dropChance = 50;
    protected PlayerController hero;
    protected SpawnEntry currentSpawn;

    protected WalkMonsterBehavior bossUnit;

    protected VictoryDialog resultPanel;
    protected BasePanel levelUi;

    /**
     * Cap on live units, taken from dungeon.getWaveLevel; spawnTick spawns nothing while
     * activeUnits has reached it.
     */
    protected int maxUnits;
    protected int enemyCount = Balance.baseEnemyCount;
    protected int maxOnScreen = Balance.baseGroupSize;
    /**
     * These initial values are replaced by computeWaveSize, which the constructor calls.
     */
    protected float spawnInterval = Balance.groupDelay / enemyCount;
    protected float spawnRange = Balance.groupDelay * enemyCount;
    /**
     * Groups are taken with pop, so from the end of the queue.
     */
    protected Array<SpawnEntry> spawnQueue = new Array<>();
    protected Array<MonsterLogic> activeUnits = new Array<>();
    // 0 spawning the current group, 1 waiting for the next group, 2 boss fight,
    // 3 waiting for the field to clear, 4 victory, 5 defeat
    protected int state = 1;
    /**
     * Units of currentSpawn spawned so far; reset when the group is complete.
     */
    protected int spawnedInWave = 0;

    /**
     * Updated only in state 1; each firing calls nextSpawn.
     */
    protected Timer spawnTimer = new Timer(Balance.groupDelay, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            nextSpawn();
        }
    });
    /**
     * Updated only in state 0; spawnTick gives it a new random duration after each unit.
     */
    protected Timer waveTimer = new Timer(1, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            spawnTick();
        }
    });

    /**
     * Read from the HUD singleton when the field is initialised, so GameHud.instance must exist
     * before a battle is built.
     */
    protected StatRow hudLabel = GameHud.instance.waveStat;
    protected BonusSpawner spawner;
    /**
     * Attached to every normal unit. XP and coins are scaled by the booster multipliers and
     * truncated, so 10 gold at 1.25 gives 12 coins, dropped where the unit died.
     */
    protected MonsterLogic.StateListener onEnemyKilled = new MonsterLogic.StateListener() {
        @Override
        public void onStateChange(MonsterLogic unit, boolean hero) {
            // EXP drop
            int exp = (int) (unit.model.getXp() * BoosterManager.getExpMultiplier());
            int coinCount = (int) (unit.model.getGold() * BoosterManager.getCoinMultiplier());
            BattleBase.this.hero.stats.addXp(exp);
            spawner.emitCoins(unit.owner.position, coinCount);
            if (unit.model.hasHash()) {
                boolean drop = GameUtils.chancePasses(dropChance);
                if (drop) {
                    ActorFactory.createHash(unit.owner.position, unit.model.getHash());
                }
            }
            HighlightEffect fx = unit.owner.getBehavior(HighlightEffect.class);
            if (fx != null)
                fx.detach();
            // The unit leaves activeUnits, and the kill is counted toward the next enhanced spawn
            // in BonusSpawner.
            activeUnits.removeValue(unit, true);
            spawner.increment();
            screen.onKill(false, hero);
        }
    };
    /**
     * Attached to the boss unit in spawnBossUnit. Its coins are split into five piles at random
     * points, followed by a generated item drop and a possible hash drop.
     */
    protected MonsterLogic.StateListener onHeroKilled = new MonsterLogic.StateListener() {
        @Override
        public void onStateChange(MonsterLogic unit, boolean hero) {
            // EXP drop
            int exp = (int) (unit.model.getXp() * BoosterManager.getExpMultiplier());
            int coinCount = (int) (unit.model.getGold() * BoosterManager.getCoinMultiplier());
            BattleBase.this.hero.stats.addXp(exp);
            spawner.spawnBurst(coinCount);
            spawner.showTimedBonus();
            spawner.showReward();
            screen.onKill(true, hero);
        }
    };
    /**
     * Limits the battle to one revive.
     */
    private boolean resurrected = false;
    /**
     * State before the last showResult, restored by doRevive.
     */
    private int resumeState = 1;
    protected MissionManager screen;

    protected DungeonData dungeon;

    public BattleBase(DungeonData dungeon) {
        screen = Game.getInstance().getMissionManager();
        this.dungeon = dungeon;
        spawner = new BonusSpawner(dungeon);
        initHero();
        // setupWave draws from dungeon.monsterIds, which must not be empty at construction.
        setupWave();
        hudLabel.setVisible(true);
    }

    /**
     * Appends to spawnQueue without clearing it; since pop takes from the end, newly added groups
     * are spawned first.
     */
    protected void setupWave() {
        computeWaveSize();
        spawnWaveQueue();
        hudLabel.setValueText(Translator.translate("wave"));
    }

    protected void computeWaveSize() {
        // The group count grows by one per wavesPerEnemyStep waves, truncated and capped. With
        // waveNumber 12 and a step of 5, stage1 is 2, so enemyCount is the base plus 2 unless that
        // passes maxEnemyCount.
        int stage1 = (int) (dungeon.waveNumber / Balance.wavesPerEnemyStep);
        enemyCount = Math.min(Balance.baseEnemyCount + stage1, Balance.maxEnemyCount);
        int stage2 = (int) (dungeon.waveNumber / Balance.wavesPerGroupStep);
        maxOnScreen = Math.min(Balance.baseGroupSize + stage2, Balance.maxGroupSize);
        // Interval and range use the group count from before the boss override below, so a boss
        // wave keeps the timing of a normal one.
        spawnInterval = Balance.spawnWindow / enemyCount;
        spawnRange = Balance.groupDelay * enemyCount;
        waveTimer.setDuration(spawnInterval);
        maxUnits = dungeon.getWaveLevel();

        // A dungeon with bosses queues bossCount groups instead.
        if (dungeon.bossCount > 0)
            enemyCount = dungeon.bossCount;
    }

    protected void spawnWaveQueue() {
        for (int i = 0; i < enemyCount; i++) {
            // The group size lies in [maxOnScreen / 2, maxOnScreen]: for 5 it is 2 plus
            // nextInt(4), so 2 to 5.
            int count = maxOnScreen / 2 + dungeon.powerRandom.nextInt((maxOnScreen - maxOnScreen / 2) + 1);
            // Each group's monster id is drawn from dungeon.monsterIds using the dungeon's
            // powerRandom.
            int randomMonsterIndex = dungeon.powerRandom.nextInt(dungeon.monsterIds.size);
            String monsterId = dungeon.monsterIds.get(randomMonsterIndex);
            spawnQueue.add(new SpawnEntry(count, monsterId));
        }
    }

    @Override
    public void onPause() {
        // The victory dialog is fetched here, so showResult needs onPause to have run.
        resultPanel = GameHud.instance.victoryDialog;

        // Checked in order miner, quad, loot, using the global DungeonData.INS rather than
        // this.dungeon.
        if (DungeonData.INS.isNormalUnfinished())
            levelUi = new QuadResultPanel(new LeaderboardController(true), new AutoMinerPanel(), resultPanel);
        else if (DungeonData.INS.isBoss())
            levelUi = new SimpleQuadPanel(new LeaderboardController(false), resultPanel);
        else if (DungeonData.INS.isElite())
            levelUi = new LootboxWindow(resultPanel, this.dungeon);
        else
            levelUi = new BasePanel(resultPanel);
    }

    @Override
    public void onUpdate(float delta) {
        // Hero death is checked before anything else and ends the battle as a defeat (state 5).
        if (hero.isDead()) {
            showResult(5);
        }
        // The wave countdown is shown only while groups are still being spawned or awaited.
        if (state == 1 || state == 0) {
            updateWaveHud();
        }
        GameHud.instance.setMobCount(activeUnits.size);
        // States 4 and 5 drive no timer, so nothing spawns after a result.
        switch (state) {
            case 0:
                waveTimer.update(delta);
                break;
            case 1:
                spawnTimer.update(delta);
                break;
            case 3:
                checkBossSpawn(delta);
                break;
            case 2:
                updateBoss(delta);
                break;
        }
    }

    protected void updateWaveHud() {
        float delay = 0;
        // Shows the time left until the last queued group: groupDelay for each group after the
        // next, plus what remains on spawnTimer. For example, 3 queued, a delay of 10 and 4 left
        // give 24; an empty queue shows 0.
        if (spawnQueue.size - 1 >= 0) {
            delay = Balance.groupDelay * (spawnQueue.size - 1) + spawnTimer.getRemaining();
        }
        hudLabel.setValue(delay, spawnRange, dungeon.waveNumber);
    }

    protected void updateBoss(float delta) {
        // The HUD below is still updated in the frame the boss dies.
        if (bossUnit.isDead()) {
            showResult(4);
        }
        float hp = bossUnit.model.getCurrentHp();
        float start = bossUnit.model.getMaxHp();
        hudLabel.setValueText(Translator.translate("boss"));
        hudLabel.setValue(hp, start);
    }

    /**
     * Polled every frame in state 3, which nextSpawn enters once the queue is empty.
     */
    protected void checkBossSpawn(float delta) {
        // once every enemy is dead, start the boss fight or finish the wave
        if (allEnemiesDead()) {
            if (canSpawnBoss()) {
                spawnBoss();
            } else {
                showResult(4);
            }
        }
    }

    protected void spawnBoss() {
        spawnBossUnit(dungeon.bossIds.random(), dungeon.waveNumber);
        // State 2 hands updates to updateBoss.
        state = 2;
        SoundManager.getInstance().playSound(AssetPaths.bossSound);
    }

    protected boolean canSpawnBoss() {
        // Needs at least one boss id and either an elite dungeon or a wave number divisible by 5,
        // such as 5, 10 or 15.
        return dungeon.bossIds.size > 0 && (dungeon.waveNumber % 5 == 0 || dungeon.isElite());
    }

    /**
     * Gives false as soon as a live unit is found, and true only when none is alive and spawnQueue
     * is empty.
     */
    protected boolean allEnemiesDead() {
        boolean dead = false;
        for (int i = 0; i < activeUnits.size; i++) {
            MonsterLogic unit = activeUnits.get(i);
            if (!unit.isDead())
                return false;
        }
        // only done once the spawn queue is empty as well
        return spawnQueue.size == 0 ? true : dead;
    }

    protected void initHero() {
        // Places the new hero at the map's spawn point and gives it a DodgeButton behaviour.
        GameObject hero = ActorFactory.createHero();
        hero.getBehavior(PhysicsBody.class).setPosition(MapLoader.heroSpawn);
        this.hero = hero.getBehavior(PlayerController.class);

        DodgeButton evade = new DodgeButton();
        hero.addBehavior(evade);
    }

    protected Vector2 randomSpawnPos() {
        // Picks one of the two map spawn points with equal chance.
        return MathUtils.randomBoolean() ? MapLoader.spawn0 : MapLoader.spawn1;
    }

    protected void spawnEnemy(String id, int level) {
        // isWaveComplete resets its counter when it reports true, so after 75 counted kills only
        // the next unit is enhanced, with double level and a HighlightEffect.
        boolean enhanced = spawner.isWaveComplete();
        MonsterLogic unit = ActorFactory.createMonster(id, enhanced ? level * 2 : level);

        unit.owner.getBehavior(PhysicsBody.class).setPosition(randomSpawnPos());

        if (enhanced) {
            HighlightEffect fx = new HighlightEffect(spawner);
            unit.owner.addBehavior(fx);
        }
        unit.setListener(onEnemyKilled);

        activeUnits.add(unit);
    }

    protected void spawnBossUnit(String id, int level) {
        // The boss is created with createMonsterAlt and stored in bossUnit for updateBoss.
        bossUnit = ActorFactory.createMonsterAlt(id, level);

        bossUnit.owner.getBehavior(PhysicsBody.class).setPosition(randomSpawnPos());
        // listen for state change
        bossUnit.setListener(onHeroKilled);

        // SlowMotionBehaviour is added to the battle's object at most once, and only for bosses
        // whose model asks for slow motion.
        if (bossUnit.model.isSlowMotion() && owner.getBehavior(SlowMotionBehaviour.class) == null) {
            // activate time slow
            SlowMotionBehaviour slowMotion = new SlowMotionBehaviour();
            owner.addBehavior(slowMotion);
        }
    }

    protected void showResult(int state) {
        // The old state is saved first for a later revive, and the new one must be set before
        // isVictory is read below.
        resumeState = this.state;
        this.state = state;
        final String text = Translator.translate(isVictory() ? "victory" : "defeat");
        // restart is offered after a defeat or on a loot level
        boolean restartLoot = !isVictory() || dungeon.isElite();
        // A next-wave button appears only after a victory in a normal unfinished dungeon.
        boolean nextLevel = isVictory() && dungeon.isNormalUnfinished();
        GameHud.instance.showMessage(text, resultDelay);

        resultPanel.nextWaveButton.setVisible(nextLevel);
        resultPanel.restartButton.setVisible(restartLoot);
        setupResultPanel();
        // The level UI gets the result only after hideDelay, through an action on the result
        // panel.
        resultPanel.addAction(Actions.delay(hideDelay, Actions.run(new Runnable() {
            @Override
            public void run() {
                levelUi.onResult(isVictory(), text);
            }
        })));
        // Removed before dungeon.finishBattle; doRevive adds it back.
        owner.removeBehavior(this);
        dungeon.finishBattle(isVictory());
    }

    private void setupResultPanel() {
        // Old click listeners are cleared so a second defeat does not stack revive handlers. The
        // button stays hidden unless the rewarded-video request reports success.
        resultPanel.resurrectButton.clearListeners();
        resultPanel.resurrectButton.setVisible(false);
        boolean isDefeat = !isVictory();
        boolean endless = dungeon.isBoss();
        // A revive needs a defeat, a non-boss dungeon and no earlier revive.
        boolean canResurrect = isDefeat && !endless && !resurrected;

        if (canResurrect) {
            GameFacade.sendRequestQuietly(new RewardedVideoAd() {
                @Override
                public void onComplete(boolean success) {
                    resultPanel.resurrectButton.setVisible(success);
                    if (success) {
                        resultPanel.resurrectButton.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                offerRevive();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sends a second rewarded-video request; its onShow callback revives the hero.
     */
    private void offerRevive() {
        GameFacade.showMessage("advideo_resurect_start");
        GameFacade.sendRequest(new RewardedVideoAd() {
            @Override
            protected void onShow() {
                doRevive();
                GameFacade.showMessage("advideo_resurect_complete");
            }
        });
    }

    private void doRevive() {
        // Set first, so setupResultPanel will not offer another revive.
        resurrected = true;
        hero.revive();
        hero.owner.getBehavior(PhysicsBody.class).setPosition(MapLoader.heroSpawn);
        // Re-adds the component that showResult removed.
        owner.addBehavior(this);
        levelUi.refresh();
        // Resumes the battle in the state it was in when the hero died.
        state = resumeState;
        GameFacade.showMessage("resurrect_hero");
    }

    protected boolean isVictory() {
        // Only state 4 counts as a win; defeat and every running state return false.
        return state == 4;
    }

    protected void nextSpawn() {
        if (spawnQueue.size > 0) {
            // Takes the next group, switches to spawning it and restarts the group delay; with
            // nothing queued, state 3 waits for the field to clear.
            currentSpawn = spawnQueue.pop();
            state = 0;
            spawnTimer.reset();
        } else {
            state = 3;
        }
    }

    protected void spawnTick() {
        // prevent overflow of spawned units
        if (activeUnits.size >= maxUnits) {
            return;
        }
        // Spawns one unit of the current group per tick; with spawnInterval 2, the next one
        // follows after 1 to 2 seconds.
        if (spawnedInWave < currentSpawn.count) {
            spawnEnemy(currentSpawn.name, dungeon.waveNumber);
            spawnedInWave++;
            // random delay before the next unit of the group
            waveTimer.setDuration(MathUtils.random(spawnInterval / 2, spawnInterval));
        } else {
            // The tick that finds the group complete spawns nothing and returns to waiting for
            // spawnTimer.
            spawnedInWave = 0;
            state = 1;
            waveTimer.reset();
        }
    }

    /**
     * One queued group: how many units of which monster id.
     */
    protected static class SpawnEntry {
        public int count;
        public String name;

        public SpawnEntry(int count, String name) {
            this.count = count;
            this.name = name;
        }
    }

}

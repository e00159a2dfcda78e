/*
 * Runs an endless boss-dungeon battle on top of the wave battle. Normal kills bank their coins in
 * pendingScore. A ten-second timer spawns a highlighted gold monster at double level, and its
 * death pays the bank out through DropSpawner, drops a health potion and restarts the timer. An
 * empty queue doubles waveNumber and builds a new queue, so state 3 is never entered and the
 * hero's death is what ends the battle. The HUD gains a gold-timer card and an elapsed-time label.
 */
package com.wellarex.onegunhero.character.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.booster.BoosterManager;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.enemy.highlight.HighlightEffect;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.dungeon.DropSpawner;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.l.hud.StatRow;
import com.wellarex.onegunhero.leaderboard.SimpleQuadPanel;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.levels.gameui.GameHud;

public class BossBattle extends BattleBase {

    private SimpleQuadPanel levelScreen;
    private float elapsed = 0;

    private StatRow goldCard = new StatRow(Translator.translate("gold_monster"), Color.GOLD, "lvl_back", "lvl_front");
    private Label timeLabel = new Label(Translator.translate("time"), LabelStyles.outlinedLabel);
    /**
     * Fires only while timerRunning is set and spawnedWave is below waveNumber; each firing also
     * removes the previous potion.
     */
    private Timer timer = new Timer(10, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            spawnGoldMonster(currentSpawn.name, dungeon.waveNumber);
            removePotion();
        }
    });

    private MonsterLogic.StateListener onUnitKilled = new MonsterLogic.StateListener() {
        @Override
        public void onStateChange(MonsterLogic unit, boolean hero) {
            // EXP drop
            BossBattle.this.hero.stats.addXp((long) unit.model.getXp());
            // The potion object is kept so removePotion can remove it when the next gold monster
            // appears.
            heroHolder = ActorFactory.createHpPotion(unit.owner.position);

            dropSpawner.onHit(unit.owner.position);

            unit.owner.removeBehaviorOfType(HighlightEffect.class);
            activeUnits.removeValue(unit, true);
            screen.onKill(false, hero);
            // Pays out the coins banked since the last gold monster at its death spot, then lets
            // the timer run again.
            finishRound(unit.owner.position);
            timerRunning = true;
        }
    };

    private DropSpawner dropSpawner;

    private GameObject heroHolder = null;
    /**
     * Coins banked from normal kills, cleared by finishRound.
     */
    private int pendingScore = 0;
    private boolean timerRunning = true;
    /**
     * Wave number at the last gold spawn. It starts at 1, so with waveNumber 1 the timer waits
     * until the first doubling.
     */
    private int spawnedWave = 1;

    public BossBattle(DungeonData dungeon) {
        super(dungeon);
        // Replaces the base listener after super(); units spawned later take this one, which banks
        // coins instead of dropping them.
        onEnemyKilled = new MonsterLogic.StateListener() {
            @Override
            public void onStateChange(MonsterLogic unit, boolean hero) {
                // EXP drop
                int exp = (int) (unit.model.getXp() * BoosterManager.getExpMultiplier());
                int coinCount = (int) (unit.model.getGold() * BoosterManager.getCoinMultiplier());
                BossBattle.this.hero.stats.addXp(exp);
                pendingScore += coinCount;
                activeUnits.removeValue(unit, true);
                screen.onKill(false, hero);
            }
        };

        dropSpawner = new DropSpawner(dungeon);
        setupHud();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The cast needs BattleBase.onPause to have chosen a SimpleQuadPanel, which it does when
        // DungeonData.INS is a boss dungeon and not a normal unfinished one.
        levelScreen = (SimpleQuadPanel) levelUi;
    }

    private void setupHud() {
        GameHud.instance.addActor(goldCard);
        // The gold card sits under the wave label and the time label under the gold card, both at
        // the wave label's z index.
        goldCard.setPosition(hudLabel.getX(Align.center), hudLabel.getY(Align.bottom), Align.top);
        goldCard.setValueText(Translator.translate("gold_monster"));
        goldCard.setRatioVisible(false);
        goldCard.setZIndex(hudLabel.getZIndex());

        GameHud.instance.addActor(timeLabel);
        timeLabel.setAlignment(Align.center);
        timeLabel.setPosition(goldCard.getX(Align.center), goldCard.getY(Align.bottom), Align.top);
        timeLabel.setZIndex(hudLabel.getZIndex());
    }

    private void spawnGoldMonster(String name, int level) {
        // The level is doubled and the unit gets a highlight; timerRunning stays false until it
        // dies.
        MonsterLogic unit = ActorFactory.createMonster(name, level * 2);
        unit.owner.getBehavior(PhysicsBody.class).setPosition(randomSpawnPos());
        SkeletonActor animator = unit.owner.getBehavior(SkeletonActor.class);
        unit.owner.addBehavior(HighlightEffect.obtain(animator.getSkeletonView()));

        unit.setListener(onUnitKilled);
        activeUnits.add(unit);

        timerRunning = false;
        // Recording the level blocks further gold monsters until waveNumber grows past it.
        spawnedWave = level;
    }

    @Override
    protected void nextSpawn() {
        if (spawnQueue.size == 0) {// queue exhausted: double the wave number and build a new queue
            // For example, wave 4 becomes 8, so the new queue is sized for wave 8.
            dungeon.waveNumber *= 2;
            setupWave();
        }

        currentSpawn = spawnQueue.pop();
        spawnTimer.reset();
        state = 0;
    }

    @Override
    public void onUpdate(float delta) {
        // The clock and the gold timer run before the base state machine.
        updateClock(delta);
        updateGoldTimer(delta);
        super.onUpdate(delta);
    }

    private void updateClock(float delta) {
        elapsed += delta;
        timeLabel.setText(Translator.translate("time") + ": " + formatTime((int) elapsed));
    }

    private void updateGoldTimer(float delta) {
        if (timerRunning) {
            if (spawnedWave < dungeon.waveNumber) {
                timer.update(delta);
            }
        }
        // The card shows the remaining seconds out of 10 even while the timer is paused.
        goldCard.setValue(timer.getRemaining(), 10);
    }

    /**
     * Minutes are not capped: 125 s gives 02:05, and 6000 s gives 100:00.
     */
    private String formatTime(int seconds) {
        int min = seconds / 60;
        int sec = seconds % 60;

        return String.format("%02d:%02d", min, sec);
    }

    protected void finishRound(Vector2 pos) {
        // The paid score is kept between 1 and 11111, so a bank of 0 still pays 1.
        pendingScore = MathUtils.clamp(pendingScore, 1, 11111);
        dropSpawner.spawnDrops(pos, pendingScore);
        pendingScore = 0;
    }

    private void removePotion() {
        // Skips when no potion exists or it is already marked for removal.
        if (heroHolder != null && !heroHolder.isMarkedForRemove()) {
            heroHolder.scheduleRemove();
        }
    }

    @Override
    protected void showResult(int result) {
        // Always a defeat here: no next-wave or resurrect buttons, and dungeon.finishBattle is not called.
        state = result;
        // Passes the reached waveNumber to GameFacade.showTip.
        GameFacade.showTip(dungeon.waveNumber, "YOUR_HELL_LEADERBOARD_ID");
        GameHud.instance.showMessage(Translator.translate("defeat"), resultDelay);
        resultPanel.nextWaveButton.setVisible(false);
        resultPanel.restartButton.setVisible(true);
        resultPanel.resurrectButton.setVisible(false);
        resultPanel.addAction(Actions.delay(hideDelay, Actions.run(new Runnable() {
            @Override
            public void run() {
                // The result text is the elapsed time rather than victory or defeat.
                String text = Translator.translate("time") + ": " + formatTime((int) elapsed);
                levelUi.onResult(isVictory(), text);
            }
        })));
        owner.removeBehavior(this);
    }
}

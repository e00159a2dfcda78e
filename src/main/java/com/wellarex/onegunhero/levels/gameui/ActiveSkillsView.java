/*
 * Builds the row of active-skill buttons on the in-game HUD and runs each button's mana check,
 * cooldown and tint. rebuild drops the old buttons and makes one SkillButton for each non-null
 * skill the hero has in use, laid out left to right. updateAll then moves each button to its saved
 * layout when that layout is scaled. A click spends mana and starts a cooldown. Each unpaused
 * frame, a button's act counts down the cooldown, updates the bar and re-tints the icon and mana
 * label from canUse.
 */
package com.wellarex.onegunhero.levels.gameui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Bar;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.setup.ActorStats;
import com.wellarex.onegunhero.setup.ImageStats;

public class ActiveSkillsView extends Panel {

    public static String ACTIVE_SKILLS_VIEW_NAME = "ActiveSkillsView";

    private static float SPACING = 5;

    private static Color DISABLED_COLOR = Color.DARK_GRAY;
    private static Color ENABLED_COLOR = Color.WHITE;


    public Array<SkillButton> skillButtons = new Array<>();
    private float buttonHeight = 111;
    /**
     * The width fits three buttons of this height plus 10 units: 111 * 3 + 10 = 343.
     */
    private float buttonWidth = buttonHeight * 3 + 10;

    public ActiveSkillsView() {
        setSize(buttonWidth ,buttonHeight);

        // Only the buttons take touches, so taps on the gaps between them are not caught by this
        // panel.
        setTouchable(Touchable.childrenOnly);
    }

    /**
     * When pivot is true, every new button starts in cooldown, so no skill can be used right after
     * the rebuild.
     */
    public void rebuild(boolean pivot) {
        for (Actor b : skillButtons) {
            b.remove();
        }

        skillButtons.clear();

        int skillIndex = 0;
        // Null entries are skipped without advancing skillIndex, so the remaining buttons stay
        // packed with no empty slot.
        for (ActiveSkill skill : Game.getInstance().getHero().getUsedActiveSkills().values()) {
            if(skill == null){
                continue;
            }

            SkillButton skillButton = new SkillButton(skill);

            if (pivot){
                skillButton.startCooldown();
            }

            // x is index * width + index * SPACING. For example, if a button were 111 wide, the
            // button at index 2 would sit at 2*111 + 2*5 = 232.
            skillButton.setPosition(skillIndex * skillButton.getWidth() + (skillIndex > 0 ? skillIndex * SPACING : 0), 0, Align.bottomLeft);


            this.addActor(skillButton);

            skillButtons.add(skillButton);
            skillIndex++;
        }
    }

    public void setAllActive(boolean b) {
        for (SkillButton skillButton : skillButtons) {
            skillButton.setActive(b);
        }
    }

    /**
     * Button i reads its stats under ACTIVE_SKILLS_VIEW_NAME + i, e.g. "ActiveSkillsView0". The
     * saved position is shifted by this panel's bottom-left corner so that it becomes relative to
     * this panel.
     */
    public void updateAll() {
        for (int i = 0; i < skillButtons.size; i++) {
            ImageStats stats = ActorStats.loadActorStats(ACTIVE_SKILLS_VIEW_NAME + i);
            // Buttons whose stats are not scaled keep the positions rebuild gave them.
            if (stats.isScaled()) {
                stats.posX -= getX(Align.bottomLeft);
                stats.posY -= getY(Align.bottomLeft);
                stats.applyTo(skillButtons.get(i));
            }
        }
    }


    /**
     * One skill's button, made of a frame, progress bar, icon and mana label added in that order.
     * None of these children take touches, so clicks land on the button itself.
     */
    public static class SkillButton extends Panel{
        private ClickListener clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A usable skill spends its cost and begins cooldown. Otherwise the denied sound
                // plays and nothing else changes.
                if (canUse()) {
                    useSkill();
                    startCooldown();
                }else{
                    SoundManager.getInstance().playSound(AssetPaths.SOUND_DENIED);
                }
            }
        };

        /**
         * Calls endCooldown when the duration set by startCooldown runs out; the initial 2 is
         * replaced before each cooldown.
         */
        private com.wellarex.onegunhero.pooling.Timer cooldownTimer = new Timer(2, new Timer.TimerListener() {
            @Override
            public void onTimer() {

                endCooldown();
            }
        });

        private boolean cooling = false;

        private Hero hero = Game.getInstance().getHero();

        /**
         * Only the icon and the mana label are re-tinted each frame; the frame keeps
         * DISABLED_COLOR from construction.
         */
        private Array<Actor> tintedActors = new Array<>();

        private ActiveSkill skill;

        private Frame frame;
        private Bar bar;
        private Frame icon;
        private Label manaLabel;

        public SkillButton(ActiveSkill skill) {
            this.skill = skill;

            frame = new Frame("skill_btn");
            frame.setTouchable(Touchable.disabled);
            frame.setColor(DISABLED_COLOR);
            bar = new Bar("skill_btn");
            bar.setTouchable(Touchable.disabled);
            // The button takes the bar's size, so the icon and label below are centred on the bar.
            setSize(bar.getWidth(), bar.getHeight());

            icon = new Frame(skill.getIcon());
            icon.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
            icon.setTouchable(Touchable.disabled);

            // The label shows the cost as it was when the button was created; only canUse rereads
            // the cost every frame.
            manaLabel = new Label("MP:" + getCost(), LabelStyles.outlinedLabel);
            manaLabel.setAlignment(Align.bottom);
            manaLabel.setPosition(getWidth() / 2f, 0, Align.bottom);
            manaLabel.setTouchable(Touchable.disabled);

            this.addListener(clickListener);

            this.addActor(frame);
            this.addActor(bar);
            this.addActor(icon);
            this.addActor(manaLabel);

            tintedActors.add(icon);
            tintedActors.add(manaLabel);
        }

        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x, y);
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // While the game is paused, neither the tint nor the cooldown timer advances, so
            // cooldowns freeze along with the game.
            if (!GameRenderer.instance.paused) {
                updateColors();

                if (cooling){
                    cooldownTimer.update(delta);
                    bar.setProgress(1, cooldownTimer.getProgress());
                }else{
                    bar.setProgress(1,1);
                }
            }
        }

        private void useSkill() {
            // The effect spawns only if addMp accepted the cost.
            boolean cast = hero.addMp(-getCost());
            if (cast) {
                ActorFactory.spawnStatusEffect(skill);
            }
        }

        /**
         * The cooldown length is the skill's power passed through the hero's cooldown bonus. reset
         * restarts the timer so that a repeated cooldown does not carry over the previous count.
         */
        private void startCooldown(){
            float power = skill.getPower();
            float cooldown = hero.applyCooldownBonus(power);
            cooldownTimer.setDuration(cooldown);
            cooldownTimer.reset();
            cooling = true;
        }

        private void endCooldown(){
            cooling = false;
        }

        private float getCost() {
            return skill.getManaStat().currentValue();
        }

        private void updateColors() {
            Color color = canUse() ? ENABLED_COLOR : DISABLED_COLOR;

            for (int i = 0; i < tintedActors.size; i++) {
                tintedActors.get(i).setColor(color);
            }
        }

        private boolean canUse() {
            // All three must hold: the hero is alive, hasEnoughMp accepts the cost, and no
            // cooldown is running.
            return !hero.isDead() && hero.hasEnoughMp(getCost()) && !cooling;
        }

    }

}

/*
 * Puts the game into a one-shot aiming mode for a grenade throw. onPause shows a centred tip,
 * disables the owner's AimManager and gamepad aim, hides HUD elements and swaps every listener on
 * the game stage root for its own touch listener. The first touch claims a pointer and shows an
 * arrow that onUpdate turns from the owner toward that finger; releasing the same pointer launches
 * the grenade and detaches. onResume restores the HUD and saved listeners and re-enables aiming
 * unless the hero is dead. Subclasses change skillName and launchGrenade to throw other grenades.
 */
package com.wellarex.onegunhero.skill.active;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.behavior2.PhysicsBody;

public class GrenadeSkill extends GameComponent {

    // general
    protected Label tipLabel = new Label(Translator.translate("grenade_tip"), LabelStyles.bigOutlinedLabel);

    protected GameHud aimStyle = GameHud.instance;
    protected Group stage = GameRenderer.instance.gameStage.getRoot();

    // sling data
    protected static float aimDistance = 40;
    protected static float startScale = 1f;
    protected static float endScale = 1f;
    protected static float lifetime = 2;
    protected static float throwSpeed = 200;
    protected ActiveSkill skillData;
    protected AimManager aimer;

    // temp data
    protected Vector2 aimDir = new Vector2(0, 0);
    protected Frame arrow = new Frame("white_arrow");
    /**
     * -1 means no finger has claimed the aim; only the claiming pointer's drag and release are
     * handled.
     */
    protected int touchPointer = -1;
    protected String skillName = "grenade_skill_game"; // set by subclasses

    private Hero gameState = Game.getInstance().getHero();

    // touch controls
    protected InputListener touchListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first finger is accepted; returning true lets this listener receive that
            // pointer's touchUp, while later fingers are refused.
            if (touchPointer == -1) {
                touchPointer = pointer;
                tipLabel.remove();
                GameRenderer.instance.gameStage.addActor(arrow);
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer == touchPointer) {
                arrow.remove();
                // x and y are the release point as given to the root group's listener, and the
                // grenade is thrown toward it.
                launchGrenade(x, y);
                detach();
            }
        }
    };
    protected Array<EventListener> savedListeners = new Array<EventListener>();

    private GamepadView hud;

    public GrenadeSkill(ActiveSkill skillData) {
        this.skillData = skillData;
        hud = GameRenderer.instance.uiStage.getRoot().findActor(GamepadView.windowName);
    }

    @Override
    public void onPause() {
        // add label
        GameRenderer.instance.uiStage.addActor(tipLabel);
        // Sent to the back of the UI stage so other UI actors draw over the tip.
        tipLabel.toBack();
        tipLabel.setAlignment(Align.center);
        tipLabel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);

        // save aim behavior
        aimer = owner.getBehavior(AimManager.class);
        // Kept in aimer so onResume can enable it again.
        aimer.setEnabled(false);

        // disable normal hud
        hideHud();

        // change event listeners
        hookInput();

        // setup arrow
        arrow.setOrigin(Align.left);

        // disable gamepad aim
        hud.setAimVisible(false);
    }

    @Override
    public void onUpdate(float delta) {
        if (touchPointer != -1) {
            updateAim();
        }
        // Kept in front of the other game stage actors every frame.
        arrow.toFront();
    }

    private void updateAim() {
        // calculate current aim direction
        aimDir.set(Gdx.input.getX(touchPointer), Gdx.input.getY(touchPointer));
        // Screen coordinates are converted into game stage space before the owner's position is
        // subtracted, which leaves a unit direction.
        aimDir = GameRenderer.instance.gameStage.screenToStageCoordinates(aimDir);
        aimDir.sub(owner.position).nor();

        // set aim position
        arrow.placeAt(owner.position, Align.left);
        // The arrow's origin is its left edge, set in onPause, so it turns around the owner's
        // position.
        arrow.setRotation(aimDir.angle());
    }

    @Override
    public void onResume() {
        showHud();
        unhookInput();
        // Aim is not restored for a dead hero.
        if (!gameState.isDead()) {
            hud.setAimVisible(true);
            aimer.setEnabled(true);
        }
    }

    private void hideHud() {
        aimStyle.activeSkillsView.hide();
        aimStyle.mobsLabel.setVisible(false);
        aimStyle.messageLabel.setVisible(false);
        aimStyle.ammoPanel.setActive(false);
        aimStyle.optionsButton.setVisible(false);
    }

    private void showHud() {
        aimStyle.activeSkillsView.show();
        aimStyle.mobsLabel.setVisible(GameRenderer.showInfo);
        // The mobs label follows GameRenderer.showInfo, and the message label reappears only if it
        // still has actions running.
        aimStyle.messageLabel.setVisible(aimStyle.messageLabel.hasActions());
        aimStyle.ammoPanel.setActive(true);
        aimStyle.optionsButton.setVisible(true);
    }

    private void hookInput() {
        // clear other listeners
        savedListeners.addAll(stage.getListeners());
        stage.clearListeners();

        // add own touch listener
        stage.addListener(touchListener);
    }

    private void unhookInput() {
        // clear own listener
        stage.removeListener(touchListener);

        // restore removed listeners
        for (EventListener listener : savedListeners) {
            stage.addListener(listener);
        }
    }

    protected void launchGrenade(float x, float y) {
        float baseDamage = skillData.getStat(StatIds.damageKey).currentValue();
        // Damage radius is half the damage stat; 80 damage gives a radius of 40.
        float damageRadius = baseDamage / 2;

        // calculate throw direction
        aimDir.set(x, y).sub(owner.position).nor();

        // scl changes aimDir in place, so linearVelocity is aimDir itself with length 40; its
        // angle is unchanged, so aimDir.angle() below still gives the throw direction.
        Vector2 linearVelocity = aimDir.scl(aimDistance);
        // throwSpeed, the scales and lifetime go to the factory; the body's velocity is set
        // separately below.
        GameObject projectile = ActorFactory.createGrenade(skillName, damageRadius, throwSpeed, startScale, endScale, lifetime);
        PhysicsBody grenadeBody = projectile.getBehavior(PhysicsBody.class);
        grenadeBody.setTransform(owner.position.x, owner.position.y, aimDir.angle());
        grenadeBody.setVelocity(linearVelocity);
    }
}

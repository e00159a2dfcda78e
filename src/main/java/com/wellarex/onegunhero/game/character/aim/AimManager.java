/*
 * Turns the active aim scheme into the gun's aim angle, triggers shooting and R-key reloads, and
 * updates head rotation and facing through PlayerController. onPause gathers the owner's
 * SkeletonActor, MoveController and PlayerController, builds the scheme from the game's aim type
 * and subscribes to weapon and control changes. onShow unsubscribes from the hero and drops the
 * scheme. While a finger is down, the scheme's angle is copied each frame and the cooldown is
 * reset. Once the finger lifts, the cooldown runs out and the angle falls back to a horizontal
 * one. Nothing runs until a weapon equip supplies a GunBehavior.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.Hero.HeroListener;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.hud.ChooseControlWindow;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.ScreenNavigator;

public class AimManager extends GameComponent {

    private GunBehavior hero;
    private SkeletonActor weapon;
    private MoveController movement;
    private PlayerController ammo;
    private Game game = Game.getInstance();
    private Hero controls = Game.getInstance().getHero();

    public AimBase aim;
    private float targetAngle = 0;

    /**
     * When no touch has reset it for 0.25 s, the target angle falls back to 0 if the weapon is
     * flipped and 180 if it is not.
     */
    private AimManager.CooldownTimer cooldown = new AimManager.CooldownTimer(0.25f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            targetAngle = weapon.isFlipped() ? 0 : 180;
        }
    });

    @Override
    public void onPause() {
        weapon = owner.getBehavior(SkeletonActor.class);
        movement = owner.getBehavior(MoveController.class);
        ammo = owner.getBehavior(PlayerController.class);

        active = true;
        rebuildAim();
        cooldown.finish();

        //Update on controls change
        controls.addListener(controlListener);
        // inputSource is declared further down, but field initializers run at construction, so it
        // is set before onPause.
        inputSource.addRefreshable(inputListener);
    }

    @Override
    public void onShow() {
        controls.removeListener(controlListener);
        active = false;
        // The refresh listener stays registered, and active being false is what stops it from
        // rebuilding.
        if (aim != null) aim.detach();
        aim = null;
    }


    public void rebuildAim() {
        GamepadView draw = GameRenderer.instance.uiStage.getRoot().findActor(GamepadView.windowName);
        // With no gamepad found, the current scheme is kept as it is.
        if (draw == null) return;

        draw.bindControls();

        int mode = game.getAimType();
        // HANDLING_TOUCH selects PointerAim, and every other aim type selects RotateAim.
        if (mode == Game.HANDLING_TOUCH) {
            switchAim(new PointerAim(draw));
        } else {
            switchAim(new RotateAim(draw));
        }

    }

    private void switchAim(AimBase controller) {
        if (aim != null) aim.detach();
        aim = controller;
        aim.attach();
    }


    private HeroListener controlListener = new HeroListener() {

        @Override
        public void onWeaponEquipped(ThingModel item) {
            // Each equip fetches the gun again and rebuilds the scheme for it.
            hero = owner.getBehavior(GunBehavior.class);
            rebuildAim();
        }

        @Override
        public void onWeaponRemoved() {
            hero = null;
        }
    };


    @Override
    public void onFixedUpdate(float delta) {
        // The fixed step also ticks the cooldown and reapplies the angle. onUpdate ticks the
        // cooldown too when no finger is down, so both paths advance it.
        if (hero == null) return;

        cooldown.update(delta);
        applyAngle();
        handleReload();
    }

    @Override
    public void onUpdate(float delta) {
        if (hero == null) return;

        boolean pressed = (aim != null) && aim.isTouched();

        if (pressed) {
            // The origin is set from the gun target before getAngle is called, because PointerAim
            // measures its angle from this origin.
            aim.origin.set(hero.getGunTarget());
            targetAngle = aim.getAngle();
            cooldown.reset();
        } else {
            cooldown.update(delta);
        }

        applyAngle();
        refreshAmmo();

        // Fires only while pressed and recenter is set. That is every press for PointerAim, and
        // for RotateAim only a drag past 40% of its radius.
        if (pressed && aim.isRecenter()) {
            hero.tryShoot();
        }

        handleReload();
    }

    private void applyAngle() {
        // While disabled, targetAngle is still tracked but not pushed to the gun.
        if (aimingEnabled)  hero.setAimAngle(targetAngle);
    }

    private void refreshAmmo() {
        ammo.updateHeadRotation();
        // Facing is updated from the aim only while the hero is not moving horizontally.
        if (!movement.getCurrentState().isMovingHorizontal()) ammo.updateAimFlip();
        ammo.updateHeadAngle();
    }

    private ChooseControlWindow inputSource = ScreenNavigator.enabled ? MainMenu.instance.chooseControlWindow : GameHud.instance.chooseControlWindow;


    private boolean active;

    private ChooseControlWindow.Refreshable inputListener = new ChooseControlWindow.Refreshable() {
        @Override
        public void onRefresh() {
            if (active) rebuildAim();
        }
    };


    public boolean isAiming() {
        // Also false while the component is disabled through GameComponent's enabled flag.
        return enabled && aim != null && aim.isTouched();
    }


    private void handleReload() {
        // isKeyJustPressed is true for one frame per key press, so holding R starts a single
        // reload.
        if (Gdx.input.isKeyJustPressed(Input.Keys.R)) {
            hero.startReload();
        }
    }

    private boolean aimingEnabled = true;

    /**
     * If false, the aim angle is not applied to the gun
     * @param updated
     */
    public void setAimingEnabled(boolean updated) {
        aimingEnabled = updated;
    }


    /**
     * Checks the expiry before subtracting, and then fires onTimer on every tick while remaining
     * is at or below 0. With 0.25 and steps of 0.1, remaining goes 0.15, 0.05, -0.05, and onTimer
     * first fires on the fourth tick.
     */
    static class CooldownTimer extends Timer  {

        public CooldownTimer(float maxTime, Timer.TimerListener listener) {
            super(maxTime, listener);
        }

        @Override
        public void update(float delta) {
            if (remaining <= 0 && listener != null) listener.onTimer();
            remaining -= delta;
            // onTick receives the value after subtraction, which can be negative once time has run
            // out.
            if (listener != null) listener.onTick(remaining);
        }
    }

    
}

/*
 * onPause registers a hero listener, binds the swap tap and draws the panel. Each weapon equip
 * looks up the owner's GunBehavior, routes its ammo events to ammoListener and replaces the reload
 * button's click handler. Ammo changes refresh the panel and, when enabled, shake the camera with
 * the gun's own shake values. onShow removes the hero listener, and removing the weapon clears the
 * action and redraws the panel.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.AmmoPanel;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.pooling.Frame;

/**
 * Binds the hero's current GunBehavior to the HUD. It shows the icon and ammo, taps to swap, and
 * reloads from the reload icon.
 */
public class DodgeButton extends GameComponent {
    /**
     * Both fields refer to the same weapon panel, so the swap tap and ammo display share one
     * widget.
     */
    private AmmoPanel ammoPanel = GameHud.instance.ammoPanel, dodgeArea = GameHud.instance.ammoPanel;
    /**
     * These fields read the Game and GameHud singletons when the component is built, so both must
     * exist by then.
     */
    private Hero hero = Game.getInstance().getHero();
    private Game game = Game.getInstance();
    private Frame icon = GameHud.instance.reloadButton;
    private static String dodgeLabel = "dodge";
    private GunBehavior dodgeAction;
    /**
     * Hold the gun's shake intensity and duration, which are passed to CameraController.shake as
     * intensity and milliseconds.
     */
    private float dragX, dragY;
    private ClickListener reloadListener;

    @Override
    public void onPause() {
        hero.addListener(heroListener);
        bindTap();
        refresh();
    }

    private GunBehavior.AmmoListener ammoListener = new GunBehavior.AmmoListener() {
        @Override
        public void onAmmoChanged(int amount, int maxAmmo) {
            ammoPanel.setAmmo(amount, maxAmmo);
            // Depends on CameraController.getInstance, which is set only once a controller has run
            // onPause.
            if (game.isCameraShakeEnabled()) {
                CameraController.getInstance().shake(dragX, dragY);
            }

            refreshEnabled();
        }

        @Override
        public void onMaxAmmoChanged(int oldAmmo, int newAmmo) {
            // The old and new values fill the amount and max arguments of setAmmo.
            ammoPanel.setAmmo(oldAmmo, newAmmo);
        }
    };

    private Hero.HeroListener heroListener = new Hero.HeroListener() {
        @Override
        public void onWeaponEquipped(ThingModel model) {
            onDodgeChanged();
        }

        @Override
        public void onWeaponRemoved() {
            dodgeAction = null;
            refresh();
        }
    };

    @Override
    public void onShow() {
        hero.removeListener(heroListener);
    }

    private void onDodgeChanged() {
        // Rebinds to whatever GunBehavior the owner holds now and sends its ammo events to
        // ammoListener.
        dodgeAction = owner.getBehavior(GunBehavior.class);
        dodgeAction.setListener(ammoListener);
        refresh();

        dragX = dodgeAction.shakeIntensity;
        dragY = dodgeAction.shakeDuration;

        // Removing the previous handler keeps only one reload click handler; without it, each
        // equip would add one more.
        if (reloadListener != null) GameHud.instance.reloadButton.removeListener(reloadListener);
        GameHud.instance.reloadButton.addListener(reloadListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (dodgeAction == null) {
                    return;
                }

                if (dodgeAction.isFullAmmo()) {
                    return;
                }

                dodgeAction.startReload();
                // The icon stays inactive until the next ammo change calls refreshEnabled.
                icon.setActive(false);
            }
        });
    }

    private void bindTap() {
        dodgeArea.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hero.trySwapWeapon();
            }
        });
    }

    private void refresh() {
        String name = dodgeLabel;

        boolean haveAction = dodgeAction != null;

        // Ammo text is hidden unless the equipped gun reports range mode.
        ammoPanel.setShowAmmoText(false);

        if (haveAction) {
            // With no gun the panel shows the "dodge" label.
            name = dodgeAction.weapon.getIcon();

            boolean rangeMode = dodgeAction.isRangeMode();
            ammoPanel.setShowAmmoText(rangeMode);
            icon.setVisible(rangeMode);

            refreshEnabled();
            ammoPanel.setAmmo(dodgeAction.getAmmo(), dodgeAction.getMaxAmmo());
        } else {
            icon.setVisible(false);
        }

        ammoPanel.setWeaponName(name);
    }

    private void refreshEnabled() {
        if (dodgeAction != null) {
            // Active only when there is some ammo and the gun is not full, so an empty gun and a
            // full gun both disable it.
            icon.setActive(dodgeAction.hasAmmo() && !dodgeAction.isFullAmmo());
        }
    }
}

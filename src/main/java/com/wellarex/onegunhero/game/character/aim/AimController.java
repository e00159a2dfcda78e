/*
 * Turns the touch-control flags and the keyboard keys into horizontal speed and jump requests on
 * the owner's MoveController. onPause fetches the MoveController, subscribes to control-choice
 * refreshes and marks the component active. onStart builds the aim scheme that matches the game's
 * move type, and onShow deactivates the component and detaches the scheme. Each update polls the
 * touch scheme first and the keyboard second, so keyboard calls are applied last in a frame.
 * Speeds come from the hero's move speed and jump values.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.l.hud.ChooseControlWindow;
import com.wellarex.onegunhero.l.hud.GamepadView;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.util.ScreenNavigator;

public class AimController extends GameComponent {

    private MoveController movement;
    private AimBase aim;
    protected Vector2 scratch = new Vector2();

    private Game game = Game.getInstance();
    private Hero controls = Game.getInstance().getHero();
    /**
     * The control-choice window lives in the main menu when ScreenNavigator is enabled and in the
     * in-game HUD otherwise.
     */
    private ChooseControlWindow inputBinding = ScreenNavigator.enabled ? MainMenu.instance.chooseControlWindow : GameHud.instance.chooseControlWindow;

    @Override
    public void onPause() {
        movement = owner.getBehavior(MoveController.class);
        inputBinding.addRefreshable(inputListener);
        active = true;
    }

    @Override
    public void onShow() {
        active = false;
        if (aim != null) aim.detach();
        aim = null;
    }


    @Override
    public void onStart() {
        refreshAim();
    }

    /**
     * Gates the refresh callback, so a control change after onShow does not rebuild a scheme for a
     * hidden component.
     */
    private boolean active;

    private ChooseControlWindow.Refreshable inputListener = new ChooseControlWindow.Refreshable() {
        @Override
        public void onRefresh() {
            if (active) refreshAim();
        }
    };


    private void refreshAim() {
        // Looks up the HUD gamepad by its window name. Without it there are no touch controls, so
        // the component disables itself.
        GamepadView draw = GameRenderer.instance.uiStage.getRoot().findActor(GamepadView.windowName);
        if (draw == null) {
            setEnabled(false);
            return;
        }

        draw.bindControls();

        // HANDLING_FLOAT selects DirectAim and HANDLING_MY selects StickAim. Any other move type
        // falls through to DualTouchAim.
        int mode = game.getMoveType();
        if (mode == Game.HANDLING_FLOAT) {
            setAim(new DirectAim(draw));
        } else {
            if (mode == Game.HANDLING_MY) {
                setAim(new StickAim(draw));
            } else {
                setAim(new DualTouchAim(draw));
            }
        }
    }


    private void setAim(AimBase controller) {
        // The old scheme is detached before the new one is attached, so its listeners do not keep
        // feeding flags alongside the new ones.
        if (aim != null) aim.detach();
        aim = controller;
        aim.attach();
    }

    @Override
    public void onUpdate(float delta) {
        handleAimInput();
        handleKeys();
    }

    private void handleKeys() {
        //Keyboard movement
        if (Gdx.input.isKeyPressed(Input.Keys.LEFT) || Gdx.input.isKeyPressed(Input.Keys.A)) movement.setSpeed(-getHorizontalSpeed());
        if (Gdx.input.isKeyPressed(Input.Keys.RIGHT) || Gdx.input.isKeyPressed(Input.Keys.D)) movement.setSpeed( getHorizontalSpeed());
        if (Gdx.input.isKeyPressed(Input.Keys.UP) || Gdx.input.isKeyPressed(Input.Keys.SPACE) || Gdx.input.isKeyPressed(Input.Keys.W)) movement.requestJump(getVerticalSpeed());
    }

    /**
     * Move and jump from the touch controls
     */
    private void handleAimInput() {
        // The flags are polled every frame while a finger holds them. DualTouchAim's isUp clears
        // itself on read, so a double tap gives one jump request.
        if (aim.isLeft()) movement.setSpeed(-getHorizontalSpeed());
        if (aim.isRight()) movement.setSpeed(getHorizontalSpeed());
        if (aim.isUp()) movement.requestJump(getVerticalSpeed());
    }


    private float getVerticalSpeed() {
        return controls.getJump();
    }

    private float getHorizontalSpeed() {
        return controls.getMoveSpeed();
    }

}

/*
 * Turns the chosen movement controller, or the keyboard on desktop, into a grid direction: x is
 * -1, 0 or 1 and y is 0 or 1. The constructor picks the controller from the game's move type.
 * update must run each frame to refresh direction, which is a public field read directly.
 */
package com.wellarex.onegunhero.multiplayer.controls;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.game.character.aim.AimBase;
import com.wellarex.onegunhero.game.character.aim.DirectAim;
import com.wellarex.onegunhero.game.character.aim.DualTouchAim;
import com.wellarex.onegunhero.game.character.aim.StickAim;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;

public class MovementInput {
	protected Vector2 offset = new Vector2();
	private AimBase controller;
    public GridPoint2 direction = new GridPoint2(0, 0);
    private GamepadView screen;

    public MovementInput(GamepadView screen) {
		this.screen = screen;
		createController();
    }

	public void update(float delta) {
        // Touch input takes priority; the keyboard is read only while the controller is not
        // touched.
        if (controller.isTouched()) {
			direction.x = controller.isLeft() ? -1 : 0;
			// The right check runs second and overrides left, so holding both gives x = 1.
			direction.x = controller.isRight() ? 1 : direction.x;

			direction.y = controller.isUp() ? 1 : 0;
		} else if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			// Keyboard fallback on desktop: A/D to move, W to jump
			direction.x = Gdx.input.isKeyPressed(Keys.A) ? -1 : 0;
			// D overrides A the same way, and W only ever sets y to 1 because there is no downward
			// move.
			direction.x = Gdx.input.isKeyPressed(Keys.D) ? 1 : direction.x;

			direction.y = Gdx.input.isKeyPressed(Keys.W) ? 1 : 0;
		} else {
			// On non-desktop platforms with no touch, the direction drops to zero so the character
			// stops.
			direction.set(0, 0);
		}
	}

	private void createController() {
		int gamepadTheme = Game.getInstance().getMoveType();
	    
		// Any move type other than the two tested here falls back to the dual-touch controller.
		if (gamepadTheme == Game.HANDLING_FLOAT) {
			setController(new DirectAim(screen));
		} else if (gamepadTheme == Game.HANDLING_MY) {
			setController(new StickAim(screen));
		} else {
			setController(new DualTouchAim(screen));
		}
	}

	private void setController(AimBase controller) {
		if (this.controller != null) {
			this.controller.detach();
		}

		this.controller = controller;
		this.controller.attach();
	}
}

/*
 * Picks an aim controller from the game's aim setting and turns its touch state into an angle for
 * the owning gamepad view. The constructor attaches a controller immediately. aim copies the given
 * origin into that controller before reading the angle, so aimAngle keeps its last value whenever
 * nothing is touched.
 */
package com.wellarex.onegunhero.multiplayer.controls;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.game.character.aim.AimBase;
import com.wellarex.onegunhero.game.character.aim.PointerAim;
import com.wellarex.onegunhero.game.character.aim.RotateAim;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.l.hud.GamepadView;

public class AimInput {
	public float aimAngle = 0;
	private AimBase controller;
	private GamepadView owner;

	public AimInput(GamepadView owner) {
		this.owner = owner;
		
		createController();
	}

	public void createController() {
		int aimingScheme = Game.getInstance().getAimType();
		
		if (aimingScheme == Game.HANDLING_TOUCH) {
			setController(new PointerAim(owner));
		} else {
			setController(new RotateAim(owner));
		}
	}

	/**
	 * Detaches the current controller before attaching the new one, so a rebuild never leaves two
	 * controllers attached.
	 */
	private void setController(AimBase controller) {
		if (this.controller != null)
			this.controller.detach();

		this.controller = controller;
		this.controller.attach();
	}

	public void aim(Vector2 origin) {
		if (isActive()) {
			controller.origin.set(origin);
			aimAngle = controller.getAngle();
		}
	}

	public boolean isActive() {
		return controller != null && controller.isTouched();
	}
}

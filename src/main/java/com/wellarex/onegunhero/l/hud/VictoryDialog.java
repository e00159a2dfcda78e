/*
 * Builds a 300x500 dialog over a full-screen backdrop, holding a title and a column of buttons.
 * The constructor places each actor at a fixed fraction of the height. setTitle then rebuilds
 * buttonTable from the actors list, adding only actors that are visible at that moment, one per
 * row. Callers therefore decide which buttons appear by toggling visibility before calling
 * setTitle. addButton appends more actors to the same list. setTitle also hides the aim circle and
 * joystick of the GamepadView on the UI stage before showing the dialog.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Background;
import com.wellarex.onegunhero.pooling.Button;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;

// Dialog with a title and home, restart, next wave and resurrect buttons
public class VictoryDialog extends Panel {
	public Label titleLabel;
	public Button homeButton;
	public Button restartButton;
	public Button nextWaveButton;
	public Button resurrectButton;
	public Frame background;	
	
	private Table buttonTable;
	private Array<Actor> actors;
	private Label.LabelStyle labelStyle;
	
	/**
	 * Static, so one Background (220x76 with 20-pixel borders) is shared by the home, restart and
	 * next-wave buttons of every instance.
	 */
	private static Background buttonStyle = new Background(20, 20, 20, 20, 220, 76);
	
	public VictoryDialog() {
		super(300, 500);
		
		labelStyle = LabelStyles.outlinedLabel;
		titleLabel = new Label("Victory", labelStyle);
		homeButton = new Button("upgrade_btn", labelStyle, Translator.translate("home"), buttonStyle);
		restartButton = new Button("upgrade_btn", labelStyle, Translator.translate("restart"), buttonStyle);
		nextWaveButton = new Button("upgrade_btn", labelStyle, Translator.translate("wave") + " +1", buttonStyle);	
		resurrectButton = new Button("ressurect_button", labelStyle, Translator.translate("resurrect"));
		background = new Frame("quad_pause", 5, 5, 5, 5,  Layout.WIDTH,  Layout.HEIGHT);
		buttonTable = new Table();
		actors = new Array<Actor>();

		background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// A touchable full-screen backdrop receives touches that land outside the buttons, instead
		// of letting them through to actors underneath.
		background.setTouchable(Touchable.enabled);
		addActor(background);
		
		buttonTable.setSize(getWidth(), getHeight());
		buttonTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(buttonTable);
		
		float buttonX = getWidth() / 2;
		titleLabel.setAlignment(Align.center);
		// These positions hold only until layoutButtons puts the actors into buttonTable, whose
		// layout then sets their positions.
		titleLabel.setPosition(buttonX, getHeight() * 0.9f, Align.center);
		homeButton.setPosition(buttonX, getHeight() * 0.7f, Align.center);
		restartButton.setPosition(buttonX, getHeight() * 0.5f, Align.center);
		nextWaveButton.setPosition(buttonX, getHeight() * 0.3f, Align.center);
		resurrectButton.setPosition(buttonX, getHeight() * 0.1f, Align.center);
		
		// Moves the resurrect label down to a quarter of the button's height instead of its
		// center.
		resurrectButton.label.setPosition(resurrectButton.getWidth() / 2, resurrectButton.getHeight() / 4, Align.center);		

		Actor[] actorArray = new Actor[] {titleLabel, homeButton, restartButton, 
				nextWaveButton, resurrectButton};
		actors.addAll(actorArray);
		hide();		
	}
	
	// Sets the title, lays out the visible buttons and opens the dialog
	public void setTitle(String text) {
		titleLabel.setText(text);
		layoutButtons();
		hideHudButtons();
		show();	
	}
	
	private void layoutButtons() {
		buttonTable.clear();
		// titleLabel is in the list too, so it becomes the first row. Hidden actors get no row at
		// all, so no gap remains where a hidden button would be.
		for (Actor layoutActor : actors) {
			if (layoutActor.isVisible()) {
				buttonTable.add(layoutActor).pad(20.0f).row();
			}
		}
	}
	
	/**
	 * Rebuilds the table at once. The new actor stays in the list, so later setTitle calls include
	 * it whenever it is visible.
	 */
	public void addButton(Actor newButton) {
		actors.add(newButton);
		layoutButtons();
	}
	
	private void hideHudButtons() {
		// The result of findActor is not checked, so a GamepadView named GamepadView.windowName
		// must already be on uiStage when setTitle runs.
		GamepadView hud = GameRenderer.instance.uiStage.getRoot().findActor(GamepadView.windowName);
		hud.aimCircle.setVisible(false);
		hud.aimJoystick.setVisible(false);
	}
}

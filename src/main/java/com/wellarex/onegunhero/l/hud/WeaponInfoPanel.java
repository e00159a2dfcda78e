/*
 * Shows details of one ThingModel: name, icon preview, stat list, required level, description and,
 * for weapons only, ammo, attack speed, reload, DPS and grade lines. The constructor builds a
 * fixed 860x540 layout once inside a Table and starts hidden. setWeapon stores the item, fills the
 * labels through refresh and shows the panel. The close frame hides the panel again. refresh does
 * nothing until an item has been set, and updateStats shows or hides the weapon-only labels
 * together.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.StatPanel;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.game.upgrade.StatList;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.StyledLabel;

// Shows the stats of an item
public class WeaponInfoPanel extends Panel {	
	/**
	 * Null until setWeapon; refresh and updateStats read it, and subclasses may too.
	 */
	protected ThingModel weapon;
	
	public Frame background;
	public Frame closeButton;
	public Label nameLabel;	
	public Panel content;	
	public StatPanel preview;
	public Label descLabel;
	public StatList stats;
	public Panel footer;
	
	public Table layout;
	
	public Label reqLevelLabel;
	public StyledLabel gradeLabel;
	public StyledLabel ammoLabel;
	public StyledLabel attackSpeedLabel;
	public StyledLabel reloadLabel;
	public StyledLabel dpsLabel;	
	
	/**
	 * Fixed height reserved for the description, so longer or shorter text does not move the
	 * separators and footer.
	 */
	static float descHeight = 150f;
	
	public WeaponInfoPanel() {
		weapon = null;
		
		background = new Frame("gui_back", 20, 20, 20, 20, 860, 540);
		closeButton = new Frame("close_btn");
		// Placeholder text only; refresh replaces it, and the stat labels' placeholders also fix
		// their heights used for stacking below.
		nameLabel = new Label("123456789", LabelStyles.outlinedLabel);
		content = new Panel();
		preview = new StatPanel();
		descLabel = new Label("", LabelStyles.outlinedLabel);
		stats = new StatList();
		footer = new Panel();
		
		layout = new Table();
		
		reqLevelLabel = new Label("REQ LV: 1", LabelStyles.outlinedLabel);
		gradeLabel = new StyledLabel("grade", LabelStyles.outlinedLabel);
		reloadLabel = new StyledLabel("ammo", LabelStyles.outlinedLabel);
		attackSpeedLabel = new StyledLabel("ammo", LabelStyles.outlinedLabel);
		ammoLabel = new StyledLabel("ammo", LabelStyles.outlinedLabel);
		dpsLabel = new StyledLabel("ammo", LabelStyles.outlinedLabel);
		
		// The panel takes the background's size, 860x540, and every later measurement is taken
		// from it.
		setSize(background.getWidth(), background.getHeight());
		
		// Local full-screen dimming quad centered on the panel's middle (430, 270), added before
		// the background so it is drawn beneath it.
		Frame quad = new Frame("quad_pause", 5, 5, 5, 5,  Layout.WIDTH,  Layout.HEIGHT);
		quad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(quad);
		
		addActor(background);
		// Align.bottomRight at 4 pixels below the background's top puts the button at the
		// top-right corner, overlapping the frame by 4 pixels and rising above it.
		closeButton.setPosition(background.getX(Align.right), background.getY(Align.top) - 4, Align.bottomRight);
	
		// Content is 810 wide (860 - 50) and 200 high; the preview and stat labels are placed
		// inside it in its own coordinates.
		content.setSize(getWidth() - 50, 200);
		content.addActor(preview);
		content.addActor(stats);
		content.addActor(reqLevelLabel);
		content.addActor(gradeLabel);
		content.addActor(ammoLabel);
		content.addActor(attackSpeedLabel);
		content.addActor(reloadLabel);
		content.addActor(dpsLabel);
		// Preview is 355 wide (810 / 2 - 50) and full height, centered in the content.
		preview.setSize(content.getWidth() / 2 - 50, content.getHeight());
		preview.setPosition(content.getWidth() / 2, content.getHeight() / 2, Align.center);
		
		// The stat column starts 220 from the content's right edge, x = 590.
		float columnX = content.getWidth() - 220;
		
		reqLevelLabel.setAlignment(Align.left);
		gradeLabel.setAlignment(Align.left);
		ammoLabel.setAlignment(Align.left);
		attackSpeedLabel.setAlignment(Align.left);
		reloadLabel.setAlignment(Align.left);
		dpsLabel.setAlignment(Align.left);		

		// reqLevelLabel is centered vertically on y = 30. Each following label's bottom sits 10
		// above the previous label's top, so the column stacks upward: required level, grade,
		// ammo, attack speed, reload, DPS.
		reqLevelLabel.setPosition(columnX, 30,  Align.left);
		gradeLabel.setPosition(columnX, reqLevelLabel.getY(Align.top) - 10,  Align.bottomLeft);
		ammoLabel.setPosition(columnX, gradeLabel.getY(Align.top) - 10,  Align.bottomLeft);
		attackSpeedLabel.setPosition(columnX, ammoLabel.getY(Align.top) - 10,  Align.bottomLeft);
		reloadLabel.setPosition(columnX, attackSpeedLabel.getY(Align.top) - 10,  Align.bottomLeft);
		dpsLabel.setPosition(columnX, reloadLabel.getY(Align.top) - 10,  Align.bottomLeft);	
		
		nameLabel.setAlignment(Align.center);
		
		descLabel.setAlignment(Align.top);
		descLabel.setWrap(true);
		// 820 wide (860 - 40) and descHeight high; wrap needs this fixed width to break lines.
		descLabel.setSize(background.getWidth() - 40, descHeight);

		footer.setSize(content.getWidth(), 90);
		
		layout.setSize(getWidth(), getHeight());
		layout.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
		layout.align(Align.center);
		layout.add(nameLabel).row();
		layout.add(content).row();
		// Separator lines are 810 wide and 3 high, with 8 padding around each.
		layout.add(new Frame("white_quad", 1, 1, 1, 1,getWidth() - 50, 3f)).pad(8.0f).row();
		// minSize keeps the description cell at 820x150 however little text it holds.
		layout.add(descLabel).minSize(descLabel.getWidth(), descLabel.getHeight()).row();
		layout.add(new Frame("white_quad", 1, 1, 1, 1,getWidth() - 50, 3f)).pad(8.0f).row();
		layout.add(footer);
		
		addActor(layout);		
		// Added last so it draws above the layout and is hit first by touches.
		addActor(closeButton);
		
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});

		hide();
	}
	
	public void setWeapon(ThingModel thing) {
		weapon = thing;
		refresh();
		show();
	}
	
	@Override
	public void refresh() {
		if (weapon != null) {
			// Uses the translation when Translator has the item's id as a key, otherwise falls
			// back to the item's own name.
			String title = Translator.hasKey(weapon.getId()) ? Translator.translate(weapon.getId()) : weapon.getName();
			nameLabel.setText(title);
			nameLabel.setColor(weapon.getUiColor());
			preview.setContent(weapon.getIcon(), weapon.getLevelText());	
			descLabel.setText(weapon.getDefinition().description);
			stats.setStats(weapon);
			
			reqLevelLabel.setText(Translator.translate("req_lv") + ": " + weapon.getRequiredLevel());
			// Shown only while the hero's level is below the requirement; at an equal level it is
			// hidden.
			reqLevelLabel.setVisible(Game.getInstance().getHero().getLevel() < weapon.getRequiredLevel());
			gradeLabel.setText(Translator.translate("grade") + ": " + weapon.getShortName());
			updateStats();
		}
	}
	
	protected void setStatsVisible(boolean isVisible) {
		ammoLabel.setVisible(isVisible);
		attackSpeedLabel.setVisible(isVisible);
		reloadLabel.setVisible(isVisible);
		dpsLabel.setVisible(isVisible);
		gradeLabel.setVisible(isVisible);
	}
	
	protected void updateStats() {
		// For non-weapons, no text is updated and setStatsVisible(false) hides the ammo, speed,
		// reload, DPS and grade labels, so grade appears only for weapons.
		boolean showStats = weapon.isWeapon();
		if (showStats) {
			int ammoMax = (int) weapon.getStat(StatIds.ammoKey).currentValue();
			Object storedAmmo = weapon.getData(StatIds.ammoKey);
			// With no stored ammo data the count shows as full, e.g. max 30 gives "ammo: 30/30". A
			// stored value is cast to int, so it must be an Integer.
			int ammoLeft = storedAmmo != null ? (int)storedAmmo : ammoMax;
			
			ammoLabel.setText("ammo: " + ammoLeft + "/" + ammoMax);
			// The raw float delay is printed with the translated "second" unit, e.g. "atk spd: 0.5
			// <second>".
			attackSpeedLabel.setText("atk spd: " + weapon.getStat(StatIds.shotDelayKey).currentValue() + " " + Translator.translate("second"));
			reloadLabel.setText("reload: " + weapon.getStat(StatIds.reloadDelayKey).currentValue() + " " + Translator.translate("second"));			
			// The cast truncates the total, e.g. 12.9 shows as "dps: 12".
			dpsLabel.setText("dps: " + (int)weapon.getTotalStatValue());
			gradeLabel.setText(Translator.translate("grade") + ": " + weapon.getShortName());
		}
		
		// Runs for both outcomes, so switching from a weapon to a non-weapon hides the stat labels
		// that were filled before.
		setStatsVisible(showStats);		
	}
}

/*
 * Shows level, HP and MP rows that follow the hero taken from Game.getInstance(). An anonymous
 * Hero.HeroListener copies each change into its StatRow. setStage subscribes that listener only
 * while the panel is on a stage. The panel is as wide as the level row and twice its height, with
 * the level row on top and HP and MP sharing the lower half.
 */
package com.wellarex.onegunhero.l.hud;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.util.Palette;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Panel;

// Status bars showing the hero's level, HP and MP
public class StatusBars extends Panel {
	public StatRow levelBar;
	public StatRow hpBar;
	public StatRow mpBar;
	
	private Hero hudEvents;
	private Hero.HeroListener barListener;
	
	public StatusBars() {
		barListener = new Hero.HeroListener() {		
			@Override
			public void onXpChanged(HeroLevel heroStats) {
				// At max level the bar is set to 1 of 1, so it shows full instead of using getXp
				// over getNextLevelXp.
				if (heroStats.isMaxLevel()) {
					levelBar.setValue(1, 1, heroStats.getLevel());
				}
				else {
					levelBar.setValue(heroStats.getXp(), heroStats.getNextLevelXp(), heroStats.getLevel());
				}
			}
			
			@Override
			public void onHpChanged(float hp, float maxHp) {
				hpBar.setValue(hp,  maxHp);		
			}
			
			@Override
			public void onMpChanged(float mp, float maxMp) {
				mpBar.setValue(mp, maxMp);			
			}
		};
		
		// The hero is captured once here, so the panel keeps listening to this same hero object
		// even if the game later holds a different one.
		hudEvents = Game.getInstance().getHero();
		
		levelBar = new StatRow(Translator.translate("level"), Palette.grassGreen, "lvl_back", "lvl_front");
		hpBar = new StatRow("HP", Palette.brightRed, "bar_back", "bar_front");
		mpBar = new StatRow("MP", Palette.royalBlue, "bar_back", "bar_front");
		
		setSize(levelBar.getWidth(), levelBar.getHeight() * 2);
		levelBar.setPosition(0, getHeight(),  Align.top|Align.left);
		// Align.top at levelBar.getY() puts the tops of both bars at the level row's bottom edge,
		// with HP at the left and MP at the right.
		hpBar.setPosition(0, levelBar.getY(), Align.top|Align.left);
		mpBar.setPosition(getWidth(), levelBar.getY(), Align.top|Align.right);
		
		addActor(levelBar);
		addActor(hpBar);
		addActor(mpBar);	
	}
	
	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		// Removing before adding keeps the listener from being registered twice when the panel
		// moves between stages. A null stage (removal) leaves it unsubscribed.
		hudEvents.removeListener(barListener);
		if (stage != null) {
			hudEvents.addListener(barListener);
		}
	}	
}

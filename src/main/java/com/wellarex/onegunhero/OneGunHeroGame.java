/*
 * libGDX game that the launcher builds with a backend and a launch mode. create sets the static
 * instance, relaxes shader checks, registers JSON class tags and loads data and the stored save.
 * It then builds the renderer and translator and, after a screen transition, opens either the
 * default screen when the save was empty or the screen named by the launch mode. Each pause stops
 * the clock, schedules alarms when notifications are on and writes the serialized game to prefs,
 * while each resume cancels alarms. Cloud saves enter through loadSaveBytes and leave through
 * getSaveBytes.
 */
package com.wellarex.onegunhero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Json;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.PassiveSkill;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.ui.inventory.ItemData;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.l.map.BonusPoint;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.l.map.MinePoint;
import com.wellarex.onegunhero.l.map.OpenPoint;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.storage.PrefKeys;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.ScreenNavigator;

/**
 * Entry class for the game.
 * Manages displays, saves and json.
 */

public class OneGunHeroGame extends com.badlogic.gdx.Game
{

	/**
	 * Instance of the game
	 */
	public static OneGunHeroGame instance;
	private GameFacade platform;
	private GameRenderer screens;

	private Translator profile;
	private String launchSaveSource;
	/**
	 * Json translator
	 */
	private Json json;

	/**
	 * True when the stored save string was empty at create; applyLaunchMode then ignores the
	 * launch mode.
	 */
	private boolean cloudSaveEmpty;

	/**
	 * Only the wrapped backend and the launch mode are stored here; libGDX calls create later,
	 * where everything else is built.
	 */
	public OneGunHeroGame(GameFacade.Backend backend, String saveMode)
	{
		platform = new GameFacade(backend);
		launchSaveSource = saveMode;
	}

	@Override
	public void create()
	{
		GameRenderer.clearCaches();
		// instance is set again on every create, so static users always see the latest game.
		instance = this;

		configureShaders();

		json = new Json();
		registerJsonClasses();
		DataRegistry.loadAll();
		loadSaveData();

		screens = new GameRenderer();
		screens.create();

		// Built after loadFromString, so Translator receives the Game instance once the save has
		// been applied.
		profile = new Translator(Game.getInstance());

		ScreenNavigator.switchWithTransition(new Runnable()
		{
			@Override
			public void run()
			{
				applyLaunchMode(launchSaveSource);
			}
		});

	}

	@Override
	public void render()
	{
		float delta = Gdx.graphics.getDeltaTime();

		// The renderer updates and draws before super.render, so the current libGDX Screen renders
		// after it each frame.
		screens.update(delta);
		screens.draw();
		super.render();
	}

	@Override
	public void resume()
	{
		super.resume();
		// Only with notifications on are the alarms cancelled on resume.
		if (Game.getInstance().isNotificationsEnabled())
		{
			GameFacade.connect();
			GameFacade.disconnect();
		}
	}

	@Override
	public void pause()
	{
		super.pause();
		Game game = Game.getInstance();
		// The clock pauses on every pause. The save below is written whether or not notifications
		// are on.
		game.getClock().pause();
		// Alarms are scheduled only with notifications on, the mission alarm from the remaining
		// mission duration.
		if (game.isNotificationsEnabled())
		{
			GameFacade.setScreen(3);
			GameFacade.setDarkTime(game.getMissionManager().getRemainingDuration());
		}
		// The game is written on every pause, since Android may end a paused app without further
		// callbacks.
		GamePrefs.getInstance().saveData(Game.serialize());
	}

	@Override
	public void resize(int width, int height)
	{
		screens.resize(width, height);
	}

	@Override
	public void dispose()
	{
		screens.dispose();
	}

	private void loadSaveData()
	{
		PrefKeys.applyPlatformOverrides();
		final String saved = GamePrefs.getInstance().loadData();
		// loadData must not return null, because isEmpty is called on its result directly.
		cloudSaveEmpty = saved.isEmpty();
		Game.loadFromString(saved);
	}

	public void loadSaveBytes(final byte[] bytes)
	{
		// postRunnable defers the load to the render thread before the next frame, since the
		// backend can call this from another thread.
		Gdx.app.postRunnable(new Runnable()
		{
			@Override
			public void run()
			{
				Game.loadFromBytes(bytes);
				GameOverlay.reset();
				ScreenNavigator.showEmptyScreen();
				GameFacade.showMessage("cloud_load");
			}
		});
	}

	public byte[] getSaveBytes()
	{
		GameFacade.showMessage("cloud_save");
		// String.getBytes encodes with the platform default charset.
		return Game.serialize().getBytes();

	}

	private void applyLaunchMode(String saveMode)
	{
		if (cloudSaveEmpty)
		{
			ScreenNavigator.showDefaultScreen();
			return;
		}

		ScreenNavigator.showNamedScreen(saveMode);
	}

	/**
	 * Get json translator
	 *
	 * @return json
	 */
	public Json getJson()
	{
		return json;
	}

	/**
	 * Add class to json translator
	 */
	private void registerJsonClasses()
	{
		// Tags let the JSON name these classes by short strings, some differing from the class
		// name, e.g. "SlotModel" for ItemData; changing one stops data written with the old tag
		// from reading.
		json.addClassTag("StatMod", Stat.class);
		json.addClassTag("MinePointModel", MinePoint.class);
		json.addClassTag("BossPointModel", BossPoint.class);
		json.addClassTag("BonusPointModel", BonusPoint.class);
		json.addClassTag("OpenPointModel", OpenPoint.class);
		json.addClassTag("ThingModel", ThingModel.class);
		json.addClassTag("PassiveSkill", PassiveSkill.class);
		json.addClassTag("ActiveSkill", ActiveSkill.class);
		json.addClassTag("SlotModel", ItemData.class);
		json.addClassTag("String", String.class);
	}

	private void configureShaders()
	{
		// With pedantic off, setting a uniform or attribute the shader does not declare is ignored
		// instead of throwing.
		ShaderProgram.pedantic = false;
	}
}

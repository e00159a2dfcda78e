/*
 * Static helpers shared across the game. Factory methods pick a weapon, pet, prop or enemy
 * behavior class by searching a model's text for tags. Other helpers roll random values on a 0 to
 * 100 percent scale, wire up scene2d actors, and do polygon geometry for overlap tests and ray
 * hits. Each factory tests its tags in a fixed order, returns the first match and falls back to a
 * base class. Several methods reuse static scratch objects instead of allocating, so overlapping
 * calls would share that state.
 */
package com.wellarex.onegunhero.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SimpleFlyMonsterBehavior;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.character.UberMonsterLogic;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.behavior.DualAttackBehaviour;
import com.wellarex.onegunhero.behavior.KupidonBehavior;
import com.wellarex.onegunhero.behavior.LolheadBehavior;
import com.wellarex.onegunhero.behavior.MakaronaBossBehavior;
import com.wellarex.onegunhero.behavior.ProjectileBehaviour;
import com.wellarex.onegunhero.behavior.RayAttack;
import com.wellarex.onegunhero.behavior.RockmanBoss;
import com.wellarex.onegunhero.behavior.SimpleFlyBoss;
import com.wellarex.onegunhero.behavior.SnowballBossBehaviour;
import com.wellarex.onegunhero.behavior.StarfallAttack;
import com.wellarex.onegunhero.behavior.StingBossBehaviour;
import com.wellarex.onegunhero.boss.drill.DrillDemon;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.boss.web.WebSpider;
import com.wellarex.onegunhero.behavior3.WormBehavior;
import com.wellarex.onegunhero.enemy.behaviour.DelayerButtonBehaviour;
import com.wellarex.onegunhero.enemy.behaviour.DualTargetBehaviour;
import com.wellarex.onegunhero.enemy.behaviour.MeleeAttackBehaviour;
import com.wellarex.onegunhero.enemy.behaviour.RangedTargetBehaviour;
import com.wellarex.onegunhero.enemy.behaviour.StateBehaviour;
import com.wellarex.onegunhero.behavior2.AimedBehavior;
import com.wellarex.onegunhero.behavior2.ArrowBehavior;
import com.wellarex.onegunhero.behavior2.BulletBehavior;
import com.wellarex.onegunhero.behavior2.FireTrail;
import com.wellarex.onegunhero.behavior2.GrenadeBehavior;
import com.wellarex.onegunhero.behavior2.GrenadeLauncher;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.behavior2.KryoTest;
import com.wellarex.onegunhero.behavior2.Laser;
import com.wellarex.onegunhero.behavior2.ChainLightning;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.behavior2.PlasmaGun;
import com.wellarex.onegunhero.behavior2.Scanner;
import com.wellarex.onegunhero.behavior2.SchoolersRageBehavior;
import com.wellarex.onegunhero.behavior2.ShotgunBehavior;
import com.wellarex.onegunhero.behavior2.ShurikenBehavior;
import com.wellarex.onegunhero.behavior2.SlingshotBehavior;
import com.wellarex.onegunhero.behavior2.PiercingAimedBehavior;
import com.wellarex.onegunhero.behavior2.ViktorBehavior;
import com.wellarex.onegunhero.ai.melee.ComboMeleeWeaponBehavior;
import com.wellarex.onegunhero.ai.melee.MeleeWeaponBehavior;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Panel;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class GameUtils {

	/**
	 * Sentinel returned by the ray helpers when the segment crosses no edge; also the coordinates
	 * of farPoint.
	 */
	public static float maxDistance = 1000000000f;
	private static String logTag = "ONE_GUN";
	/**
	 * Holds eight floats, one x and y per corner, which is exactly what setRectangleVertices
	 * writes, so it can be passed there without allocating.
	 */
	public static final Polygon scratchPolygon = new Polygon(new float[8]);
	/**
	 * nearestPolygonHit copies this into the caller's point before searching, so a miss leaves
	 * that point at (maxDistance, maxDistance). It is built once, so changing maxDistance later
	 * does not move it.
	 */
	public static Vector2 farPoint = new Vector2(maxDistance, maxDistance);

	/**
	 * Passing -1 for a desired size keeps the region's own middle. Otherwise the middle is the
	 * desired size minus both borders: a width of 100 with left 10 and right 10 gives a middle of
	 * 80 and a patch 100 wide.
	 */
	public static NinePatch createNinePatch(TextureRegion region, int left, int right, int top, int bottom, float desiredWidth,
			float desiredHeight) {
		NinePatch ninePatch = new NinePatch(region, left, right, top, bottom);
		if (desiredWidth != -1) {
			ninePatch.setMiddleWidth(desiredWidth - (left + right));
		}
		if (desiredHeight != -1) {
			ninePatch.setMiddleHeight(desiredHeight - (top + bottom));
		}
		return ninePatch;
	}

	public static String formatOneDecimal(float n) {
		// String.format uses the default locale, so 3.14f gives "3.1" or "3,1" depending on the
		// device.
		return String.format("%.1f", n);
	}

	/**
	 * Joins the values with a space after each one, the last included, and logs them as one line
	 * under logTag.
	 */
	public static void logDebug(Object... objects) {
		String string = "";
		for (Object o : objects) {
			string += o + " ";
		}
		Gdx.app.log(logTag, string);
	}
	
	/**
	 * Scratch endpoints that polygonsIntersect refills for each edge, so its checks allocate
	 * nothing.
	 */
	private static Vector2 tmpStart = new Vector2();
	private static Vector2 tmpEnd = new Vector2();

	/**
	 * Picks the weapon class from substrings of the flavor text, testing them top to bottom. The
	 * first tag found wins even if later tags also appear, and text with no known tag gets a plain
	 * GunBehavior.
	 */
	public static GunBehavior createWeapon(ThingModel model) {
		String flavor = model.getFlavorText();
		if(flavor.contains("Rifle")){
			return new AimedBehavior(model);
		} else if(flavor.contains("GrenadeLauncher")){
			return new GrenadeLauncher(model);
		} else if(flavor.contains("RocketLauncher")){
			return new GrenadeBehavior(model);
		} else if(flavor.contains("LightGun")){
			return new ChainLightning(model);
		} else if(flavor.contains("Shotgun")){
			return new ShotgunBehavior(model);
		} else if(flavor.contains("Sniper")){
			return new PiercingAimedBehavior(model);
		} else if(flavor.contains("Flame")){
			return new FireTrail(model);
		} else if(flavor.contains("LaserPistol")){
			return new Laser(model);
		} else if(flavor.contains("Kryogun")){
			return new KryoTest(model);
		} else if(flavor.contains("Scar")){
			return new BulletBehavior(model);
		} else if(flavor.contains("PonyGun")){
			return new Scanner(model);
		} else if (flavor.contains("Bow")) {
			return new ArrowBehavior(model);
		} else if (flavor.contains(ViktorBehavior.BEHAVIOR_NAME)) {
			return new ViktorBehavior(model);
		} else if(flavor.contains("Melee")){
			return new MeleeWeaponBehavior(model);
		} else if(flavor.contains("PirateSwordBehavior")) {
			return new ComboMeleeWeaponBehavior(model);
		} else if(flavor.contains(MeleeWeaponBehavior.BEHAVIOR_NAME)){
			return new MeleeWeaponBehavior(model);
		} else if(flavor.contains(ShurikenBehavior.SHURIKEN_NAME)){
			return new ShurikenBehavior(model);
		} else if(flavor.contains(SlingshotBehavior.SLINGSHOT_NAME)){
			return new SlingshotBehavior(model);
		} else if(flavor.contains(PlasmaGun.behaviorName)){
			return new PlasmaGun(model);
		} else if(flavor.contains(SchoolersRageBehavior.SCHOOLERS_RAGE_NAME)){
			return new SchoolersRageBehavior(model);
		}
		return new GunBehavior(model);
	}

	/**
	 * Same first-match scheme as createWeapon, over pet tags; unmatched text gets a plain
	 * StateBehaviour.
	 */
	public static StateBehaviour createPet(ThingModel model) {
		String flavor = model.getFlavorText();
		if(flavor.contains("CollectPet")){
			return new RangedTargetBehaviour(model);
		} else if(flavor.contains("AttackPet")){
			return new MeleeAttackBehaviour(model);
		} else if(flavor.contains("TimePet")){
			return new DelayerButtonBehaviour(model);
		} else if(flavor.contains("FlyPet")){
			return new DualTargetBehaviour(model);
		}
		return new StateBehaviour(model);
	}
	
	/**
	 * The tag is searched in the monster's name, not its flavor text; the fly tag is tested before
	 * the uber tag.
	 */
	public static MonsterLogic createProp(MonsterModel model) {
		String name = model.getName();
		if(name.contains(SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME)) {
			return new SimpleFlyMonsterBehavior(model);
		} else if(name.contains(UberMonsterLogic.uberLogicName)) {
			return new UberMonsterLogic(model);
		}
		return new MonsterLogic(model);
	}

	/**
	 * Picks an enemy or boss behavior from substrings of the monster name, first match wins, with
	 * WalkMonsterBehavior as the fallback.
	 */
	public static WalkMonsterBehavior createEnemy(MonsterModel model) {
		String name = model.getName();
		if(name.contains("Dollarman")){
			return new ProjectileBehaviour(model);
		} else if(name.contains("DemonBee")){
			return new StingBossBehaviour(model);
		} else if(name.contains("AncientDragon")){
			return new DualAttackBehaviour(model);
		} else if(name.contains("DeadMorose")){
			return new SnowballBossBehaviour(model);
		} else if(name.contains("Lolhead")){
			return new LolheadBehavior(model);
		} else if(name.contains("PonyBoss")){
			return new StarfallAttack(model);
		} else if(name.contains("MushroomBaron")){
			return new RayAttack(model);
		} else if(name.contains(KupidonBehavior.behaviorName)) {
			return new KupidonBehavior(model);
		} else if(name.contains("RevaginaDemonBehavior")) {
			return new DrillDemon(model);
		} else if(name.contains(WormBehavior.TAG)) {
			return new WormBehavior(model);
		} else if(name.contains("SneakySpiderBehavior")) {
			return new WebSpider(model);
		} else if(name.contains(HeadHandsBossBehavior.behaviorName)) {
			return new HeadHandsBossBehavior(model);
		} else if(name.contains(MakaronaBossBehavior.behaviorName)) {
			return new MakaronaBossBehavior(model);
		} else if (name.contains("Fly")) {
			return new SimpleFlyBoss(model);
		} else if (name.contains(RockmanBoss.behaviorName)) {
			return new RockmanBoss(model);
		}
		return new WalkMonsterBehavior(model);
	}

	/**
	 * A coin flip picks the range, then the value is uniform inside it. Each range gets half the
	 * draws whatever its width, so a narrow range is sampled more densely.
	 */
	public static float randomInEitherRange(float range1Start, float range1End, float range2Start, float range2End) {
		if (MathUtils.randomBoolean()) {
			return MathUtils.random(range1Start, range1End);
		}
		return MathUtils.random(range2Start, range2End);
	}

	/**
	 * Adds a SpriteActor and a dynamic physics body to the given GameObject
	 * 
	 * @param gameObject
	 * @param spriteName
	 * @param categoryBits
	 * @param maskBits
	 * @return the added SpriteActor
	 */
	public static SpriteActor spawnPhysicsSprite(GameObject gameObject, String spriteName, short categoryBits, short maskBits) {
		SpriteActor spriteActor = gameObject.addBehavior(new SpriteActor(spriteName));
		PoolableActor renderable = spriteActor.getSprite();
		// The sprite is added first because the box is sized from it: half the sprite's width and
		// height go to setBox. The body is dynamic with fixed rotation, so collisions never spin
		// it.
		Body enemyBody = BodyBuilder.create().setBox(renderable.getWidth() / 2f, renderable.getHeight() / 2)
				.setBodyType(BodyDef.BodyType.DynamicBody).setFixedRotation(true).setMaterialValues(1, 1, .01f).setCategoryBits(categoryBits).setMaskBits(maskBits)
				.build();
		gameObject.addBehavior(new PhysicsBody(enemyBody));
		return spriteActor;
	}
	
	/**
	 * 
	 * @return value from 0 to 100
	 */
	public static float randomPercent() {
		// MathUtils.random(0, 100f) adds nextFloat times 100 to 0, so results fall in [0, 100) and
		// never reach 100.
		return MathUtils.random(0, 100f);
	}

	/**
	 * Draws a key uniformly and keeps it with probability weight/100, retrying until one is kept.
	 * With a=50 and b=25, a round keeps a with 1/2 × 0.5 = 0.25 and b with 0.125, so a wins 2/3 of
	 * the time. The loop ends only when some drawn key passes.
	 */
	public static String pickWeightedKey(ObjectMap<String, Float> weights) {
		Array<String> keys = weights.keys().toArray();
		while (true) {
			String result = keys.random();
			float chance = weights.get(result);
			if (randomPercent() < chance) {
				return result;
			}
		}
	}

	/**
	 * @param value
	 *            between 0 and 100
	 */
	public static boolean chancePasses(float value) {
		// Because randomPercent stays below 100, a value of 100 always passes and 0 never does.
		return randomPercent() < value;
	}

	public static void addCenteredQuad(Panel panel) {
		Frame quad = new Frame("quad", 5, 5, 5, 5, Layout.WIDTH, Layout.HEIGHT);
		// Align.center places the frame's own center at the panel's midpoint, using the size given
		// to the frame in its constructor.
		quad.setPosition(panel.getWidth() / 2, panel.getHeight() / 2, Align.center);
		panel.addActor(quad);
	}

	public static void addClickHandler(Actor actor, final Panel panel) {
		ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// On every click the panel hides before the click sound plays.
				panel.hide();
				SoundManager.getInstance().playSound(AssetPaths.CLICK_SOUND);
			}
		};
		actor.addListener(listener);
	}

	public static void addBlinkAction(Actor actor, float duration) {
		float halfDuration = duration / 2;

		// Each cycle is visible for half the duration and hidden for the other half; with a
		// duration of 1 that is 0.5 s each. Forever repeats it until the action is removed.
		SequenceAction sequence = Actions.sequence(Actions.show(), Actions.delay(halfDuration), Actions.hide(), Actions.delay(halfDuration));
		actor.addAction(Actions.forever(sequence));
	}

	public static BitmapFont tightenCapHeight(BitmapFont bitmapFont) {
		BitmapFont.BitmapFontData data = bitmapFont.getData();
		// Moves capHeight halfway toward lineHeight: lineHeight 20 and capHeight 12 give 20 - 8 /
		// 2 = 16. This changes the font's shared data in place and returns the same font.
		data.capHeight = data.lineHeight - (data.lineHeight - data.capHeight) / 2f;
		return bitmapFont;
	}
	/**
	 * Writes the corners into the polygon's own vertex array, counterclockwise from (x, y) in y-up
	 * space. The array needs at least 8 entries, as scratchPolygon has.
	 */
	public static Polygon setRectangleVertices(Rectangle rect, Polygon polygon) {
		float[] vertices = polygon.getVertices();
		
		vertices[0] = rect.x;
		vertices[1] = rect.y;
		
		vertices[2] = rect.x + rect.width;
		vertices[3] = rect.y;
		
		vertices[4] = rect.x + rect.width;
		vertices[5] = rect.y + rect.height;

		vertices[6] = rect.x;
		vertices[7] = rect.y + rect.height;
		
		// Handing the array back through setVertices marks the polygon dirty, so its transformed
		// vertices are recomputed from the new corners.
		polygon.setVertices(vertices);
		
		return polygon;
	}

	public static void removeClassField(JsonValue jsonValue) {
		// Drops the child named "class" from this JSON node only.
		jsonValue.remove("class");
	}

	public static void removeActorByName(Panel panel, String actorName) {
		// Removes only the actor that findActor returns, if any.
		Actor actorToRemove = panel.findActor(actorName);
		if (actorToRemove != null) {
			actorToRemove.remove();
		}
	}
	/**
	 * A negative maxLength makes substring throw.
	 */
	public static String truncate(String text, int maxLength) {
		if (text.length() > maxLength) {
			return text.substring(0, maxLength);
		}
		return text;
	}
	/**
	 * Writes into the caller's vector and returns it, so no new Vector2 is created.
	 */
	public static Vector2 randomPointInRect(Rectangle rect, Vector2 vector) {
		float x = MathUtils.random(rect.x, rect.x + rect.width); 
		float y = MathUtils.random(rect.y, rect.y + rect.height); 
		return vector.set(x, y);
	}
	/**
	 * Builds a fresh 8-float array each call, corners in the order bottom-left, top-left,
	 * top-right, bottom-right, from the rectangle's origin with both sides multiplied by scale.
	 */
	public static Polygon buildScaledRectPolygon(Rectangle rect, Polygon polygon, float scale, boolean centered) {
		float[] vertices = new float[8];
		
		float xOffset = 0f;
		float yOffset = 0f;
		
		if (centered) {
			// The offsets are added to the corners. For example, rect (10, 10) of size 4 × 2 with
			// scale 2 gives offsets 4 and 2, so the corners span x 14 to 22 and y 12 to 16.
			xOffset = rect.getWidth() * scale * .5f; 
			yOffset = rect.getHeight() * scale * .5f;
		}
		
		vertices[0] = rect.x + xOffset;
		vertices[1] = rect.y + yOffset;
		
		vertices[2] = rect.x + xOffset;
		vertices[3] = rect.y + rect.getHeight() * scale + yOffset;
		
		vertices[4] = rect.x + rect.getWidth() * scale + xOffset;
		vertices[5] = rect.y + rect.getHeight() * scale + yOffset;

		vertices[6] = rect.x + rect.getWidth() * scale + xOffset;
		vertices[7] = rect.y + yOffset;
		
		polygon.setVertices(vertices);
		
		return polygon;
	}
	/**
	 * Reports true as soon as any segment between consecutive vertices of polygon1, in array order
	 * and after its transform, crosses polygon2 according to Intersector.
	 */
	public static boolean polygonsIntersect(Polygon polygon1, Polygon polygon2) {
		float[] vertices = polygon1.getTransformedVertices();
		for (int i = 2; i < vertices.length; i += 2) {
			if (Intersector.intersectSegmentPolygon(tmpStart.set(vertices[i - 2], vertices[i - 1]), tmpEnd.set(vertices[i], vertices[i + 1]), polygon2)) {
				return true;
			}
		}
		return false;
	}
	private static StringBuilder textBuilder = new StringBuilder();
	/**
	 * Replaces each group of three zeros with "k", counting from the last digit. It reverses the
	 * digits so the groups start at the right: 1500000 reverses to 0000051, becomes k0051 and
	 * reverses to 1500k. 2000 becomes 2k, and 1000000 becomes 1kk. It reuses one static builder
	 * across calls.
	 */
	public static String formatCompactNumber(long value) {
		textBuilder.setLength(0);
		textBuilder.append(value);
		textBuilder.reverse();
		String replaced = textBuilder.toString().replaceAll("000", "k");
		textBuilder.setLength(0);
		textBuilder.append(replaced);
		return textBuilder.reverse().toString();
	}
	/**
	 * Example: first term 1, difference 1, 4 terms gives (2 + 3) × 4 / 2 = 10.
	 */
	public static float arithmeticSeriesSum(float firstTerm, float commonDifference, float terms) {
	//  n/2 × [ 2 × a + d×(n -1)]
		return ((firstTerm * 2f) + commonDifference * (terms - 1)) * terms / 2f;
	}
	
	// 	truncates toward zero in steps of 1 / (10 ^ decimalPlacesToKeep)
	public static float roundToDecimals(float value, int decimalPlacesToKeep) {
		float scale = (float) Math.pow(10, decimalPlacesToKeep);
		// Example: 1.234 with 2 places uses scale 100, so (int)123.4 / 100 gives 1.23. A value of 0
		// for decimalPlacesToKeep gives scale 1, which truncates to a whole number.
		return (int) (value * scale) / scale;
	}
	/**
	 * Returns the distance from start to the nearest point where segment start-end crosses an edge
	 * of the transformed polygon, or maxDistance if none does. Each edge runs from the previous
	 * vertex to the current one, so the closing edge is included.
	 */
	public static float distanceToPolygonEdges(Vector2 start, Vector2 end, Polygon polygon) {
		float[] vertices = polygon.getTransformedVertices();
		float x1 = start.x;
		float y1 = start.y;
		float x2 = end.x;
		float y2 = end.y;
		float nearest = maxDistance;
		
		// x3, y3 hold the previous vertex, starting with the last one
		float x3, y3;
		int len = vertices.length;
		x3 = vertices[len - 2];
		y3 = vertices[len - 1];
		for (int i = 0; i < len; i += 2) {
			float x4 = vertices[i];
			float y4 = vertices[i + 1];

			// Zero means the segment and this edge are parallel, collinear included; such edges
			// are skipped rather than divided by zero.
			float denominator = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
			if (denominator != 0) {
				float ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denominator;
				float ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denominator;

				// ua is the fraction along start-end and ub the fraction along the edge. Both must
				// lie within 0 to 1 for the crossing to be on both segments.
				if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1) {
					// Get the intersection point.
	                float intersectionX = x1 + (ua * (x2 - x1));
	                float intersectionY = y1 + (ua * (y2 - y1));
	                
	                float distance = Vector2.len(intersectionX - start.x, intersectionY - start.y);
	                
	                if (distance < nearest) {
		                nearest = distance;
	                }
				}
			}
			x3 = x4;
	        y3 = y4;
		}
		return nearest;
	}
	/**
	 * Same search as distanceToPolygonEdges, but also writes the nearest crossing point into
	 * intersectionPoint and returns its distance.
	 */
	public static float nearestPolygonHit(Vector2 start, Vector2 end, Polygon polygon, Vector2 intersectionPoint) {
		float[] vertices = polygon.getTransformedVertices();
		float x1 = start.x;
		float y1 = start.y;
		float x2 = end.x;
		float y2 = end.y;
		float nearest = maxDistance;
		
		// x3, y3 hold the previous vertex, starting with the last one
		float x3, y3;
		int len = vertices.length;
		x3 = vertices[len - 2];
		y3 = vertices[len - 1];
		// Reset first so a miss leaves the point at farPoint rather than at a result from an
		// earlier call.
		intersectionPoint.set(farPoint);
		for (int i = 0; i < len; i += 2) {
			float x4 = vertices[i];
			float y4 = vertices[i + 1];

			float denominator = (y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1);
			if (denominator != 0) {
				float ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / denominator;
				float ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / denominator;

				if (ua >= 0 && ua <= 1 && ub >= 0 && ub <= 1) {
					// Get the intersection point.
	                float intersectionX = x1 + (ua * (x2 - x1));
	                float intersectionY = y1 + (ua * (y2 - y1));
	                
	                float distance = Vector2.len(intersectionX - start.x, intersectionY - start.y);
	                
	                if (distance < nearest) {
	                	// The point is updated only when a crossing is strictly closer, so of two
	                	// crossings at equal distance the first edge's point is kept.
	                	intersectionPoint.set(intersectionX, intersectionY);
		                nearest = distance;
	                }
				}
			}
			x3 = x4;
	        y3 = y4;
		}
		return nearest;
	}
}

/*
 * Grenade component that flies and then blows up. onCreate builds the grenade's own dynamic circle
 * body. onAttach sets exploded, so the first onUpdate after attaching shakes the camera, plays the
 * sound and runs explode once, then disables the component; until then onUpdate drives the body at
 * targetDirection. explode collects monsters and the hero in a square around the owner, swaps the
 * sprite for the blow animation, and damages or knocks back each victim. When that animation
 * completes the owner is scheduled for removal, and onHide restores the flags and lists for the
 * next show.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class ExplosionBehavior extends GameComponent {
	private static String blowAnimation = "blow";
	private static int knockbackY = 50;
	private static int knockbackSpeed = 30;

	GrenadeBehavior weapon;
	PhysicsBody body;

	/**
	 * The blast square is centred on the owner. Example: owner at (1000,400) gives a square at x
	 * 850, y 250, 300 by 300.
	 */
	private float areaSize = 300f;
	private float halfArea = areaSize / 2;
	private Vector2 pushDirection = new Vector2();
	private PickupSprite skeleton;
	private boolean exploded = false;

	private Rectangle blastArea = new Rectangle();
	private Array<GameObject> victims = new Array<>();

	// removes the object once the blow animation has finished
	com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
		@Override
		public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry e) {
			String name = e.getAnimation().getName();
			if (name.equals(blowAnimation)) {
				ExplosionBehavior.this.owner.scheduleRemove();
			}
		}
	};
	private Vector2 targetDirection = new Vector2();

	/**
	 * The hero is looked up once, at construction, and explosion damage is rolled from it.
	 */
	Hero blowStat = Game.getInstance().getHero();
	private PoolableActor blowEffect = new PoolableActor()
			.setup(AssetPaths.SKELETON_PATH + "explosion");

	public ExplosionBehavior(GrenadeBehavior parent) {
		this.weapon = parent;
	}

	@Override
	public void onCreate() {
		// Listeners are cleared before adding, so calling onCreate again does not register
		// animListener twice.
		blowEffect.getAnimationState().clearListeners();
		blowEffect.getAnimationState().addListener(animListener);

		skeleton = owner.getBehavior(PickupSprite.class);

		// The circle radius is a quarter of the owner's width. The category and mask bits select
		// what the body collides with.
		Body newObstacle = BodyBuilder.create().setBodyType(BodyDef.BodyType.DynamicBody)
				.setCircle(owner.size.x / 4).setMaterialValues(1f, 1f, 0.3f)
				.setCategoryBits((short) 128).setMaskBits((short) 2061)
				.setFixedRotation(false).build();

		// Passing false keeps PhysicsBody.onShow from destroying this body.
		body = owner.addBehavior(new PhysicsBody(newObstacle, false));
	}

	@Override
	public void onAttach(GameObject owner, Object params) {
		trigger();
	}

	@Override
	public void onUpdate(float delta) {
		if (exploded) {
			CameraController.getInstance().shake(weapon.shakeIntensity, weapon.shakeDuration);
			SoundManager.getInstance().playSound(
					AssetPaths.explosionSound);
			explode();
			// Disabling the component stops onUpdate, so explode runs once until onHide re-enables
			// it.
			setEnabled(false);
		} else {
			body.setVelocity(targetDirection);
		}
	}

	@Override
	public void onDebugDraw(ShapeRenderer shapeRenderer) {
		updateArea();
		shapeRenderer.rect(blastArea.x, blastArea.y, blastArea.width,
				blastArea.height);
	}

	@Override
	public void onHide() {
		skeleton.getSprite().setVisible(true);
		body.setEnabled(true);
		exploded = false;
		// collectVictims only appends, so the list has to be emptied here before the next
		// explosion.
		victims.clear();
		setEnabled(true);
	}

	private void trigger() {
		exploded = true;
	}

	private void explode() {
		// Victims are gathered first, while the owner is still at the blast position.
		collectVictims();
		skeleton.getSprite().setVisible(false);
		GameRenderer.instance.gameStage.addActor(blowEffect);
		// The effect's bottom edge sits 50 pixels below the owner, turned 90 degrees from the
		// owner's rotation.
		blowEffect.setPosition(owner.position.x, owner.position.y - 50, Align.bottom);
		blowEffect.setRotation(owner.rotation + 90);
		blowEffect.toFront();
		blowEffect.syncSkeletonPosition();
		blowEffect.playAnimation(blowAnimation, false);
		body.setEnabled(false);

		for (int i = 0; i < victims.size; i++) {
			GameObject victim = victims.get(i);
			pushVictim(victim);
		}
	}

	private void pushVictim(GameObject victim) {
		MonsterLogic logic = victim.getBehavior(MonsterLogic.class);
		if (logic == null || logic.isDead()) {
			// Knockback points sideways away from the blast and always 50 upward, scaled to length
			// 30. Example: a victim 100 to the right gives (100,50), about (26.8,13.4).
			pushDirection.set(victim.position.x - owner.position.x, knockbackY);
			pushDirection.setLength(knockbackSpeed);
			victim.getBehavior(MoveController.class)
					.forceVelocity(pushDirection);
		} else {
			// A living monster takes the hero's rolled damage with the grenade weapon's push force
			// instead of knockback.
			logic.takeHit(blowStat.rollDamage(), null, weapon.pushForceScale, DamageInfo.EXPLOSION);
		}
	}

	private void collectVictims() {
		updateArea();
		for (int i = 0; i < GameObject.objects.size; i++) {
			GameObject object = GameObject.objects.get(i);
			// Only objects named as monsters or as the hero count, and only if their bounds
			// overlap the blast square.
			if ((object.name.equals(ActorKeys.monsterKey) || object.name
					.equals(ActorKeys.heroKey)) && object.getBounds().overlaps(blastArea)) {
				victims.add(object);
			}
		}
	}

	private void updateArea() {
		blastArea.set(owner.position.x - halfArea, owner.position.y
				- halfArea, areaSize, areaSize);
	}

	public void setTarget(Vector2 target) {
		targetDirection.set(target);
	}
}

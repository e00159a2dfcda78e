/*
 * Drives one fired arrow: a sensor bullet body plus a sprite on the game stage. A contact recorded
 * by onAttach is handled on the next update by dispatchHit, which removes the arrow at a border,
 * stops it on the ground, or on a monster sweeps its skeleton along the arrow and pins the sprite
 * to the bone part the sweep finds. Any dispatched hit sets launched, which starts the one-second
 * timer that fades the sprite and schedules the owner's removal.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.physics.Material;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.pooling.Timer;

public class BowArrow extends GameComponent
{
	/**
	 * Array.contains is called with identity true, so a contact counts only if from.name is the
	 * very String instance of one of these ActorKeys constants.
	 */
	private static Array<String> HIT_TAGS = new Array<>(new String[]{ActorKeys.borderKey, ActorKeys.groundKey, ActorKeys.monsterKey});
	private static String ARROW_NAME = "bow_arrow";
	private Body body;
	private Frame arrowSprite;
	private float pivotRotation;
	private Vector2 debugStart = new Vector2();
	private Vector2 debugEnd = new Vector2();
	private Vector2 spriteOrigin = new Vector2();

	/**
	 * Holds at most one pending contact between onAttach and dispatchHit; canDamage reports the
	 * hit skeleton's current flip state, which updateAttached compares with the state captured at
	 * impact.
	 */
	private class ArrowHitTracker
	{
		private boolean hitActive = false;
		private String hitTag;
		private GameObject hitEvent;
		private SkeletonActor hitComponent;

		private void track(GameObject e, boolean active)
		{
			hitTag = e.name;
			hitActive = active;
			hitEvent = e;
			hitComponent = e.getBehavior(SkeletonActor.class);
		}

		public boolean isHitActive()
		{
			return hitActive;
		}

		public void setHitActive(boolean active)
		{
			hitActive = active;
		}

		private GameObject getHitEvent()
		{
			return hitEvent;
		}

		private boolean canDamage()
		{
			return hitComponent.isFlipped();
		}
	}

	private ArrowHitTracker contact = new ArrowHitTracker();
	private boolean launched = false;
	private Hero stats = Game.getInstance().getHero();
	private Material fixtureDef = new Material(1f, 1f, 0.1f);
	private Vector2[] shapeVertices = new Vector2[]{new Vector2(-2.6f, 0), new Vector2(0, -0.05f), new Vector2(1.6f, 0), new Vector2(0, 0.05f)};
	private float rangeScale = 1f;
	/**
	 * fadeOut runs a 0.1 s alpha fade, then removes the owner.
	 */
	private Timer fadeTimer = new Timer(1f, new Timer.TimerListener()
	{
		@Override
		public void onTimer() { fadeOut(); }
	});
	private Vector2 impulse = new Vector2();
	public BowArrow(float scale)
	{
		rangeScale = scale;
	}
	public @Override void onCreate()
	{
		// The body is a sensor, so it reports contacts without a collision response; ArrowBehavior
		// fetches the PhysicsBody added below to place and launch it.
		body = BodyBuilder.create()
			.setBodyType(BodyDef.BodyType.DynamicBody)
			.setMaterial(fixtureDef)
			.setCategoryBits((short) 64)
			.setMaskBits((short) 2061)
			.setBullet(true)
			.setPolygon(shapeVertices)
			.setSensor(true)
			.build();
		owner.addBehavior(new PhysicsBody(body, false));
		arrowSprite = new Frame(ARROW_NAME);
		arrowSprite.setOrigin(Align.center);
		GameRenderer.instance.gameStage.addActor(arrowSprite);
	}

	public void setSkin(String name)
	{
		arrowSprite.setRegion(name);
	}
	public @Override void onUpdate(float delta)
	{
		// The sprite follows the body only while it is active; after a monster hit deactivates it,
		// updateAttached alone places the sprite.
		syncBody(delta);
		if(contact.isHitActive())
		{
			dispatchHit();
		}
		if(launched)
		{
			fadeTimer.update(delta);
		}
		if(attached)
		{
			updateAttached();
		}
	}

	private boolean attached = false;
	private Vector2 velocity = new Vector2();
	private Vector2 pivot = new Vector2();
	private Vector2 tempPoint = new Vector2();
	private float pivotOffset = 0;
	private Vector2 offset = new Vector2();
	private boolean flipped = false;
	/**
	 * Rotates the hit offset by how far the bone has turned since impact and places the sprite's
	 * right end there. Example: offset (10, 0) and a bone turned 30 degrees since the hit give
	 * pivot plus (8.66, 5).
	 */
	private void updateAttached()
	{
		// keep the stuck arrow following the bone it hit
		com.esotericsoftware.spine.Bone bone = pivotBone;
		float rotation = bone.getWorldRotationX();
		float bodyAngle = rotation + pivotOffset;
		pivot.set(bone.getWorldX(), bone.getWorldY());
		float pointX = pivot.x + offset.x;
		float pointY = pivot.y + offset.y;
		tempPoint.set(pointX, pointY);
		float localAngle = rotation - pivotRotation;
		// sub changes tempPoint and returns it, so velocity now refers to tempPoint and equals the
		// stored offset.
		velocity = tempPoint.sub(pivot);
		float spriteAngle = velocity.angle();
		float pointDistance = offset.len();
		if(contact.canDamage() != flipped)
		{
			// the target turned around since the hit: mirror the offset
			bodyAngle = rotation-pivotOffset;
			localAngle = rotation - (180-pivotRotation);
			pointX = -offset.x + bone.getWorldX();
			tempPoint.set(pointX, pointY);
			velocity = tempPoint.sub(pivot);
			spriteAngle = velocity.angle();
		}
		float spriteX = computeX(pointDistance, localAngle, spriteAngle);
		float spriteY = computeY(pointDistance, localAngle, spriteAngle);
		arrowSprite.setRotation(bodyAngle);
		arrowSprite.setPosition(spriteX, spriteY, Align.right);
	}

	private float computeX(float distance, float targetAngle, float localAngle)
	{
		float angle = targetAngle + localAngle;
		float cosAngle = MathUtils.cosDeg(angle);
		return distance * cosAngle + pivot.x;
	}

	private float computeY(float distance, float targetAngle, float localAngle)
	{
		float angle = targetAngle + localAngle;
		float sinAngle = MathUtils.sinDeg(angle);
		return distance * sinAngle + pivot.y;
	}

	private void fadeOut()
	{
		arrowSprite.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(endAction)));
	}

	private Runnable endAction = new Runnable()
	{
		@Override
		public void run()
		{
			releaseArrow();
		}
	};

	private float bodyAngle = 0;
	private Timer rotationTimer = new Timer(0.2f, new Timer.TimerListener()
	{
		@Override
		public void onTimer()
		{
			body.setTransform(body.getPosition(), bodyAngle);
		}
	});
	private void syncBody(float delta)
	{
		if (body.isActive())
		{
			// Radians of the travel direction, kept so rotationTimer can turn the body to its
			// heading when it fires.
			bodyAngle = body.getLinearVelocity().angleRad();
			float angle = bodyAngle * MathUtils.radiansToDegrees;
			rotationTimer.update(delta);
			arrowSprite.setPosition(owner.position.x, owner.position.y, Align.center);
			arrowSprite.setRotation(angle);
		}
	}

	public @Override void onAttach(GameObject from, Object userData)
	{
		// Only one contact is kept until it is cleared; every contact past this check is disabled,
		// including ones not in HIT_TAGS.
		if(contact.isHitActive())return;
		Contact impact = (Contact) userData;
		impact.setEnabled(false);
		if(HIT_TAGS.contains(from.name, true))
		{
			contact.track(from, true);
		}
	}

	public @Override void onDetach(GameObject from, Object userData)
	{
		// Only a monster ending contact drops the pending hit, so if it leaves before the next
		// update no damage is dealt.
		if(from.name.equals(ActorKeys.monsterKey))
		{
			contact.setHitActive(false);
		}
	}

	private boolean hasTag(String name)
	{
		return contact.hitTag.equals(name);
	}

	/**
	 * A monster hit stays pending unless applyHit's sweep finds a part, so a dead monster or a
	 * miss is retried each update; launched is set in every case, starting the fade.
	 */
	private void dispatchHit()
	{
		if(hasTag(ActorKeys.borderKey))
		{
			releaseArrow();
		}
		else if(hasTag(ActorKeys.groundKey))
		{
			body.setActive(false);
			contact.setHitActive(false);
		}
		else if(hasTag(ActorKeys.monsterKey))
		{
			fireArrow();
		}
		launched = true;
	}


	private void fireArrow()
	{
		MonsterLogic monster = contact.getHitEvent().getBehavior(MonsterLogic.class);
		if(monster.isDead())return;
		spriteOrigin.set(arrowSprite.getX(Align.center), arrowSprite.getY(Align.center));
		// setAngle keeps the length of (1, 1), about 1.414, so start lies about 28.3 units behind
		// the sprite centre and end about 42.4 ahead along its rotation.
		debugStart.set(1, 1);
		debugStart.setAngle(arrowSprite.getRotation() - 180).scl(20);
		debugStart.add(spriteOrigin);
		debugEnd.set(1, 1);
		debugEnd.setAngle(arrowSprite.getRotation()).scl(30);
		debugEnd.add(spriteOrigin);
		applyHit(monster, debugStart, debugEnd);
	}

	public @Override void onHide()
	{
		attached = false;
		launched = false;
		contact.setHitActive(false);
		arrowSprite.setColor(Color.WHITE);
		arrowSprite.setVisible(true);
		arrowSprite.setOrigin(Align.center);
		body.setActive(true);
	}

	/** A released arrow is hidden, also when a border hit released it without the fade. */
	public @Override void onShow()
	{
		arrowSprite.setVisible(false);
	}


	private com.esotericsoftware.spine.Bone pivotBone = null;
	private void releaseArrow()
	{
		owner.scheduleRemove();
	}

	public void setImpulse(Vector2 pushForce)
	{
		impulse.set(pushForce.x, pushForce.y);
	}

	private void applyHit(MonsterLogic monster, Vector2 start, Vector2 end)
	{
		SkeletonActor skeletonActor = monster.owner.getBehavior(SkeletonActor.class);
		if(monster != null && skeletonActor != null)
		{
			// The first entry of the sweep result is used; its value is the Level part hit, whose
			// bone becomes the pivot.
			HeadSortedArray skeletons = skeletonActor.sweep(start, end);
			if(!skeletons.hasNoElements())
			{
				body.setActive(false);
				contact.setHitActive(false);
				flipped = skeletonActor.isFlipped();
				ObjectMap.Entry level = (ObjectMap.Entry) skeletons.first();
				Level hitFixture = (Level) level.value;
				pivotBone = hitFixture.part.getBone();
				pivotRotation = pivotBone.getWorldRotationX();
				// offset is the sweep end relative to the bone, and pivotOffset the sprite's angle
				// relative to the bone, both taken at impact; the right-aligned origin makes later
				// rotations pivot on that end.
				offset.set(end.x - pivotBone.getWorldX(), end.y - pivotBone.getWorldY());
				pivotOffset = arrowSprite.getRotation() - pivotBone.getWorldRotationX();
				arrowSprite.setOrigin(Align.right);
				attached = true;
				if(monster.model.hasBlood() && Game.getInstance().isBloodEnabled())
				{
					Particles.spawn(hitFixture.getX(), hitFixture.getY());
				}
				applyImpact(monster, hitFixture);
			}
		}
	}

	private void applyImpact(MonsterLogic monster, Level hitFixture)
	{
		// Damage goes first so isDead reflects this hit. A kill pushes the hit part's body with
		// force 25000 along the stored impulse turned by a random whole number of degrees from -30
		// to 30; a zero impulse stays zero and pushes nothing.
		applyDamage(monster, hitFixture);
		if(monster.isDead())
		{
			Vector2 impulse = this.impulse;
			float angleMod = 30;
			float newAngle = impulse.angle() + MathUtils.random((int)-angleMod, (int)angleMod);
			impulse.setLength(25000f);
			impulse.setAngle(newAngle);
			hitFixture.body.applyForceToCenter(impulse, true);
		}
	}

	private void applyDamage(MonsterLogic monster, Level hitFixture)
	{
		// Headshot parts take the hero's headshot roll; all others take a plain damage roll.
		monster.takeHit(hitFixture.headshot ? stats.rollHeadshot() : stats.rollDamage(), hitFixture, rangeScale, DamageInfo.NORMAL);
	}


	@Override public void onDebugDraw(ShapeRenderer renderer)
	{
		renderer.setColor(Color.ORANGE);
		renderer.line(debugStart, debugEnd);
		renderer.setColor(Color.RED);
	}
}

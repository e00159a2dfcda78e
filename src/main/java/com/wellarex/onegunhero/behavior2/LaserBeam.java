/*
 * A laser projectile. start puts the owner at the muzzle point and shows a MuzzleFlash beam. Each
 * update then moves the owner along the aim angle and stretches the beam to the distance travelled
 * from origin. In each step it finds a living, non-immune monster whose bounds contain the tip,
 * ray-casts that monster's skeleton from origin to the tip, and damages the part reported first.
 * That hit ends the beam, and so does the tip leaving the map border. When the flash finishes, the
 * owner is removed.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.character.StageActor;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.util.IntRange;

public class LaserBeam extends GameComponent
{
    protected StageActor stageActor;
    protected MuzzleFlash beam;
    protected float angle;
    private float range;

    private IntRange spreadRange = new IntRange(-30, 30);
    private Vector2 tmpVector = new Vector2();
    private Hero settings = Game.getInstance().getHero();
    protected boolean active = false;
    private Vector2 lastPosition = new Vector2();
    private Vector2 origin = new Vector2();
    protected Vector2 direction = new Vector2();
    private float damage = 1.0f;

    private MuzzleFlash.Callback flashListener = new MuzzleFlash.Callback()
    {
        @Override
        public void onFinished()
        {
            owner.scheduleRemove();
        }
    };

    @Override
    public void onCreate()
    {
        stageActor = owner.getBehavior(StageActor.class);
        beam = new MuzzleFlash(flashListener);
    }

    @Override
    public void onUpdate(float delta)
    {
        if (!active)
        {
            return;
        }
        // range is used as a speed. For example, with range 600, angle 0 and delta 1/60, the tip
        // moves 10 units along x.
        owner.position.add(range * MathUtils.cosDeg(angle) * delta, range * MathUtils.sinDeg(angle) * delta);
        // lastPosition is a separate vector, so the sub() below leaves owner.position
        // untouched. The width becomes the distance travelled from origin.
        lastPosition.set(owner.position.x, owner.position.y);
        findTarget();

        beam.setWidth(lastPosition.sub(origin).len());

        if (!MapLoader.borderRect.contains(owner.position))
        {
            deactivate();
        }
    }

    public void start(float dealtDamage, Vector2 aimDirection, Vector2 lasePoint, float velocity, boolean flipped)
    {
        damage = dealtDamage;
        direction.set(aimDirection);
        angle = aimDirection.angle();
        // origin refers to the caller's lasePoint object itself, so the beam width and the hit ray
        // follow that vector if the caller changes it later.
        origin = lasePoint;
        range = velocity;
        owner.position.set(lasePoint);
        owner.rotation = angle;
        beam.show(lasePoint, angle);
        beam.setVisible(flipped);
        active = true;
    }

    @Override
    public void onHide()
    {
        // This undoes deactivate, which disabled the stage actor, so a reused beam renders again.
        setActive(true);
    }

    private void setActive(boolean active)
    {
        stageActor.setEnabled(active);
        setEnabled(active);
    }

    /**
     * Scans in GameObject.objects order and skips immune or dead monsters. At most one
     * monster is tested per update.
     */
    protected void findTarget()
    {
        for (GameObject o : GameObject.objects)
        {
            if (o.name != ActorKeys.monsterKey) continue;
            MonsterLogic monster = o.getBehavior(MonsterLogic.class);
            if (monster.model.isImmune() || monster.isDead()) continue;
            // The tip point has to lie inside the monster's bounds before any ray cast is
            // attempted.
            if (o.getBounds().contains(owner.position))
            {
                tryHit(monster, origin, owner.position);
                break;
            }

        }
    }

    private void tryHit(MonsterLogic monster, Vector2 start, Vector2 end)
    {
        SkeletonActor skeleton = monster.owner.getBehavior(SkeletonActor.class);

        if (monster == null || skeleton == null) return;
        // The value of the first entry in the result is taken as the skeleton part that was hit.
        HeadSortedArray hits = skeleton.rayCast(start, end);
        if (!hits.hasNoElements())
        {
            Level part = (Level) ((ObjectMap.Entry) hits.first()).value;
            applyHit(monster, part);
        }
    }

    private void applyHit(MonsterLogic monster, Level part)
    {
        hitTarget(monster, part);
        // When the hit kills the monster, a 25000 force along the beam direction, turned by a
        // random spread, is applied to that part's body. For example, a direction at 10 degrees
        // with a spread of -20 pushes at -10 degrees.
        if (monster.isDead())
        {
            direction.setLength(25000f);
            direction.setAngle(direction.angle() + randomSpread());
            part.body.applyForceToCenter(direction, true);
        }
    }

    protected void hitTarget(MonsterLogic monster, Level part)
    {
        // A headshot part takes headshot damage. Any hit ends the beam, so each beam damages at most
        // one monster.
        monster.takeHit(part.headshot ? settings.rollHeadshot() : settings.rollDamage(), part, damage, DamageInfo.TYPE_MELEE);
        deactivate();
    }

    private float randomSpread()
    {
        // MathUtils.random(int, int) includes both ends, so the spread is a whole number of
        // degrees from -30 to 30.
        return MathUtils.random(spreadRange.min, spreadRange.max);
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer)
    {
        renderer.line(origin, tmpVector.set(owner.position.x, owner.position.y));
    }

    protected void deactivate()
    {
        // Deactivating stops the movement and hides the flash; the owner is removed only when the
        // flash reports onFinished.
        beam.hide();
        active = false;
        stageActor.setEnabled(false);
    }
}

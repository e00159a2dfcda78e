/*
 * A targeter for a gun. Its line colour comes from the weapon's "lineColor" description entry, or
 * is white when that entry is absent. On a hit, it deals a headshot or normal damage roll to the
 * part, using the gun's push scale. If that hit kills the monster, the part is launched with a
 * 25000 force along the aim direction, turned by up to 30 degrees either way.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.physics.Level;

public class TintedBeam extends Targeter
{
    private static String LINE_COLOR_KEY = "lineColor";

    protected GunBehavior weapon;
    protected Hero effectLayer;

    public TintedBeam(GunBehavior weapon, Hero effectLayer, float radius)
    {
        super(radius);
        this.weapon = weapon;
        this.effectLayer = effectLayer;
        this.radius = radius;

        OrderedMap<String, String> descriptionMap = weapon.weapon.getDescriptionMap();

        // Color.valueOf parses a hex colour string, so the description entry has to hold one, such
        // as "ff0000" for red.
        if (descriptionMap.containsKey(LINE_COLOR_KEY)) setColor(Color.valueOf(descriptionMap.get(LINE_COLOR_KEY)));
        else setColor(Color.WHITE);
    }

    @Override
    public void onHit(MonsterLogic monster, Level part)
    {
        applyBeamDamage(monster, part);

        if (monster.isDead())
        {
            Vector2 v = weapon.getAimDirection();
            v.setLength(25000f);
            // The spread is a whole number of degrees from -30 to 30 inclusive, added to the aim
            // angle.
            v.setAngle(v.angle() + MathUtils.random(-30, 30));
            part.body.applyForceToCenter(v, true);
        }
    }

    public void applyBeamDamage(MonsterLogic monster, Level part)
    {
        // A headshot part takes headshot damage instead of base damage.
        monster.takeHit(part.headshot ? effectLayer.rollHeadshot() : effectLayer.rollDamage(), part, weapon.pushForceScale, DamageInfo.TYPE_MELEE);
    }

    @Override
    public void remove()
    {
        sight.remove();
    }
}

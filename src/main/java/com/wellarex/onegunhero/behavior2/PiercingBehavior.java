package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.physics.Level;

import java.util.Iterator;

/**
 * A beam that passes through several monsters, using up its damage budget on each one's max hp.
 */
public class PiercingBehavior extends TintedBeam {
    private float remaining;

    public PiercingBehavior(GunBehavior parent, Hero source, float rayLen) {
        super(parent, source, rayLen);
    }

    @Override
    protected void onTargetsFound(Vector2 p1, Vector2 p2) {
        // The budget starts at the full damage on every trace. Each monster is traced before its
        // max hp is subtracted, and the loop ends once the budget reaches zero or less. Example:
        // damage 30 with max hp 10 and 25 leaves 20, then -5, and stops.
        this.remaining = this.effectLayer.rollDamage().getAmount();
        Iterator it = this.targets.entries().iterator();
        while (it.hasNext()) {
            MonsterLogic logic = (MonsterLogic) ((ObjectMap.Entry) it.next()).value;
            MonsterModel stats = logic.model;
            applyTargetHit(logic, p1, p2);
            this.remaining -= stats.getMaxHp();
            if (this.remaining <= 0.0f) {
                return;
            }
        }
    }

    @Override
    public void applyBeamDamage(MonsterLogic logic, Level part) {
        // Scales the remaining budget, not the base damage.
        logic.takeHit(part.headshot ? this.effectLayer.rollHeadshot(this.remaining) : this.effectLayer.rollDamage(this.remaining), part, this.weapon.pushForceScale, DamageInfo.SHOT);
    }
}

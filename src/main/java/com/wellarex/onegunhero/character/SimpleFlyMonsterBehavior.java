/*
 * Flying monster built on MonsterLogic: onPause disables the inherited mover and adds a ChaseEnemy
 * behaviour, and die detaches that behaviour before the base death logic runs.
 */
package com.wellarex.onegunhero.character;

import com.wellarex.onegunhero.hero.MonsterModel;

public class SimpleFlyMonsterBehavior extends MonsterLogic
{
    public static String SIMPLE_FLY_NAME = "SimpleFlyMonsterBehavior";

    private ChaseEnemy flyBehavior;

    public SimpleFlyMonsterBehavior(MonsterModel data)
    {
        super(data);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        mover.setEnabled(false);

        flyBehavior = owner.addBehavior(new ChaseEnemy(this, 1.0f, 1.0f));
    }

    @Override
    public void onUpdate(float dt)
    {
        super.onUpdate(dt);
    }

    @Override
    public void die()
    {
        flyBehavior.detach();
        super.die();
    }
}

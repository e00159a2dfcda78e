/*
 * Ground monster built on MonsterLogic: it starts with one pending attack, hides its actor in
 * onPause and plays a walk sound on each notifyListener call. It acts only while the player is
 * alive, and its mover speed is halved while frozen.
 */
package com.wellarex.onegunhero.character;

import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.hero.MonsterModel;

public class WalkMonsterBehavior extends MonsterLogic
{
    public WalkMonsterBehavior(MonsterModel data)
    {
        super(data);

        pendingAttacks = 1;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        actor.setVisible(false);
    }

    @Override
    protected void notifyListener(boolean loop)
    {
        super.notifyListener(loop);

        SoundManager.getInstance().playSound(AssetPaths.walkSound);
    }

    protected boolean canAct()
    {
        return !player.isDead();
    }

    protected boolean isClear()
    {
        return !isDead();
    }

    @Override
    public void setFrozen(boolean frozen)
    {
        this.frozen = frozen;
        // Example: frozen gives a scale of 0.5, halving the mover's speed; unfreezing restores
        // 1.0.
        float scale = frozen ? 0.5f : 1.0f;

        mover.setSpeedScale(scale);
    }
}

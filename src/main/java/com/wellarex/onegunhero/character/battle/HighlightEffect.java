/*
 * Marks a monster with a pooled highlight actor beneath its body and drops an item when onResume
 * runs. onPause picks the item through the shared BonusSpawner, tints the highlight with the
 * item's drop colour and adds it to the game stage. onUpdate makes the highlight follow the owner,
 * and onResume spawns the item at the owner's position and removes the highlight. onPause must run
 * before the other two.
 */
package com.wellarex.onegunhero.character.battle;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class HighlightEffect extends GameComponent {
    private static String lightStyle = "light";
    private ThingModel unitRef;
    private MonsterLogic hostUnit;
    private PoolableActor bodyActor;
    private float halfHeight;
    private PoolableActor highlight = PoolableActor.obtain(AssetPaths.SKELETON_PATH + "highlight_neutral");
    // shared object in controller
    private BonusSpawner spawner;

    public HighlightEffect(BonusSpawner owner) {
        this.spawner = owner;
    }

    @Override
    public void onPause() {
        hostUnit = owner.getBehavior(MonsterLogic.class);
        unitRef = spawner.randomMessage();
        bodyActor = hostUnit.animator.getSkeletonView();
        highlight.setColor(unitRef.getDropColor());
        // keep it off screen until the first update
        highlight.setPosition(-1000, -1000, Align.center);
        GameRenderer.instance.gameStage.addActor(highlight);
        highlight.playAnimation(lightStyle, true);
        halfHeight = bodyActor.getHeight() / 2;
    }

    @Override
    public void onUpdate(float delta) {
        // With a body 120 high at y 300, the highlight's bottom sits at 240, one z layer behind
        // the body.
        float y = owner.position.y - halfHeight;
        highlight.setPosition(owner.position.x, y, Align.bottom);
        highlight.setZIndex(bodyActor.getZIndex() - 1);
    }

    @Override
    public void onResume() {
        spawner.showMessageAt(owner.position, unitRef);
        // Cleared so a repeated onResume spawns nothing.
        unitRef = null;
        highlight.remove();
    }
}

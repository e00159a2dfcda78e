package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.pooling.HashPools;

/**
 * Floating text in the game world (damage, pickups, streaks): it rises and fades out, then removes
 * itself and waits in a pool for the next one.
 */
public class Shake extends Label implements HashPools.Poolable {

    private static float RISE = 60f;
    private static float DURATION = 1f;

    private Shake() {
        super("", LabelStyles.outlinedLabel);
        setTouchable(Touchable.disabled);
    }

    /**
     * Shows text centred on (x, y) of the game stage.
     */
    public static Shake showFloatingText(CharSequence text, Color color, float x, float y) {
        Shake label = (Shake) HashPools.obtain(Shake.class);
        if (label == null) label = new Shake();
        label.setText(text);
        label.setColor(color);
        label.pack();
        label.setPosition(x, y, Align.center);
        label.addAction(Actions.sequence(
                Actions.parallel(Actions.moveBy(0, RISE, DURATION), Actions.fadeOut(DURATION)),
                Actions.removeActor()));
        GameRenderer.instance.gameStage.addActor(label);
        return label;
    }

    /**
     * Only a label that is on a stage goes back to the pool, so removing it twice pools it once.
     */
    @Override
    public boolean remove() {
        if (getParent() != null) {
            clearActions();
            HashPools.release(Shake.class, this);
        }
        return super.remove();
    }

    @Override
    public void reset() {
    }
}

/*
 * Shows an inventory item as a falling pickup. attachTo puts the item's icon on the glow frame and
 * tints a pooled highlight actor with the drop colour. It then adds the highlight to the game
 * stage with its light animation looping. Each update moves the highlight back under the glow. On
 * collection the item goes to the current overlay screen, and the highlight is removed only if the
 * item was stored.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.PoolableActor;

/**
 * A collectable inventory item shown with a highlight glow
 */
public class ItemHighlight extends FallingCoin {

    private static String lightAnimation = "light";

    /**
     * Width and height in pixels given to the glow frame for every item.
     */
    private static float lightSize = 100;

    public void attachTo(ThingModel model) {
        item = model;
        glow = sprite.getSprite();
        glow.setRegion(model.getIcon());
        glow.setSize(lightSize, lightSize);

        highlight.setColor(model.getDropColor());

        startBounce();

        GameRenderer.instance.gameStage.addActor(highlight);
        highlight.playAnimation(lightAnimation, true);
        highlight.setVisible(true);

        // Moves the glow to the front of its parent's draw order after the highlight has been
        // added.
        glow.toFront();
    }

    private ThingModel item;
    private Frame glow;
    private PoolableActor highlight;

    public ItemHighlight() {
         highlight = PoolableActor.obtain(AssetPaths.SKELETON_PATH + "highlight_neutral");
    }

    // Update ----

    @Override
    public boolean onCollect() {
        // A non-null result from add means the item was stored. When the inventory is full,
        // the highlight stays and a tip is shown instead.
        boolean hasSpace = GameOverlay.getInstance().getCurrentScreen().add(item) != null;

        if (hasSpace) {
            highlight.remove();
        }
        else {
            GameOverlay.getInstance().getTipPopup().show(Translator.translate("inv_full"));
        }

        return hasSpace;
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        startBounce();
    }

    // Interface ----

    private void startBounce() {
        // Places the highlight's bottom-centre at the glow's horizontal centre, 20 px below the
        // glow's bottom. glow is only set in attachTo, so attachTo must run before the first
        // update.
        highlight.setPosition(glow.getX(Align.center), glow.getY(Align.bottom) - 20, Align.bottom);
    }
}

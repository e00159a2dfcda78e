/*
 * Draws a spinning marker on the game stage at the point the hero's gun aims at, and stops the aim
 * ray short where it meets the map border polygon. Weapon events from the hero switch it on and
 * off: an equip fetches the owner's GunBehavior, and a removal drops it and hides the marker.
 * onPause adds the listener and the marker, and onShow removes both. The ray length is the game's
 * aim distance plus 100.
 */
package com.wellarex.onegunhero.game.character.aim;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.behavior2.GunBehavior;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero.HeroListener;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.util.GameUtils;

public class AimIndicator extends GameComponent {

    /**
     * Eight floats hold four x,y pairs. The polygon is passed as the target when aimShape is built
     * from MapLoader.borderRect.
     */
    private final static Polygon emptyShape = new Polygon(new float[8]);
    private GunBehavior player;
    private Frame aimMarker = new Frame("aim_map");
    /**
     * Replaced by refreshAimRange before the first update.
     */
    private float aimDistance = 100;
    private Polygon aimShape = GameUtils.setRectangleVertices(MapLoader.borderRect, emptyShape);
    //Temp
    private Vector2 hitPoint = new Vector2();
    private Vector2 direction = new Vector2();

    @Override
    public void onPause() {
        Game.getInstance().getHero().addListener(aimListener);
        aimMarker.setOrigin(Align.center);
        aimMarker.addAction(createSpin());
        GameRenderer.instance.gameStage.addActor(aimMarker);
        refreshAimRange();
    }


    @Override
    public void onShow() {
        Game.getInstance().getHero().removeListener(aimListener);
        aimMarker.clearActions();
        aimMarker.remove();
    }

    @Override
    public void onStart() {
        refreshAimRange();
    }

    private void refreshAimRange() {
        aimDistance = Game.getInstance().getAimDistance();
        // Visibility is decided before 100 is added, so a zero range hides the marker even though
        // the ray becomes 100 long. For example, 0 gives hidden and 100, while 250 gives visible
        // and 350.
        aimMarker.setVisible(aimDistance > 0);
        aimDistance += 100;
    }

    @Override
    public void onUpdate(float delta) {
        // Stays idle until onWeaponEquipped finds a GunBehavior.
        if (player == null) return;

        Vector2 aimDirection = player.getAimDirection();
        Vector2 ownerPosition = owner.position;
        // pointEnd is the direction vector itself, changed in place. Aim (1,0) at distance 350
        // from owner (10,20) gives (360,20).
        Vector2 pointEnd = direction.set(aimDirection).scl(aimDistance).add(ownerPosition);

        //Use hit point to plant marker on terrain
        GameUtils.nearestPolygonHit(ownerPosition, pointEnd, aimShape, hitPoint);
        // Only a hit whose x lies within GameUtils.maxDistance replaces the end point. Otherwise
        // the marker sits at full ray length.
        if (Math.abs(hitPoint.x) < GameUtils.maxDistance) {
            pointEnd.set(hitPoint);
        }

        aimMarker.placeAt(pointEnd, Align.center);
        // Keeps the marker drawn above actors added to the stage after it.
        aimMarker.toFront();
    }


    private HeroListener aimListener = new HeroListener() {

        @Override
        public void onWeaponEquipped(ThingModel item) {
            player = owner.getBehavior(GunBehavior.class);
            refreshAimRange();
        }

        @Override
        public void onWeaponRemoved() {
            player = null;
            aimMarker.setVisible(false);
        }
    };

    private Action createSpin() {
        // Turns 10 degrees every 0.1 s, which is 100 degrees per second, without end.
        return Actions.forever(Actions.rotateBy(10, 0.1f));
    }
}

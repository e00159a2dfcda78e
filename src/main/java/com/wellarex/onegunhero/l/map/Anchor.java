package com.wellarex.onegunhero.l.map;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Frame;

/**
 * The icon of a map point on the world map, drawn with the region named by the point's type. A
 * captured point carries the capture flag.
 */
public class Anchor extends Frame {

    private MapPoint point;

    public Anchor(MapPoint point) {
        super(point.getType());
        this.point = point;
        if (point.isOpen()) {
            Frame flag = new Frame("capture_flag");
            flag.setTouchable(Touchable.disabled);
            flag.setPosition(getWidth() / 2, getHeight() / 2, Align.bottomLeft);
            addActor(flag);
        }
    }

    public MapPoint getPoint() {
        return point;
    }
}

/*
 * An icon frame two units larger than the given size that can swap its image and rotate.
 */
package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Frame;

public class RotatableIcon extends Frame {
    private float size;

    public RotatableIcon(float size) {
        this.size = size;
        setOrigin(Align.center);
        setSize(this.size + 2, this.size + 2);
    }

    public void setRotatedText(String imgName, float rotation){
        setRegion(imgName);
        // The origin is re-centered before rotating, so the image turns about its middle.
        setOrigin(Align.center);
        setRotation(rotation);
    }
}

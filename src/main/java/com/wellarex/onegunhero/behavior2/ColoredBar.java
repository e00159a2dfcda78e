/*
 * A solid-colour bar drawn from a one-pixel white texture, tinted with the given colour, with its
 * origin on its left edge.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.pooling.Frame;

public class ColoredBar extends Frame {
    private static String textureName = "white_pixel";

    public ColoredBar(Color origin, float height) {
        super(textureName);

        setColor(origin);
        setHeight(height);
        setOrigin(Align.left);
    }
}

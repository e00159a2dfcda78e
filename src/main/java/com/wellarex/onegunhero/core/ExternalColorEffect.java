/*
 * Tints rendering through the coloring shader by feeding one color into its externalColor uniform.
 * Instances are recycled through HashPools: obtain reuses a pooled effect or builds a new one and
 * always sets the color, and release returns the effect to the pool.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.pooling.HashPools;

public class ExternalColorEffect extends ShaderEffect implements HashPools.Poolable {

    public static String externalColorName = "externalColor";
    private int colorLocation = -1;
    private Color color = new Color(1, 1, 1, 1);

    private ExternalColorEffect() {
        shader = Assets.get(ShaderProgram.class, AssetPaths.coloringFragmentShader);
        // Resolved once per instance; a location of -1 means the shader has no such uniform.
        colorLocation = shader.getUniformLocation(externalColorName);
    }

    @Override
    public void apply() {
        shader.setUniformf(colorLocation, color);
    }

    public ExternalColorEffect setColor(Color newColor) {
        // Copies the values, so the caller may keep reusing its own Color.
        color.set(newColor);

        return this;
    }

    @Override
    public void reset() {

    }

    public void release() {
        HashPools.release(ExternalColorEffect.class, this);
    }

    public static ExternalColorEffect obtain(Color newColor) {
        ExternalColorEffect effect = (ExternalColorEffect) HashPools.obtain(ExternalColorEffect.class);

        if (effect == null) {
            effect = new ExternalColorEffect();
        }

        effect.setColor(newColor);

        return effect;
    }

}

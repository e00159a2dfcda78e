/*
 * Holds a shader for subclasses; apply is a no-op that subclasses override to set uniforms.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderEffect {

    protected ShaderProgram shader;

    public void apply() {
        ;
    }

    public ShaderProgram getShader() {
        return shader;
    }

}

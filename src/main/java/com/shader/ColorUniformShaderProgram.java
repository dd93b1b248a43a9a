package com.shader;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Base of the filters that share one asset and differ only in the colour sent as u_color.
 */
public class ColorUniformShaderProgram extends FilterShaderProgram {
    float r, g, b;

    public ColorUniformShaderProgram(Context context, String asset, float r, float g, float b) {
        super(context, asset);
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public void getUniformValues() {
        GLES20.glUniform3f(getUniformaLoc("u_color"), r, g, b);
    }
}

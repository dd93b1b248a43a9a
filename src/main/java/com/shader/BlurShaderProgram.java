package com.shader;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Box blur mixed with the picture by u_mix (1 gives the full blur).
 */
public class BlurShaderProgram extends FilterShaderProgram {
    float mix;

    public BlurShaderProgram(Context context) {
        this(context, 1.0f);
    }

    protected BlurShaderProgram(Context context, float mix) {
        super(context, "data/blur");
        this.mix = mix;
    }

    @Override
    public void getUniformValues() {
        GLES20.glUniform1f(getUniformaLoc("u_mix"), mix);
    }
}

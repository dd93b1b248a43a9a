package com.shader;

import android.content.Context;

public class MagantaShaderProgram extends ColorUniformShaderProgram {

    public MagantaShaderProgram(Context context) {
        super(context, "data/tint", 1f, 0.4f, 1f);
    }
}

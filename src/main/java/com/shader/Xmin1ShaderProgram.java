package com.shader;

import android.content.Context;

public class Xmin1ShaderProgram extends ColorUniformShaderProgram {

    public Xmin1ShaderProgram(Context context) {
        super(context, "data/xmin", 0.8f, 0.9f, 1.3f);
    }
}

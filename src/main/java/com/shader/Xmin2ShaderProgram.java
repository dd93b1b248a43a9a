package com.shader;

import android.content.Context;

public class Xmin2ShaderProgram extends ColorUniformShaderProgram {

    public Xmin2ShaderProgram(Context context) {
        super(context, "data/xmin", 1.2f, 0.85f, 0.8f);
    }
}

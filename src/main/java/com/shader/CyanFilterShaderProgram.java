package com.shader;

import android.content.Context;

public class CyanFilterShaderProgram extends ColorUniformShaderProgram {

    public CyanFilterShaderProgram(Context context) {
        super(context, "data/tint", 0.4f, 1f, 1f);
    }
}

package com.shader;

import android.content.Context;

public class OrangeFilterShaderProgram extends ColorUniformShaderProgram {

    public OrangeFilterShaderProgram(Context context) {
        super(context, "data/tint", 1f, 0.65f, 0.3f);
    }
}

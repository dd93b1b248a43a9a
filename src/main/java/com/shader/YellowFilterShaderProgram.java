package com.shader;

import android.content.Context;

public class YellowFilterShaderProgram extends ColorUniformShaderProgram {

    public YellowFilterShaderProgram(Context context) {
        super(context, "data/tint", 1f, 1f, 0.4f);
    }
}

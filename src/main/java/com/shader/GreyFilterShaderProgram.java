package com.shader;

import android.content.Context;

public class GreyFilterShaderProgram extends ColorUniformShaderProgram {

    public GreyFilterShaderProgram(Context context) {
        super(context, "data/tint", 1f, 1f, 1f);
    }
}

package com.shader;

import android.content.Context;

public class BrownShaderProgram extends ColorUniformShaderProgram {

    public BrownShaderProgram(Context context) {
        super(context, "data/tint", 0.9f, 0.65f, 0.4f);
    }
}

package com.shader;

import android.content.Context;

public class PinkFilterShaderProgram extends ColorUniformShaderProgram {

    public PinkFilterShaderProgram(Context context) {
        super(context, "data/tint", 1f, 0.6f, 0.8f);
    }
}

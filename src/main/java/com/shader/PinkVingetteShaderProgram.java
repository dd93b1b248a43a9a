package com.shader;

import android.content.Context;

public class PinkVingetteShaderProgram extends ColorUniformShaderProgram {

    public PinkVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 1f, 0.6f, 0.8f);
    }
}

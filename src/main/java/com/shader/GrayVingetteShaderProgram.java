package com.shader;

import android.content.Context;

public class GrayVingetteShaderProgram extends ColorUniformShaderProgram {

    public GrayVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.5f, 0.5f, 0.5f);
    }
}

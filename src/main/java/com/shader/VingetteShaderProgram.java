package com.shader;

import android.content.Context;

public class VingetteShaderProgram extends ColorUniformShaderProgram {

    public VingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0f, 0f, 0f);
    }
}

package com.shader;

import android.content.Context;

public class SkyBlueVingetteShaderProgram extends ColorUniformShaderProgram {

    public SkyBlueVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.5f, 0.8f, 1f);
    }
}

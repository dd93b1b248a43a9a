package com.shader;

import android.content.Context;

public class CyanVingetteShaderProgram extends ColorUniformShaderProgram {

    public CyanVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.2f, 0.9f, 0.9f);
    }
}

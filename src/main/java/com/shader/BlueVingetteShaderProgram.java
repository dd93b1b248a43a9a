package com.shader;

import android.content.Context;

public class BlueVingetteShaderProgram extends ColorUniformShaderProgram {

    public BlueVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.1f, 0.2f, 0.8f);
    }
}

package com.shader;

import android.content.Context;

public class RedVingetteShaderProgram extends ColorUniformShaderProgram {

    public RedVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.8f, 0.1f, 0.1f);
    }
}

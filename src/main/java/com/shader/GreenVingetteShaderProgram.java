package com.shader;

import android.content.Context;

public class GreenVingetteShaderProgram extends ColorUniformShaderProgram {

    public GreenVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.2f, 0.7f, 0.2f);
    }
}

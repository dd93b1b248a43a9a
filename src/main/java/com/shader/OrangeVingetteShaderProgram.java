package com.shader;

import android.content.Context;

public class OrangeVingetteShaderProgram extends ColorUniformShaderProgram {

    public OrangeVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 1f, 0.55f, 0.1f);
    }
}

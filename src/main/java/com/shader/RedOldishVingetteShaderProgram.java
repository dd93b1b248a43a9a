package com.shader;

import android.content.Context;

public class RedOldishVingetteShaderProgram extends ColorUniformShaderProgram {

    public RedOldishVingetteShaderProgram(Context context) {
        super(context, "data/vingette", 0.55f, 0.2f, 0.1f);
    }
}

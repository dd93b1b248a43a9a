package com.shader;

import android.content.Context;

public class SaturationShaderProgram extends FilterShaderProgram {

    public SaturationShaderProgram(Context context) {
        super(context, "data/saturation");
    }
}

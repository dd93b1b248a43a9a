package com.shader;

import android.content.Context;

public class ExposureShaderProgram extends FilterShaderProgram {

    public ExposureShaderProgram(Context context) {
        super(context, "data/exposure");
    }
}

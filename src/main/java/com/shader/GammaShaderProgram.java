package com.shader;

import android.content.Context;

public class GammaShaderProgram extends FilterShaderProgram {

    public GammaShaderProgram(Context context) {
        super(context, "data/gamma");
    }
}

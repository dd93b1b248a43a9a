package com.shader;

import android.content.Context;

public class SimpleShaderProgram extends FilterShaderProgram {

    public SimpleShaderProgram(Context context) {
        super(context, "data/simple");
    }
}

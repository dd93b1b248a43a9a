package com.shader;

import android.content.Context;

public class NegativeShaderProgram extends FilterShaderProgram {

    public NegativeShaderProgram(Context context) {
        super(context, "data/negative");
    }
}

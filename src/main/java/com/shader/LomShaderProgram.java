package com.shader;

import android.content.Context;

public class LomShaderProgram extends FilterShaderProgram {

    public LomShaderProgram(Context context) {
        super(context, "data/lomo");
    }
}

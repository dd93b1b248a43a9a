package com.shader;

import android.content.Context;

public class OldishShaderProgram extends FilterShaderProgram {

    public OldishShaderProgram(Context context) {
        super(context, "data/oldish");
    }
}

package com.shader;

import android.content.Context;

public class XminDarkRedShaderProgram extends ColorUniformShaderProgram {

    public XminDarkRedShaderProgram(Context context) {
        super(context, "data/xmin", 0.8f, 1.5f, 1.6f);
    }
}

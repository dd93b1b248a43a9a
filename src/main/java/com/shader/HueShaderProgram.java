package com.shader;

import android.content.Context;

public class HueShaderProgram extends FilterShaderProgram {

    public HueShaderProgram(Context context) {
        super(context, "data/hue");
    }
}

package com.shader;

import android.content.Context;

public class HightLightShadowShaderProgram extends FilterShaderProgram {

    public HightLightShadowShaderProgram(Context context) {
        super(context, "data/highlightshadow");
    }
}

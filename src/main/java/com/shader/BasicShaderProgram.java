package com.shader;

import android.content.Context;

// Light skin smoothing: half blur, half picture
public class BasicShaderProgram extends BlurShaderProgram {

    public BasicShaderProgram(Context context) {
        super(context, 0.5f);
    }
}

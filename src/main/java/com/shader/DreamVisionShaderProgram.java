package com.shader;

import android.content.Context;

public class DreamVisionShaderProgram extends FilterShaderProgram {

    public DreamVisionShaderProgram(Context context) {
        super(context, "data/dreamvision");
    }
}

package com.shader;

import android.content.Context;

public class PixellateShaderProgram extends FilterShaderProgram {

    public PixellateShaderProgram(Context context) {
        super(context, "data/pixellate");
    }
}

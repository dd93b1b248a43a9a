package com.shader;

import android.content.Context;

public class EmbossShaderProgram extends FilterShaderProgram {

    public EmbossShaderProgram(Context context) {
        super(context, "data/emboss");
    }
}

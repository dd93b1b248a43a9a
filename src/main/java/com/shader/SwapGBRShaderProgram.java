package com.shader;

import android.content.Context;

public class SwapGBRShaderProgram extends ColorMatrixShaderProgram {

    public SwapGBRShaderProgram(Context context) {
        super(context, swap(1, 2, 0));
    }
}

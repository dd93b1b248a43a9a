package com.shader;

import android.content.Context;

public class SwapGRBShaderProgram extends ColorMatrixShaderProgram {

    public SwapGRBShaderProgram(Context context) {
        super(context, swap(1, 0, 2));
    }
}

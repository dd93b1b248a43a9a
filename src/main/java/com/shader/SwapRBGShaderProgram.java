package com.shader;

import android.content.Context;

public class SwapRBGShaderProgram extends ColorMatrixShaderProgram {

    public SwapRBGShaderProgram(Context context) {
        super(context, swap(0, 2, 1));
    }
}

package com.shader;

import android.content.Context;

public class SwapBGRShaderProgram extends ColorMatrixShaderProgram {

    public SwapBGRShaderProgram(Context context) {
        super(context, swap(2, 1, 0));
    }
}

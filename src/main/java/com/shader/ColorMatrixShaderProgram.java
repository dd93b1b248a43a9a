package com.shader;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Multiplies (r, g, b, 1) by a column-major 4x4 matrix; the fourth column is an offset.
 */
public class ColorMatrixShaderProgram extends FilterShaderProgram {

    // 1 sepia, 2 black and white, 3 vintage
    static final float[][] MATRICES = {
            {0.393f, 0.349f, 0.272f, 0, 0.769f, 0.686f, 0.534f, 0, 0.189f, 0.168f, 0.131f, 0, 0, 0, 0, 1},
            {0.299f, 0.299f, 0.299f, 0, 0.587f, 0.587f, 0.587f, 0, 0.114f, 0.114f, 0.114f, 0, 0, 0, 0, 1},
            {0.9f, 0.1f, 0.1f, 0, 0.1f, 0.8f, 0.1f, 0, 0.05f, 0.1f, 0.6f, 0, 0.05f, 0.03f, 0.1f, 1}
    };

    float[] matrix;

    public ColorMatrixShaderProgram(Context context, int no) {
        this(context, MATRICES[no - 1]);
    }

    protected ColorMatrixShaderProgram(Context context, float[] matrix) {
        super(context, "data/colormatrix");
        this.matrix = matrix;
    }

    /**
     * Matrix whose output r, g, b are the input channels r, g, b (0 red, 1 green, 2 blue).
     */
    protected static float[] swap(int r, int g, int b) {
        float[] m = new float[16];
        m[r * 4] = 1;
        m[g * 4 + 1] = 1;
        m[b * 4 + 2] = 1;
        m[15] = 1;
        return m;
    }

    @Override
    public void getUniformValues() {
        GLES20.glUniformMatrix4fv(getUniformaLoc("u_matrix"), 1, false, matrix, 0);
    }
}

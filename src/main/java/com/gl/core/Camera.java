package com.gl.core;

import android.opengl.Matrix;

/**
 * Orthographic camera: x spans -width/height to +width/height and y spans -1 to 1.
 */
public class Camera {
    public Matrix4 mvpMatrix = new Matrix4();
    float[] projectionView = new float[16];

    public Camera(int width, int height) {
        float ratio = (float) width / height;
        float[] projection = new float[16];
        float[] view = new float[16];
        Matrix.orthoM(projection, 0, -ratio, ratio, -1, 1, 1, 10);
        Matrix.setLookAtM(view, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0);
        Matrix.multiplyMM(projectionView, 0, projection, 0, view, 0);
    }

    /**
     * mvpMatrix = projection x view x model.
     */
    public void updateMatrices(Matrix4 model) {
        Matrix.multiplyMM(mvpMatrix.getMatrix(), 0, projectionView, 0, model.getMatrix(), 0);
    }
}

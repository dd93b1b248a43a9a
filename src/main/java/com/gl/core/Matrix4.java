/*
 * getMatrix and getReferenceValues hand out the live array, so writers such as
 * Camera.updateMatrices change the matrix in place. The constructor and the setters copy 16 floats
 * in.
 */
package com.gl.core;

import android.opengl.Matrix;

/**
 * 4x4 float matrix, column-major as OpenGL takes it. rotate, scale and translate compose onto the
 * matrix like android.opengl.Matrix.rotateM, scaleM and translateM.
 */
public class Matrix4 {
    final float[] values = new float[16];

    public Matrix4() {
        setIdentity();
    }

    public Matrix4(float[] values) {
        setReferenceValues(values);
    }

    public void setIdentity() {
        Matrix.setIdentityM(values, 0);
    }

    public void rotate(float angle, float x, float y, float z) {
        // rotateM post-multiplies, as do scaleM and translateM, so the last call acts first on a
        // vertex.
        Matrix.rotateM(values, 0, angle, x, y, z);
    }

    public void scale(float x, float y, float z) {
        Matrix.scaleM(values, 0, x, y, z);
    }

    public void translate(float x, float y, float z) {
        Matrix.translateM(values, 0, x, y, z);
    }

    public void setToScale(float x, float y, float z) {
        // The identity reset drops any earlier transform.
        setIdentity();
        scale(x, y, z);
    }

    public void setToTranslate(float x, float y, float z) {
        setIdentity();
        translate(x, y, z);
    }

    public float[] getMatrix() {
        return values;
    }

    public float[] getReferenceValues() {
        return values;
    }

    public void setReferenceValues(float[] values) {
        System.arraycopy(values, 0, this.values, 0, 16);
    }

    public void setMatrix(Matrix4 matrix) {
        setReferenceValues(matrix.values);
    }

    /**
     * Length of each of the first three columns.
     */
    public float[] getScale() {
        // With no shear these are the axis scale factors: after scale(2,3,1) on the identity they
        // are 2, 3 and 1, and rotations leave them unchanged.
        return new float[]{
                Matrix.length(values[0], values[1], values[2]),
                Matrix.length(values[4], values[5], values[6]),
                Matrix.length(values[8], values[9], values[10])
        };
    }
}

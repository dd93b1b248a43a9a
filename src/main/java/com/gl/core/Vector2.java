package com.gl.core;

public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Scales to length 1 in place; 400x300 gives (0.8, 0.6).
     */
    public Vector2 nor() {
        float length = (float) Math.sqrt(x * x + y * y);
        x /= length;
        y /= length;
        return this;
    }
}

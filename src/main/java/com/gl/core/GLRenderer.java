/*
 * Adapter that drops the GL10 and EGLConfig arguments. All three methods run on GLSurfaceView's
 * render thread, and create runs again whenever a new EGL context is made.
 */
package com.gl.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Forwards GLSurfaceView's renderer calls to create(), resize() and draw().
 */
public abstract class GLRenderer implements GLSurfaceView.Renderer {

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        create();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        resize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        draw();
    }

    public abstract void create();

    public abstract void resize(int width, int height);

    public abstract void draw();
}

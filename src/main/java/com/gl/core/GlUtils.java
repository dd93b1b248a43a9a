/*
 * Helpers for GLES 2.0 programs: createProgramHandle compiles, binds attributes and links, with 0
 * meaning failure, and checkGlError logs each pending error flag under the given label.
 */
package com.gl.core;

import android.opengl.GLES20;
import android.util.Log;

public class GlUtils {
    private static final String TAG = "GlUtils";

    /**
     * Compiles both shaders, binds attribute i to attributes[i] and links. Returns 0 when
     * compiling or linking fails, after logging the info log.
     */
    public static int createProgramHandle(String vertexSource, String fragmentSource, String[] attributes) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertexShader == 0 || fragmentShader == 0) {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Bindings take effect at link time, so they must come before glLinkProgram; an array of
        // two names gives locations 0 and 1.
        for (int i = 0; i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);

        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
            // The failed program is deleted, so this method returns either a linked handle or 0.
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
            // A failed shader is deleted here; callers see only 0.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public static void checkGlError(String op) {
        int error;
        // glGetError returns one flag per call, so the loop drains them until GL_NO_ERROR.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
        }
    }
}

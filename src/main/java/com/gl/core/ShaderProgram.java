/*
 * Wraps one GLES20 program handle together with attribute and uniform locations looked up by the
 * fixed names declared below. The constructors build the program through
 * GlUtils.createProgramHandle from one of three sources: given source strings, two asset files, or
 * a built-in vertex shader paired with a fragment shader asset. They then cache the locations in
 * the public fields. Callers bind with begin, supply vertex data through setVertexAttribute and
 * enableVertexAttribute, set matrices with setUniformMatrix, and unbind with end.
 * updateTextureFragment replaces the program and refreshes the cached locations, and dispose
 * deletes the program. Every GLES20 call here needs a current GL context on the calling thread.
 */
package com.gl.core;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;

public class ShaderProgram {
    /**
     * Each location field holds -1 when the name is not active in the program. It stays 0 when no
     * lookup ran, as with the source-string constructor.
     */
    public int positionHandle;
    public int colorHandle;
    /**
     * Set only by the constructors whose useNormals is true; otherwise it keeps the default 0.
     */
    public int normalHandle;

    public int texCoordHandle;

    public int mvpHandle;
    public int myValueHandle;
    public int u_textureHandle;

    private final String TAG = "ShaderProgram";

    private final boolean debug = true;

    private final int NO_PROGRAM = 0;
    /**
     * Matches the -1 that glGetAttribLocation and glGetUniformLocation return for a name the
     * program does not have.
     */
    private final int NO_VAL = -1;
    /**
     * Stays null after the source-string constructor. updateTextureFragment reads its asset
     * through this field.
     */
    Context context = null;

    /**
     * These names must match identifiers in the shader source. The built-in vertex shader declares
     * in_pos, in_color, in_texCoord and mvp.
     */
    public final static String POSITION_ATTRIBUTE = "in_pos";
    public final static String COLOR_ATTRIBUTE = "in_color";
    public final static String NORMAL_ATTRIBUTE = "in_normal";
    public final static String TEXCOORD_ATTRIBUTE = "in_texCoord";
    public final static String INTENSITY_UNIFORM = "intensity";
    public final static String MATRIX_UNIFORM = "colorMatrix";
    public final static String MVP_UNIFORM = "mvp";
    public final static String U_TEXTURE_UNIFORM = "u_texture";
    public final static String MYVALUE_UNIFORM = "myValue";

    public int programHandle;

    /**
     * The arguments here are GLSL source text. No locations are looked up, so every handle field
     * stays 0.
     */
    public ShaderProgram(String vertexShader, String fragmentShader,
                         String[] attributes) {
        if (vertexShader == null) {
            throw new IllegalArgumentException("vertex shader must not be null");
        } else if (fragmentShader == null) {
            throw new IllegalArgumentException(
                    "fragment shader must not be null");
        } else if (attributes == null) {
            throw new IllegalArgumentException(
                    "attributes in shader must not be null");
        }

        this.programHandle = GlUtils.createProgramHandle(vertexShader,
                fragmentShader, attributes);
    }

    /**
     * The two shader arguments are asset paths read into source text. Only the position, color,
     * mvp and myValue locations are looked up.
     */
    public ShaderProgram(Context context, String vertexShader,
                         String fragmentShader, String[] attributes) {
        this.context = context;
        String vshader = RawResourceReader.readTextFileFromAssets(context,
                vertexShader);
        String fshaders = RawResourceReader.readTextFileFromAssets(context,
                fragmentShader);

        this.programHandle = GlUtils.createProgramHandle(vshader, fshaders,
                attributes);

        // checkErrorInBinding only logs, so a missing name leaves -1 in the field and construction
        // carries on.
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
        checkErrorInBinding(myValueHandle, MYVALUE_UNIFORM);

    }

    /**
     * Combines the built-in vertex shader with the data/texfsh.glsl fragment shader. myValueHandle
     * is looked up without being logged.
     */
    public ShaderProgram(boolean useNormals, Context context) {
        this.context = context;
        programHandle = loadDefaultShaders(context);
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);

        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);

        GlUtils.checkGlError("atrib");

        // With useNormals false, normalHandle is never queried.
        if (useNormals) {
            normalHandle = getAttribLoc(NORMAL_ATTRIBUTE);
            checkErrorInBinding(normalHandle, NORMAL_ATTRIBUTE);
        }

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
    }


    /**
     * Same sequence as the previous constructor. The fragment shader comes from the asset named
     * effect plus ".glsl", so effect "sepia" reads "sepia.glsl".
     */
    public ShaderProgram(boolean useNormals, Context context, String effect) {
        this.context = context;
        programHandle = loadEffectShaders(context,effect);
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);

        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);

        GlUtils.checkGlError("atrib");

        if (useNormals) {
            normalHandle = getAttribLoc(NORMAL_ATTRIBUTE);
            checkErrorInBinding(normalHandle, NORMAL_ATTRIBUTE);
        }

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
    }

    /**
     * Logs "Attrib not found" for -1; otherwise logs the name with its location, for example
     * "in_pos--->0".
     */
    private void checkErrorInBinding(int binding, String name) {
        if (binding == NO_VAL) {
            Log.e(TAG, "Attrib not found " + name);
        } else {
            Log.i(TAG, name + "--->" + binding);
        }
    }

    public int getAttribLoc(String name) {
        return GLES20.glGetAttribLocation(programHandle, name);
    }

    public int getUniformaLoc(String name) {
        return GLES20.glGetUniformLocation(programHandle, name);
    }

    /**
     * Uniform setters apply to the program in use, so begin must come before setUniformMatrix.
     */
    public void begin() {
        GLES20.glUseProgram(programHandle);
    }

    public void end() {
        GLES20.glUseProgram(0);
    }

    /**
     * Unbinds first, then deletes. programHandle still holds the deleted id afterwards.
     */
    public void dispose() {
        GLES20.glUseProgram(0);
        GLES20.glDeleteProgram(programHandle);
    }

    /**
     * Standard alpha blending: result = src * srcAlpha + dst * (1 - srcAlpha). A source alpha of
     * 0.25 gives 25% source and 75% destination. This is global GL state, separate from the
     * program.
     */
    public void enableBlending() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void disableBlending() {
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    /**
     * The built-in vertex shader transforms in_pos by mvp and passes in_color and in_texCoord on
     * as the varyings v_color and v_texCoords.
     */
    private int loadDefaultShaders(Context context) {

        String de_vshader = "attribute vec4 in_pos;\n"
                + "attribute vec4 in_color;\n"
                + "attribute vec2 in_texCoord;\n"
                + "uniform mat4 mvp;\n" + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n\n" + "void main()\n" + "{\n"
                + " v_color = in_color;\n" + " v_texCoords = in_texCoord;\n"
                + " gl_Position = mvp * in_pos;\n" + "}\n";

        String de_fshaders = RawResourceReader.readTextFileFromAssets(context,
                "data/texfsh.glsl");
        String[] attr = new String[]{"in_pos", "in_texCoord"};

        return GlUtils.createProgramHandle(de_vshader, de_fshaders, attr);
    }



    /**
     * Uses the same vertex shader as loadDefaultShaders; only the fragment asset differs.
     */
    private int loadEffectShaders(Context context, String effect) {

        String de_vshader = "attribute vec4 in_pos;\n"
                + "attribute vec4 in_color;\n"
                + "attribute vec2 in_texCoord;\n"
                + "uniform mat4 mvp;\n" + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n\n" + "void main()\n" + "{\n"
                + " v_color = in_color;\n" + " v_texCoords = in_texCoord;\n"
                + " gl_Position = mvp * in_pos;\n" + "}\n";

        String de_fshaders = RawResourceReader.readTextFileFromAssets(context,
                effect+".glsl");
        String[] attr = new String[]{"in_pos", "in_texCoord"};

        return GlUtils.createProgramHandle(de_vshader, de_fshaders, attr);
    }

    /**
     * Deletes the current program and unbinds it before building the replacement, so begin must be
     * called again. normalHandle is not refreshed and still holds its location from the deleted
     * program. Needs the context set by the other constructors.
     */
    public void updateTextureFragment(String fragment) {
        dispose();

        String vshader = "attribute vec4 in_pos;\n"
                + "attribute vec4 in_color;\n"
                + "attribute vec2 in_texCoord;\n"
                + "uniform mat4 mvp;\n" + "varying vec4 v_color;\n"
                + "varying vec2 v_texCoords;\n\n" + "void main()\n" + "{\n"
                + " v_color = in_color;\n" + " v_texCoords = in_texCoord;\n"
                + " gl_Position = mvp * in_pos;\n" + "}\n";
        // fragment is an asset name without the extension, which is appended here.
        String fshaders = RawResourceReader.readTextFileFromAssets(context,
                fragment+".glsl");
        String[] attr = new String[]{"in_pos", "in_texCoord"};

        this.programHandle = GlUtils.createProgramHandle(vshader, fshaders, attr);

        // Locations belong to the program that produced them, so each one is queried again from
        // the new handle.
        positionHandle = getAttribLoc(POSITION_ATTRIBUTE);
        checkErrorInBinding(positionHandle, POSITION_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        colorHandle = getAttribLoc(COLOR_ATTRIBUTE);
        checkErrorInBinding(colorHandle, COLOR_ATTRIBUTE);
        GlUtils.checkGlError("atrib");

        texCoordHandle = getAttribLoc(TEXCOORD_ATTRIBUTE);
        checkErrorInBinding(texCoordHandle, TEXCOORD_ATTRIBUTE);

        mvpHandle = getUniformaLoc(MVP_UNIFORM);
        checkErrorInBinding(mvpHandle, MVP_UNIFORM);

        u_textureHandle = getUniformaLoc(U_TEXTURE_UNIFORM);
        checkErrorInBinding(u_textureHandle, U_TEXTURE_UNIFORM);

        myValueHandle = getUniformaLoc(MYVALUE_UNIFORM);
    }


    /**
     * With a client-side Buffer, GL reads the data at draw time, starting from the buffer's
     * current position. The buffer must stay unchanged until the draw call, and location should be
     * one of the cached attribute handles.
     */
    public void setVertexAttribute(int location, int size, int type, boolean normalized, int stride, Buffer buffer) {
        GLES20.glVertexAttribPointer(location, size, type, normalized, stride, buffer);
    }


    /**
     * The pointer set by setVertexAttribute is used in draws only after its location is enabled
     * here.
     */
    public void enableVertexAttribute(int location) {
        GLES20.glEnableVertexAttribArray(location);
    }

    /**
     * Uploads without transposing, starting from the first element of the matrix array.
     */
    public void setUniformMatrix(String name, Matrix4 matrix) {
        setUniformMatrix(name, matrix, false, 0);
    }

    /**
     * The location is looked up by name on every call. GL silently ignores a location of -1. Count
     * 1 uploads 16 floats from matrix.getMatrix() starting at offset. OpenGL ES 2.0 accepts only
     * false for transpose.
     */
    public void setUniformMatrix(String name, Matrix4 matrix, boolean transpose, int offset) {
        GLES20.glUniformMatrix4fv(getUniformaLoc(name), 1, transpose, matrix.getMatrix(), offset);
    }
}

package com.gl.core;

import com.shader.FilterShaderProgram;

import java.nio.FloatBuffer;

/**
 * Vertex, colour, UV and (optional) normal buffers of a mesh; subclasses draw them.
 */
public abstract class VertexData implements Disposable {
    protected FloatBuffer vertBuffer;
    protected FloatBuffer colorBuffer;
    protected FloatBuffer uvBuffer;
    protected FloatBuffer normalBuffer;

    public VertexData() {
    }

    public VertexData(float[] vertices, float[] colors, float[] uvCoords, float[] normals) {
        setVertices(vertices);
        colorBuffer = BufferUtils.getFloatBuffer(colors);
        setUVCoords(uvCoords);
        if (normals != null) {
            normalBuffer = BufferUtils.getFloatBuffer(normals);
        }
    }

    public void setVertices(float[] vertices) {
        vertBuffer = BufferUtils.getFloatBuffer(vertices);
    }

    public void setUVCoords(float[] uvCoords) {
        uvBuffer = BufferUtils.getFloatBuffer(uvCoords);
    }

    public abstract void render(ShaderProgram shaderProgram, Camera camera);

    public abstract void render(FilterShaderProgram shaderProgram, Camera camera);

    public abstract void fboRender(ShaderProgram shaderProgram, Camera camera);

    @Override
    public void dispose() {
        vertBuffer = null;
        colorBuffer = null;
        uvBuffer = null;
        normalBuffer = null;
    }
}

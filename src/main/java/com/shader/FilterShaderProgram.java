package com.shader;

import android.content.Context;

import com.gl.core.ShaderProgram;

/**
 * A filter: the built-in vertex shader with the fragment shader read from asset + ".glsl".
 */
public class FilterShaderProgram extends ShaderProgram {

    public FilterShaderProgram(Context context, String asset) {
        super(false, context, asset);
    }

    /**
     * Sets this filter's own uniforms; Mesh.render calls it after the MVP upload. Filters
     * without uniforms of their own set nothing.
     */
    public void getUniformValues() {
    }
}

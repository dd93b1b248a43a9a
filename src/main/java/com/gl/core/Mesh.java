/*
 * Builds and draws a textured quad with OpenGL ES 2.0, made of six vertices forming two triangles,
 * with factory methods that size it as a full-screen square, from a half-extent vector, or from an
 * image's width-to-height ratio. Positions, per-vertex colours and texture coordinates are handed
 * to the superclass buffers. Each render method binds those buffers to a shader program's
 * attribute handles, uploads the camera's MVP matrix and draws six vertices. The overload taking a
 * ShaderProgram also pushes the float filter fields and the colour matrix as named uniforms, which
 * the colour setters and flip methods alter. modelMatrix is separate from that upload, and the
 * corner getters use it to transform stored corners on the CPU.
 */
package com.gl.core;

import android.opengl.GLES20;

import com.shader.FilterShaderProgram;

// Textured quad with a colour matrix and filter uniform values
public class Mesh extends VertexData {
    /**
     * Shared by every mesh: getPlane(float[]) reads it when building UVs, so a change affects only
     * planes built afterwards. With 0.02 the UVs span -0.02 to 1.02, a margin past each texture
     * edge.
     */
    public  static float updateUV = 0.02f;
    Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    /**
     * Filled once from color at construction, which is why color must be declared first; entries
     * 0, 5, 10 and 15 form the diagonal (r, g, b, a), and later changes to color do not rewrite
     * this array.
     */
    float[] colorMatrix = {
            color.r,
            0.0f, 0.0f,
            0.0f, 0.0f, color.g, 0.0f,
            0.0f, 0.0f, 0.0f, color.b,
            0.0f, 0.0f, 0.0f, 0.0f, color.a
    };
    /**
     * Sent as the colorMatrix uniform by render(ShaderProgram); the colour setters replace its
     * contents through setMatrix rather than assigning a new object.
     */
    Matrix4 mat = new Matrix4(colorMatrix);
    /**
     * Built up by the scale, rotate and translate methods; the shown render methods send
     * camera.mvpMatrix instead, and only the corner getters read this matrix.
     */
    public Matrix4 modelMatrix = new Matrix4();
    /**
     * Read by render(ShaderProgram): contrastValue goes to "contrast", sharpenValue to "tone",
     * basicShaderValue to "blur_value" and exposureValue to "exposure".
     */
    public  float contrastValue = 0.8f;
    public  float  sharpenValue = 0.4f;
    /**
     * The array given to the superclass, or the last one set by changeUV; the corner getters read
     * corners from it, so it must keep the six-vertex layout.
     */
    public float[] vertices;
    public float myValue = 0.2f;
    public  float basicShaderValue= 0.20f;
    public  float exposureValue =0.20f;
    public Vector2 factor;

    /**
     * Leaves vertices null, so the corner getters throw NullPointerException until changeUV stores
     * an array.
     */
    public Mesh() {
    }

    /**
     * Keeps the vertex array here as well as passing it on, because the corner getters do their
     * math from this array.
     */
    public Mesh(float[] vertices, float[] colors, float[] uvCoords, float[] normals) {
        super(vertices, colors, uvCoords, normals);
        this.vertices = vertices;
    }

    /**
     * Full-screen quad from -1 to 1 on x and y at z 0, built from the triangles
     * (-1,-1),(1,-1),(1,1) and (-1,-1),(-1,1),(1,1); color needs at least four entries, and the
     * same RGBA goes to all six vertices.
     */
    public static Mesh getPlane(float[] color) {
        float[] vertices = new float[]{
                -1, -1, 0,
                1, -1, 0,
                1, 1, 0,
                -1, -1, 0,
                -1, 1, 0,
                1, 1, 0
        };

        float[] colors = new float[]{
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
        };

        for (int i = 0; i < colors.length; i += 4) {
            colors[i] = color[0];
            colors[i + 1] = color[1];
            colors[i + 2] = color[2];
            colors[i + 3] = color[3];
        }

        // Texture v runs opposite to y: bottom vertices get v = 1 + updateUV and top ones v = 0 -
        // updateUV, while u runs with x. With updateUV 0.02, corner (-1,-1) samples at (-0.02,
        // 1.02).
        float[] uvCoords = new float[]{
                0 - updateUV, 1 + updateUV,
                1 + updateUV, 1 + updateUV,
                1 + updateUV, 0 - updateUV,
                0 - updateUV, 1 + updateUV,
                0 - updateUV, 0 - updateUV,
                1 + updateUV, 0 - updateUV
        };


        return new Mesh(vertices, colors, uvCoords, null);
    }


    /**
     * Replaces only the colour buffer; render reads four floats per vertex for six vertices, so
     * colors must hold at least 24 entries.
     */
    public void updateColorBuffer(float[] colors) {
        colorBuffer = BufferUtils.getFloatBuffer(colors);
    }


    // Shrinks the given size so that the quad fits the w/h aspect ratio
    public void changeUV(Vector2 vector2, int w, int h) {


        float[] vertices;
        // An h of 0 with positive w gives an infinite ratio, and the second shrink below then
        // never runs.
        float whRatio = (float) w / (float) h;

        // This is minus the half-width, so for positive x it is negative, and with a positive
        // ratio the 1.45 branch runs whenever y is at most 0.7.
        float widthimage = vector2.x * -1;

        // Writes back into the caller's vector2, so the caller sees the reduced size and a repeat
        // call on the same object shrinks it again. Example: (0.9, 0.9) becomes about (0.818,
        // 0.818); (0.5, 0.5) with w equal to h becomes about (0.345, 0.345).
        if (vector2.y * 1 > 0.7f) {
            vector2.x = vector2.x / 1.10f;
            vector2.y = vector2.y / 1.10f;

        } else if (widthimage < whRatio) {
            vector2.x = vector2.x / 1.45f;
            vector2.y = vector2.y / 1.45f;
        }


        vertices = new float[]{
                vector2.x * -1, vector2.y * -1, 0,
                vector2.x * 1, vector2.y * -1, 0,
                vector2.x * 1, vector2.y * 1, 0,

                vector2.x * -1, vector2.y * -1, 0,
                vector2.x * -1, vector2.y * 1, 0,
                vector2.x * 1, vector2.y * 1, 0
        };

        // A second shrink by 1.2 when the half-width still exceeds the ratio. Example: half-width
        // 0.818 with ratio 0.5 becomes about 0.682; 0.345 with ratio 1 is left as it is.
        if (whRatio < Math.abs(vertices[0])) {
            vector2.x = vector2.x / (1.2f);
            vector2.y = vector2.y / (1.2f);


            vertices = new float[]{
                    vector2.x * -1, vector2.y * -1, 0,
                    vector2.x * 1, vector2.y * -1, 0,
                    vector2.x * 1, vector2.y * 1, 0,

                    vector2.x * -1, vector2.y * -1, 0,
                    vector2.x * -1, vector2.y * 1, 0,
                    vector2.x * 1, vector2.y * 1, 0
            };
        }


        // Updates the superclass buffer and the local array together so drawing and the corner
        // getters agree; UVs are left unchanged.
        setVertices(vertices);
        this.vertices = vertices;
    }


    /**
     * Half-extents grow by imageSize on every side and the UVs widen by the same amount; vector2
     * is not modified. Example: (0.5, 0.4) with imageSize 0.1 gives x from -0.6 to 0.6, y from
     * -0.5 to 0.5, UVs from -0.1 to 1.1.
     */
    public static Mesh getPlane(Vector2 vector2, float[] color, float imageSize) {
        float[] vertices;
        vertices = new float[]{
                vector2.x * -1 - imageSize, vector2.y * -1 - imageSize, 0,
                vector2.x * 1 + imageSize, vector2.y * -1 - imageSize, 0,
                vector2.x * 1 + imageSize, vector2.y * 1 + imageSize, 0,

                vector2.x * -1 - imageSize, vector2.y * -1 - imageSize, 0,
                vector2.x * -1 - imageSize, vector2.y * 1 + imageSize, 0,
                vector2.x * 1 + imageSize, vector2.y * 1 + imageSize,0
        };
        float[] colors = new float[]{
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
        };

        for (int i = 0; i < colors.length; i += 4) {
            colors[i] = color[0];
            colors[i + 1] = color[1];
            colors[i + 2] = color[2];
            colors[i + 3] = color[3];
        }

        float[] uvCoords = new float[]{
                0 - imageSize, 1 + imageSize,
                1 + imageSize, 1 + imageSize,
                1 + imageSize, 0 - imageSize,
                0 - imageSize, 1 + imageSize,
                0 - imageSize, 0 - imageSize,
                1 + imageSize, 0 - imageSize
        };


        return new Mesh(vertices, colors, uvCoords, null);
    }

    // Shrinks the given size so that the quad fits the image's aspect ratio
    public static Mesh getPlane(Vector2 vector2, float[] color, float imageSize, int imgWidth, int imgHeight) {
        float[] vertices;
        // Same shrink rules as changeUV, using the image's size in place of w and h, and it also
        // writes the reduced size back into vector2.
        float whRatio = (float) imgWidth / (float) imgHeight;
        float widthimage = vector2.x * -1;

        if (vector2.y * 1 > 0.7f) {
            vector2.x = vector2.x / 1.10f;
            vector2.y = vector2.y / 1.10f;

        } else if (widthimage < whRatio) {
            vector2.x = vector2.x / 1.45f;
            vector2.y = vector2.y / 1.45f;
        }


        vertices = new float[]{
                vector2.x * -1 - imageSize, vector2.y * -1 - imageSize, 0,
                vector2.x * 1 + imageSize, vector2.y * -1 - imageSize, 0,
                vector2.x * 1 + imageSize, vector2.y * 1 + imageSize, 0,

                vector2.x * -1 - imageSize, vector2.y * -1 - imageSize, 0,
                vector2.x * -1 - imageSize, vector2.y * 1 + imageSize, 0,
                vector2.x * 1 + imageSize, vector2.y * 1 + imageSize, 0
        };

        // vertices[0] is -(x + imageSize), so this test includes the padding, unlike changeUV.
        // Example: x 0.6 after the first step, imageSize 0.1, ratio 0.5: 0.7 > 0.5, so x becomes
        // 0.5 and the padded half-width 0.6.
        if (whRatio < Math.abs(vertices[0])) {
            vector2.x = vector2.x / (1.2f);
            vector2.y = vector2.y / (1.2f);


            vertices = new float[]{
                    vector2.x * -1 - imageSize, vector2.y * -1 - imageSize, 0,
                    vector2.x * 1 + imageSize, vector2.y * -1 - imageSize, 0,
                    vector2.x * 1 + imageSize, vector2.y * 1 + imageSize, 0,

                    vector2.x * -1 - imageSize, vector2.y * -1 - imageSize, 0,
                    vector2.x * -1 - imageSize, vector2.y * 1 + imageSize, 0,
                    vector2.x * 1 + imageSize, vector2.y * 1 + imageSize, 0
            };
        }

        float[] colors = new float[]{
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
                1, 1, 1, 1,
        };

        for (int i = 0; i < colors.length; i += 4) {
            colors[i] = color[0];
            colors[i + 1] = color[1];
            colors[i + 2] = color[2];
            colors[i + 3] = color[3];
        }

        float[] uvCoords = new float[]{
                0 - imageSize, 1 + imageSize,
                1 + imageSize, 1 + imageSize,
                1 + imageSize, 0 - imageSize,
                0 - imageSize, 1 + imageSize,
                0 - imageSize, 0 - imageSize,
                1 + imageSize, 0 - imageSize
        };


        return new Mesh(vertices, colors, uvCoords, null);
    }

    @Override
    public void render(FilterShaderProgram shaderProgram, Camera camera) {
        // Attributes point at client-side buffers, tightly packed (stride 0): three floats per
        // position, four per colour, two per UV.
        GLES20.glVertexAttribPointer(shaderProgram.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.positionHandle);

        GLES20.glVertexAttribPointer(shaderProgram.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.colorHandle);

        GLES20.glVertexAttribPointer(shaderProgram.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.texCoordHandle);

        // Only the camera's MVP goes to the shader; modelMatrix is not part of this upload.
        GLES20.glUniformMatrix4fv(shaderProgram.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);
        // Uniform values come from the shader program here, not from this mesh's filter fields.
        shaderProgram.getUniformValues();
        // Six vertices drawn as GL_TRIANGLES, the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }

    @Override
    public void fboRender(ShaderProgram shaderProgram, Camera camera) {
        // Draws without the texture-coordinate attribute or any filter uniform, so only position
        // and colour reach the shader.
        GLES20.glVertexAttribPointer(shaderProgram.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.positionHandle);

        GLES20.glVertexAttribPointer(shaderProgram.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.colorHandle);

        GLES20.glUniformMatrix4fv(shaderProgram.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);
    }


    @Override
    public void dispose() {

        super.dispose();
    }

    /**
     * Changes modelMatrix in place through Matrix4; the setTo variants below set it outright
     * instead.
     */
    public void scale(float scaleX, float scaleY, float scaleZ) {

        modelMatrix.scale(scaleX, scaleY, scaleZ);
    }

    public void rotate(float angle, float x, float y, float z) {

        modelMatrix.rotate(angle, x, y, z);
    }

    /**
     * Resets to identity first, so earlier scale, rotate or translate calls are dropped and only
     * this rotation remains.
     */
    public void setToRotate(float angle, float x, float y, float z) {

        modelMatrix.setIdentity();
        modelMatrix.rotate(angle, x, y, z);

    }

    public void translate(float translateX, float translateY, float translateZ) {

        modelMatrix.translate(translateX, translateY, translateZ);
    }

    public void scale(Vector3 scale) {

        modelMatrix.scale(scale.x, scale.y, scale.z);
    }

    public void rotate(float angle, Vector3 axis) {

        modelMatrix.rotate(angle, axis.x, axis.y, axis.z);
    }

    public void translate(Vector3 position) {

        modelMatrix.translate(position.x, position.y, position.z);
    }

    public void setModelMatrix(float[] referenceValues) {
        this.modelMatrix.setReferenceValues(referenceValues);
    }


    public void setToScale(float scaleX, float scaleY, float scaleZ) {
        modelMatrix.setToScale(scaleX, scaleY, scaleZ);
    }


    public void setToScale(Vector3 scale) {
        modelMatrix.setToScale(scale.x, scale.y, scale.z);
    }


    public void setToTranslate(float x, float y, float z) {

        modelMatrix.setToTranslate(x, y, z);
    }


    public void setToTranslate(Vector3 position) {
        modelMatrix.setToTranslate(position.x, position.y, position.z);
    }

    public void changeMyValue(float value) {
        myValue = value;
    }


    /**
     * Record which mirroring the current UVs show; both start false whatever UVs the mesh was
     * built with, and bothFlip and originalFlip do not update them.
     */
    boolean isflipHor = false;
    boolean isFlipVert = false;

    /**
     * Mirrors both u and v relative to originalFlip; for example the first vertex goes from (0,1)
     * to (1,0).
     */
    public void bothFlip() {
        setUVCoords(new float[]{
                1, 0,
                0, 0,
                0, 1,
                1, 0,
                1, 1,
                0, 1
        });

    }

    /**
     * Toggles the horizontal flag: with vertical set it moves between bothFlip and the
     * vertical-only UVs, otherwise between the horizontal-only UVs and originalFlip. Each branch
     * writes exact 0-to-1 UVs, so any updateUV or imageSize margin from getPlane is lost.
     */
    public void flipHorizaontal() {

        if ((isflipHor == false) && (isFlipVert)) {
            bothFlip();
            isflipHor = true;
        } else if (isflipHor == false && isFlipVert == false) {
            setUVCoords(new float[]{
                    1, 1,
                    0, 1,
                    0, 0,
                    1, 1,
                    1, 0,
                    0, 0
            });
            isflipHor = true;
        } else if (isflipHor && isFlipVert) {
            setUVCoords(new float[]{
                    0, 0,
                    1, 0,
                    1, 1,
                    0, 0,
                    0, 1,
                    1, 1
            });
            isflipHor = false;

        } else {
            originalFlip();
            isflipHor = false;
        }
    }

    /**
     * Same state table as flipHorizaontal on the vertical flag; the vertical-only UVs swap v
     * against originalFlip, so the first vertex gets (0,0) in place of (0,1).
     */
    public void flipVertical() {

        if (!isFlipVert && isflipHor) {
            bothFlip();
            isFlipVert = true;
        } else if (!isFlipVert && !isflipHor) {
            setUVCoords(new float[]{
                    0, 0,
                    1, 0,
                    1, 1,
                    0, 0,
                    0, 1,
                    1, 1
            });
            isFlipVert = true;
        } else if (isflipHor && isFlipVert) {
            setUVCoords(new float[]{
                    1, 1,
                    0, 1,
                    0, 0,
                    1, 1,
                    1, 0,
                    0, 0
            });
            isFlipVert = false;

        } else {
            originalFlip();
            isFlipVert = false;
        }
    }

    /**
     * Same corner UVs as getPlane(float[]) with updateUV at zero, with v inverted against y.
     */
    public void originalFlip() {
        setUVCoords(new float[]{
                0, 1,
                1, 1,
                1, 0,
                0, 1,
                0, 0,
                1, 0
        });
    }


    public Vector2 getFactor() {
        return factor;
    }

    public void setFactor(Vector2 factor) {
        this.factor = factor;
    }


    /**
     * Returns the stored array itself; after changeUV assigns a new array, a reference returned
     * earlier keeps the old positions.
     */
    public float[] getVertices() {
        return vertices;
    }

    @Override
    public void render(ShaderProgram shaderProgram, Camera camera) {

        GLES20.glVertexAttribPointer(shaderProgram.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.positionHandle);

        GLES20.glVertexAttribPointer(shaderProgram.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.colorHandle);

        GLES20.glVertexAttribPointer(shaderProgram.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.texCoordHandle);

        GLES20.glUniformMatrix4fv(shaderProgram.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);

        // Locations are fetched by name on every draw, and values come from the mesh's fields, so
        // a changed field takes effect on the next render.
        int uniformaLoc = shaderProgram.getUniformaLoc("blur_value");
        GLES20.glUniform1f(uniformaLoc, basicShaderValue);
         uniformaLoc = shaderProgram.getUniformaLoc("contrast");
        GLES20.glUniform1f(uniformaLoc, contrastValue);

        uniformaLoc = shaderProgram.getUniformaLoc("exposure");
        GLES20.glUniform1f(uniformaLoc, exposureValue);

        uniformaLoc = shaderProgram.getUniformaLoc("colorMatrix");
        // Not transposed: mat's array goes to the shader as stored, read in column-major order by
        // GL.
        GLES20.glUniformMatrix4fv(uniformaLoc, 1, false, mat.getMatrix(), 0);

        uniformaLoc = shaderProgram.getUniformaLoc("tone");
        GLES20.glUniform1f(uniformaLoc, sharpenValue);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

    }

    /**
     * Replaces the whole matrix with the diagonal (1, color.g, s + color.b, color.a), with red
     * fixed at 1 rather than color.r. With s 0.3 and a white color the diagonal is (1, 1, 1.3, 1).
     * Because each setter rebuilds everything, red and blue changes do not stack.
     */
    public void setBLueMatrix(float s) {
        float colorMatrix[] = {
                1.0f,
                0.0f, 0.0f,
                0.0f, 0.0f, color.g, 0.0f,
                0.0f, 0.0f, 0.0f, s + color.b,
                0.0f, 0.0f, 0.0f, 0.0f, color.a
        };
        Matrix4 matrix4 = new Matrix4(colorMatrix);
        this.mat.setMatrix(matrix4);
    }

    /**
     * Resets the diagonal to (1, 1, 1, color.a), dropping any red or blue adjustment.
     */
    public void setOrignal()
    {
        float colorMatrix[] = {
                1.0f,
                0.0f, 0.0f,
                0.0f, 0.0f, 1.0F, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0F,
                0.0f, 0.0f, 0.0f, 0.0f, color.a
        };
        Matrix4 matrix4 = new Matrix4(colorMatrix);
        this.mat.setMatrix(matrix4);
    }

    /**
     * Sets the diagonal to (s + color.r, 1.2, 1, color.a), so green also rises to 1.2; s 0.2 with
     * a white color gives (1.2, 1.2, 1, 1).
     */
    public void setRedMatrix(float s) {
        float colorMatrix[] = {

                s + color.r, 0.0f, 0.0f,
                0.0f, 0.0f, 1.2F, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f,
                0.0f, 0.0f, 0.0f, 0.0f, color.a
        };
        Matrix4 matrix4 = new Matrix4(colorMatrix);
        this.mat.setMatrix(matrix4);
    }

    /**
     * Transforms vertex 0 (floats 0 to 2, bottom-left in the getPlane layout) as (x, y, z, 1)
     * through modelMatrix and returns all four components, w included, with no divide.
     */
    public float[] getVerticesLeftDownCorner() {

        float[] matrix = modelMatrix.getReferenceValues();
        float[] vertexCoords = new float[4];
        float[] matrixResult = new float[4];
        
        vertexCoords[0] = vertices[0];
        vertexCoords[1] = vertices[1];
        vertexCoords[2] = vertices[2];
        vertexCoords[3] = 1;
        
        int readPos = 0;
        // result[j] is the sum of v[k] * m[j + 4k], reading the 16 values column-major. Example:
        // identity with 0.5 at index 12 maps (-1, -1, 0, 1) to (-0.5, -1, 0, 1).
        for(int j = 0; j < 4; j++)
        {
            matrixResult[j] = vertexCoords[0] * matrix[readPos + 0] +
                    vertexCoords[1] * matrix[readPos + 4] +
                    vertexCoords[2] * matrix[readPos + 8] +
                    vertexCoords[3] * matrix[readPos + 12];

            readPos++;

        }
        return matrixResult;
    }

    /**
     * Vertex 2 (floats 6 to 8), the top-right corner, through the same column-major product as
     * getVerticesLeftDownCorner.
     */
    public float[] getVerticesRightUpCorner() {

        float[] matrix = modelMatrix.getReferenceValues();
        float[] vertexCoords = new float[4];
        float[] matrixResult = new float[4];
        
        vertexCoords[0] = vertices[6];
        vertexCoords[1] = vertices[7];
        vertexCoords[2] = vertices[8];
        vertexCoords[3] = 1;
        
        int readPos = 0;
        for(int j = 0; j < 4; j++)
        {
            matrixResult[j] = vertexCoords[0] * matrix[readPos + 0] +
                    vertexCoords[1] * matrix[readPos + 4] +
                    vertexCoords[2] * matrix[readPos + 8] +
                    vertexCoords[3] * matrix[readPos + 12];

            readPos++;

        }
        return matrixResult;
    }

    /**
     * Vertex 1 (floats 3 to 5), the bottom-right corner, through the same product.
     */
    public float[] getVerticesRightBottomCorner() {

        float[] matrix = modelMatrix.getReferenceValues();
        float[] vertexCoords = new float[4];
        float[] matrixResult = new float[4];
        
        vertexCoords[0] = vertices[3];
        vertexCoords[1] = vertices[4];
        vertexCoords[2] = vertices[5];
        vertexCoords[3] = 1;

        int readPos = 0;
        for(int j = 0; j < 4; j++)
        {
            matrixResult[j] = vertexCoords[0] * matrix[readPos + 0] +
                    vertexCoords[1] * matrix[readPos + 4] +
                    vertexCoords[2] * matrix[readPos + 8] +
                    vertexCoords[3] * matrix[readPos + 12];

            readPos++;

        }
        return matrixResult;
    }


    /**
     * Same product as the other corner getters, applied to the top-left vertex.
     */
    public float[] getVerticesLeftUpCorner() {

        float[] matrix = modelMatrix.getReferenceValues();
        float[] vertexCoords = new float[4];
        float[] matrixResult = new float[4];
        
        // Reads the fifth vertex (floats 12 to 14), the top-left one. Each vertex takes three
        // floats, so vertex k starts at 3k.
        vertexCoords[0] = vertices[12];
        vertexCoords[1] = vertices[13];
        vertexCoords[2] = vertices[14];
        vertexCoords[3] = 1;
        
        int readPos = 0;
        for(int j = 0; j < 4; j++)
        {
            matrixResult[j] = vertexCoords[0] * matrix[readPos + 0] +
                    vertexCoords[1] * matrix[readPos + 4] +
                    vertexCoords[2] * matrix[readPos + 8] +
                    vertexCoords[3] * matrix[readPos + 12];

            readPos++;

        }
        return matrixResult;
    }
}

package com.gl.core;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The corner getters that GLSurfaceViewImage crops by, through Matrix4's rotate, scale and
 * translate.
 */
@RunWith(RobolectricTestRunner.class)
public class MeshCornerTest {
    private static final float EPS = 1e-5f;

    private Mesh plane() {
        // 400x300 normalised: half-size (0.8, 0.6)
        return Mesh.getPlane(new Vector2(400, 300).nor(), new float[]{1, 1, 1, 1}, 0);
    }

    @Test
    public void cornersFollowTheModelMatrix() {
        Mesh mesh = plane();
        assertArrayEquals(new float[]{-0.8f, -0.6f, 0, 1}, mesh.getVerticesLeftDownCorner(), EPS);
        assertArrayEquals(new float[]{-0.8f, 0.6f, 0, 1}, mesh.getVerticesLeftUpCorner(), EPS);

        // A quarter turn about z: (x, y) becomes (-y, x)
        mesh.rotate(90, 0, 0, 1);
        assertArrayEquals(new float[]{0.6f, -0.8f, 0, 1}, mesh.getVerticesLeftDownCorner(), EPS);
        assertArrayEquals(new float[]{-0.6f, 0.8f, 0, 1}, mesh.getVerticesRightUpCorner(), EPS);
        assertArrayEquals(new float[]{0.6f, 0.8f, 0, 1}, mesh.getVerticesRightBottomCorner(), EPS);
        assertArrayEquals(new float[]{-0.6f, -0.8f, 0, 1}, mesh.getVerticesLeftUpCorner(), EPS);

        // Composed onto the matrix: the translation is scaled too, (0.8 + 0.2) * 0.5
        mesh = plane();
        mesh.scale(0.5f, 0.5f, 1);
        mesh.translate(0.2f, 0, 0);
        assertArrayEquals(new float[]{0.5f, 0.3f, 0, 1}, mesh.getVerticesRightUpCorner(), EPS);

        // setToRotate drops the scale and translation
        mesh.setToRotate(-90, 0, 0, 1);
        assertArrayEquals(new float[]{-0.6f, 0.8f, 0, 1}, mesh.getVerticesLeftDownCorner(), EPS);
    }
}

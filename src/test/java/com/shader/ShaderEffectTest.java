/*
 * Checks that choosing a camera effect position installs the expected shader program class, and
 * that the program is built from that effect's asset. The RecordingGLES20 shadow keeps the last
 * shader source passed to GL. The test fakes a camera, builds CameraActivity, reaches its private
 * renderer by reflection and plays its GL callbacks once. For each case it then changes the effect
 * and compares the recorded source with the asset's bytes.
 */
package com.shader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.calbetia.beautyplus.camera.CameraActivity;
import com.camera.utils.CamRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowGLES20;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShaderEffectTest.RecordingGLES20.class)
public class ShaderEffectTest {

    // Keeps the last shader source handed to GL; a program compiles its fragment shader last.
    @Implements(GLES20.class)
    public static class RecordingGLES20 extends ShadowGLES20 {
        /**
         * Static, so it is shared by every shadow call in the test and must be reset before each
         * case.
         */
        static String lastSource;

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            // Only records the source; the parent shadow's glShaderSource is not called.
            lastSource = source;
        }
    }

    @Test
    public void cameraEffectPositionInstallsFilterBuiltFromItsAsset() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Camera 0 is opened only to give it a 320x240 preview size and auto focus, then released
        // before the activity is built.
        Camera camera = Camera.open(0);
        ShadowCamera.ShadowParameters parameters = shadowOf(camera.getParameters());
        parameters.initSupportedPreviewSizes();
        parameters.addSupportedPreviewSize(320, 240);
        parameters.setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.release();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // camRender is private, so it is read by reflection.
        Field field = CameraActivity.class.getDeclaredField("camRender");
        field.setAccessible(true);
        CamRender render = (CamRender) field.get(activity);
        // Play the GL thread so the renderer holds its first filter.
        render.onSurfaceCreated(null, null);
        render.onSurfaceChanged(null, 480, 800);
        render.onDrawFrame(null);

        // Each case: effect position, expected program class, asset path relative to
        // src/main/assets.
        Object[][] cases = {
                {0, SimpleShaderProgram.class, "data/simple.glsl"},
                {3, ColorMatrixShaderProgram.class, "data/colormatrix.glsl"},
                {22, SkyBlueVingetteShaderProgram.class, "data/vingette.glsl"},
                {40, HueShaderProgram.class, "data/hue.glsl"}};
        for (Object[] c : cases) {
            // Clearing first means a case that compiles nothing fails instead of seeing the
            // previous case's source.
            RecordingGLES20.lastSource = null;
            activity.changeShaderEffect((Integer) c[0]);
            assertEquals(c[1], render.camerShader.getClass());
            // The asset bytes are decoded as UTF-8 and must match the recorded source exactly.
            assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets", (String) c[2])), "UTF-8"),
                    RecordingGLES20.lastSource);
        }
    }
}

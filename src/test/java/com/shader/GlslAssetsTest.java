/*
 * Finds every .glsl file under src/main/assets and runs glslangValidator on each one as a fragment
 * shader. The test needs glslangValidator on the PATH and a working directory from which
 * src/main/assets resolves. collect walks the tree recursively, and read drains the process output
 * so that it can be the failure message.
 */
package com.shader;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GlslAssetsTest {

    @Test
    public void everyGlslAssetCompilesAsEs2FragmentShader() throws Exception {
        List<File> files = new ArrayList<File>();
        collect(new File("src/main/assets"), files);
        // Guards against a walk that finds no shaders, which would pass the loop vacuously.
        assertTrue(files.contains(new File("src/main/assets/data/texfsh.glsl")));
        for (File file : files) {
            // Without a #version line glslangValidator checks GLSL ES 1.00, as OpenGL ES 2.0 does
            Process p = new ProcessBuilder("glslangValidator", "-S", "frag", file.getPath())
                    .redirectErrorStream(true).start();
            String out = read(p.getInputStream());
            // The validator's combined output is the failure message; only exit code 0 passes.
            assertEquals(out, 0, p.waitFor());
        }
    }

    private static void collect(File dir, List<File> files) {
        // Directories are walked depth-first, and only names ending in .glsl are kept.
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                collect(f, files);
            } else if (f.getName().endsWith(".glsl")) {
                files.add(f);
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads until the stream signals its end.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        // Decoded with the platform default charset.
        return out.toString();
    }
}

package com.gl.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class RawResourceReader {

    /**
     * Whole text of the asset at path, e.g. "data/texfsh.glsl".
     */
    public static String readTextFileFromAssets(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            Reader reader = new InputStreamReader(in, "UTF-8");
            StringBuilder text = new StringBuilder();
            char[] chunk = new char[4096];
            int read;
            while ((read = reader.read(chunk)) != -1) {
                text.append(chunk, 0, read);
            }
            reader.close();
            return text.toString();
        } catch (IOException e) {
            throw new RuntimeException("Could not read asset " + path, e);
        }
    }
}

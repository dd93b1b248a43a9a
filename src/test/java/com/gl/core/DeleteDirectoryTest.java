package com.gl.core;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeleteDirectoryTest {

	@Test
	public void removesNamedFolderAndKeepsStorageRoot() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File root = Environment.getExternalStorageDirectory();
		File folder = new File(root, "X");
		assertTrue(folder.mkdirs());

		SaveImage.deleteDirectory(RuntimeEnvironment.getApplication(), "X");

		assertFalse(folder.exists());
		assertTrue(root.exists());
	}
}

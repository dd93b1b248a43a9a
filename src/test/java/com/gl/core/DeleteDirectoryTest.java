/*
 * Checks that SaveImage's two folder removers, deleteDirectory and deleteFolder, each delete a
 * "Folder" that holds a file, both with external storage mounted and with it removed.
 * folderWithFile first writes an empty a.png to the path SaveImage gives and confirms that it lies
 * inside the folder SaveImage reports. At the end the external storage root must still exist.
 */
package com.gl.core;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeleteDirectoryTest {

	/** A file saved into "Folder" where SaveImage keeps it; gives the folder. */
	private File folderWithFile(Activity activity) throws Exception {
		// Opening and closing the stream leaves an empty file at the path SaveImage builds for
		// a.png.
		new FileOutputStream(SaveImage.getFilePath(activity, "a", "png", "Folder")).close();
		File folder = SaveImage.getDirectoryFile(activity, "Folder");
		assertTrue(new File(folder, "a.png").isFile());
		return folder;
	}

	@Test
	public void foldersWithFilesGoWithAndWithoutExternalStorageAndTheRootStays() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// Both storage states run, so SaveImage's behaviour is exercised with external storage
		// mounted and with it removed.
		for (String state : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_REMOVED}) {
			ShadowEnvironment.setExternalStorageState(state);
			File folder = folderWithFile(activity);
			SaveImage.deleteDirectory(activity, "Folder");
			assertFalse(folder.exists());

			folder = folderWithFile(activity);
			SaveImage.deleteFolder(activity, "Folder");
			assertFalse(folder.exists());
		}
		// The storage root must survive the deletion of folders within it.
		assertTrue(Environment.getExternalStorageDirectory().exists());
	}
}

package com.gl.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers for writing bitmaps and resolving folders. Every path helper uses the external
 * storage root when it is mounted read-write, and otherwise a private app folder from getDir. The
 * same folderName can therefore point to two different places depending on storage state.
 */
public class SaveImage {

    /**
     * Running suffix for saveTemporaryImage. It starts at 1, is shared by all callers and is never
     * reset here, so names go nm1, nm2, and so on.
     */
    static int count = 1;
    String saveFilePath, dirName;
    /**
     * Path of the last file written by SaveImageFile. It is set only after the bytes are written,
     * so it keeps the previous value if the write throws.
     */
    public static String imagePath;
    static String timeStamp;

    /**
     * Save the Image
     *
     * @param context
     * @param bmp
     * @param nm                Name of the Saved file
     * @param dirName           Name of the Directory to save
     * @param ext               Extension of the image e.g. jpg,png etc
     * @param compressFormat    Compression format of the image
     * @param quality           Quality of the Image
     * @param isImageRecyclable
     */
    public static void SaveImageFile(Context context, Bitmap bmp, String nm, String dirName,
                                     String ext, Bitmap.CompressFormat compressFormat,
                                     int quality, boolean isImageRecyclable) {
        try {
            // An existing file with the same name is deleted first, so saving under a fixed name
            // replaces it.
            File oldFile = new File(getFilePath(context, nm, ext, dirName));
            if (oldFile.exists()) {
                oldFile.delete();
            }
            // The bitmap is compressed fully into memory before the file is opened. quality is the
            // 0-100 value passed to Bitmap.compress, and lossless formats such as PNG ignore it.
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bmp.compress(compressFormat, quality, bao);

            FileOutputStream fos = new FileOutputStream(getFilePath(context, nm, ext, dirName));
            try {
                fos.write(bao.toByteArray());
            } finally {
                fos.close();
            }

            // The match is exact and case-sensitive. Only folders other than "temp" are announced
            // to the media scanner, which keeps temporary images out of gallery apps.
            if (!dirName.equals("temp")) {
                final File file = new File(getFilePath(context, nm, ext, dirName));
                imagePath = getFilePath(context, nm, ext, dirName);
                galleryIntent(file, context);
            } else {
                imagePath = getFilePath(context, nm, ext, dirName);
            }
        } catch (Exception e) {
            // Failures are printed and not rethrown, so a caller cannot tell a failed save from a
            // good one except through imagePath.
            e.printStackTrace();
        }
        // Recycling happens even when saving failed, so the bitmap must not be used after a call
        // with isImageRecyclable set.
        if (isImageRecyclable) {
            bmp.recycle();
        }
    }

    /**
     * Save the Image on the Gallery
     *
     * @param context
     * @param bmp
     * @param imageName         Name of the Saved file
     * @param dirName           Name of the Directory to save
     * @param ext               Extension of the image e.g. jpg,png etc
     * @param compressFormat    Compression format of the image
     * @param quality           Quality of the Image
     * @param isImageRecyclable
     */
    public static void saveInGalleryImage(Context context, Bitmap bmp, String imageName, String dirName,
                                          String ext, Bitmap.CompressFormat compressFormat,
                                          int quality, boolean isImageRecyclable) throws IOException {
        // The stamp has one-second resolution. Two saves with the same imageName in the same
        // second get the same name, and the second overwrites the first.
        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The leading separator follows the "/" that getFilePath adds, giving
        // "folder//name_stamp.ext", which file paths accept.
        SaveImageFile(context, bmp, File.separator + imageName + "_" + timeStamp, dirName, ext, compressFormat, quality, isImageRecyclable);
    }

    /**
     * Asks the media scanner to index the file so it appears in gallery apps.
     */
    private static void galleryIntent(File file, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Save Images as a temporary file, numbered with a running counter.
     *
     * @param context
     * @param bmp
     * @param nm                Name of the Saved file
     * @param dirName           Name of the Directory to save
     * @param ext               Extension of the image e.g. jpg,png etc
     * @param compressFormat    Compression format of the image
     * @param quality           Quality of the Image
     * @param isImageRecyclable
     * @throws IOException
     */
    public static void saveTemporaryImage(Context context, Bitmap bmp, String nm, String dirName,
                                          String ext, Bitmap.CompressFormat compressFormat,
                                          int quality, boolean isImageRecyclable) throws IOException {
        SaveImageFile(context, bmp, File.separator + nm + count, dirName, ext, compressFormat, quality, isImageRecyclable);
        // count advances even when the save failed, because SaveImageFile does not rethrow.
        ++count;
    }

    /**
     * Save Images as a temporary file. We need to manually delete these files
     * see "deleteDirectory"
     *
     * @param context
     * @param bmp
     * @param nm                Name of the Saved file
     * @param dirName           Name of the Directory to save
     * @param ext               Extension of the image e.g. jpg,png etc
     * @param compressFormat    Compression format of the image
     * @param quality           Quality of the Image
     * @param isImageRecyclable
     * @throws IOException
     */
    public static void saveTemporaryImageUncounted(Context context, Bitmap bmp, String nm, String dirName,
                                           String ext, Bitmap.CompressFormat compressFormat,
                                           int quality, boolean isImageRecyclable) throws IOException {
        // With no counter or timestamp, each call with the same nm replaces the previous file.
        SaveImageFile(context, bmp, File.separator + nm, dirName, ext, compressFormat, quality, isImageRecyclable);
    }

    /**
     * Read-only media counts as unavailable, so callers fall back to internal app storage.
     */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();

        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        return mExternalStorageAvailable && mExternalStorageWriteable;
    }

    public static void deleteFile(Context context, String fileName, String folderName) {
        File directory = null;

        if (isExternalStorageAvailable()) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            directory = new File(sdPath, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            // getDir creates the folder if absent, so on this branch the exists check below is
            // always true.
            directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        }

        if (directory.exists()) {
            File file = new File(directory, fileName);
            file.delete();
        }
    }

    /**
     * delete directory from external memory
     *
     * @param context
     * @param folderName
     * @return void
     */
    public static void deleteDirectory(Context context, String folderName) {
        File directory = null;

        if (isExternalStorageAvailable()) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            directory = new File(sdPath, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        }

        deleteDirectory(directory);

    }

    /**
     * Depth-first: children are deleted before their parent, since File.delete fails on a
     * non-empty directory. listFiles returns null for a non-directory or on I/O error, and then
     * only the final delete is attempted.
     */
    public static void deleteDirectory(File file) {
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {

                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]); //recursive call to delete nested folders
                    } else {
                        files[i].delete();
                    }
                }
            }

        }

        // Also runs for a path that does not exist; delete then just returns false.
        file.delete();
    }

    /**
     * Builds the path of a file inside the given folder, creating the folder if needed
     *
     * @param context
     * @param fileName
     * @param extention
     * @param folderName
     * @return String
     */
    public static String getFilePath(Context context, String fileName, String extention, String folderName) {
        File path = null;

        if (isExternalStorageAvailable()) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            path = new File(sdPath, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            path = cw.getDir(folderName, Context.MODE_PRIVATE);
        }

        if (!path.exists()) {
            path.mkdirs();
        }

        // Example: folder "temp", name "/img3" and ext "png" give "<root>/temp//img3.png". ext is
        // given without the dot.
        return path.getAbsolutePath() + "/" + fileName + "." + extention;
    }

    public static String getDirectoryPath(Context context, String folderName) {
        File directory = null;

        if (isExternalStorageAvailable()) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            directory = new File(sdPath, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory.getAbsolutePath();
    }

    /**
     * On the internal branch getDir creates the folder, so this returns true there.
     */
    public static Boolean getDirectory(Context context, String folderName) {
        File directory = null;

        if (isExternalStorageAvailable()) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            directory = new File(sdPath, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        }

        if (directory.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does not create the folder on the external branch.
     */
    public static File getDirectoryFile(Context context, String folderName) {
        File directory = null;

        if (isExternalStorageAvailable()) {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            directory = new File(sdPath, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            directory = cw.getDir(folderName, Context.MODE_PRIVATE);
        }

        return directory;
    }

    public static String getExternalStoragePath(Context context) {
        String sdPath;

        if (isExternalStorageAvailable()) {
            sdPath = Environment.getExternalStorageDirectory().getPath();
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            sdPath = cw.getFilesDir().getPath();
        }

        return sdPath;
    }

    public static void deleteFolder(Activity activity, String folderName) {
        File directory = getDirectoryFile(activity, folderName);
        File[] files = directory.listFiles();
        if (files != null) {
            // Only direct children are deleted. A non-empty subfolder stays, and the folder itself
            // is then not removable.
            for (File file : files) {
                file.delete();
            }
        }

        if (directory.exists()) {
            directory.delete();
        }
    }

    /**
     * Shares the image at the given path through a chooser.
     *
     * @param context the activity
     */
    public static void shareImage(Activity context, String path) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpg");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "I have created this in Beauty Point Camera [" + context.getPackageName() + "]");
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + path));
        context.startActivity(Intent.createChooser(sendIntent, "Share image using"));
    }

}

/*
 * Reads the current GL frame into a bitmap, then either saves the whole frame or crops it to the
 * screen area covered by a mesh's corner vertices. Each of the three capture methods repeats the
 * same steps: read the framebuffer with glReadPixels, reorder each pixel's bytes, and flip the
 * rows into an ARGB_8888 bitmap. Because they read the current GL framebuffer, they must run on
 * the thread that owns the GL context. The crop methods empty the app cache through trimCache.
 * tempSaveBitmap then saves the crop and opens SaveShareActivity with SaveImage.imagePath.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ImageReader;
import android.opengl.GLES20;

import com.gl.core.Mesh;
import com.gl.core.SaveImage;
import com.calbetia.beautyplus.camera.SaveShareActivity;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewImage {
    public static void saveBitmap(Activity activity, int screenSizeX, int screenSizeY, ImageReader mImageReader, String fileName, String imageFolder) {
        final int mWidth = screenSizeX;
        final int mHeight = screenSizeY;
        // The direct buffer uses native byte order. glReadPixels writes 4 bytes per pixel, and
        // asIntBuffer then reads back only the first width*height ints.
        ByteBuffer buf = ByteBuffer.allocateDirect(mWidth * mHeight * 16);
        buf.order(ByteOrder.nativeOrder());

        GLES20.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
        int pixelsBuffer[] = new int[mWidth * mHeight];
        buf.asIntBuffer().get(pixelsBuffer);

        // This swaps the lowest byte and the third byte of each int and keeps the other two. For
        // 0xFF112233, pb is 0x11, pr is 0x330000 and the masked value is 0xFF002200, giving
        // 0xFF332211. With the RGBA bytes read as a little-endian int, 0xAABBGGRR becomes the
        // 0xAARRGGBB layout that setPixels expects.
        for (int i = 0; i < pixelsBuffer.length; i++) {
            int pix = pixelsBuffer[i];
            int pb = (pix >> 16) & 0xff;
            int pr = (pix << 16) & 0x00ff0000;
            int pix1 = (pix & 0xff00ff00) | pr | pb;
            pixelsBuffer[i] = pix1;
        }

        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        // glReadPixels returns rows from the bottom of the screen upward. Starting the offset at
        // the last row with a stride of -mWidth writes them top-down, which flips the image
        // vertically.
        bitmap.setPixels(pixelsBuffer, (pixelsBuffer.length - mWidth), -mWidth, 0, 0, mWidth, mHeight);
        // The whole uncropped frame goes to SaveImage as a JPEG at quality 100, under fileName in
        // imageFolder.
        SaveImage.SaveImageFile(activity, bitmap, fileName, imageFolder, "jpg", Bitmap.CompressFormat.JPEG, 100, true);
    }

    /**
     * Reads the current GLSurfaceView frame, crops it to the image bounds,
     * saves it as a temporary image and opens the save/share screen with it.
     */
    public static void tempSaveBitmap(Activity activity, int screenSizeX, int screenSizeY, Mesh mMesh, int imageSeekViewSelect) {
        final int mWidth = screenSizeX;
        final int mHeight = screenSizeY;
        ByteBuffer buf = ByteBuffer.allocateDirect(mWidth * mHeight * 16);
        buf.order(ByteOrder.nativeOrder());

        GLES20.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
        int pixelsBuffer[] = new int[mWidth * mHeight];
        buf.asIntBuffer().get(pixelsBuffer);

        for (int i = 0; i < pixelsBuffer.length; i++) {
            int pix = pixelsBuffer[i];
            int pb = (pix >> 16) & 0xff;
            int pr = (pix << 16) & 0x00ff0000;
            int pix1 = (pix & 0xff00ff00) | pr | pb;
            pixelsBuffer[i] = pix1;
        }
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixelsBuffer, (pixelsBuffer.length - mWidth), -mWidth, 0, 0, mWidth, mHeight);
        float aspectRatio = (float) LayoutUtils.getWindowWidth() / (float) LayoutUtils.getWindowHeight();

        //get image screen boundaries and cutting bitmap image
        float[] rightBottom;
        float[] leftUp;
        // Chooses which two mesh corners serve as the bottom-right and top-left of the crop.
        // Values 1, 2 and 3 each pick a different pair, and any other value falls to the last
        // branch.
        if (imageSeekViewSelect == 1) {
            rightBottom = mMesh.getVerticesRightBottomCorner();
            leftUp = mMesh.getVerticesLeftUpCorner();
        } else if (imageSeekViewSelect == 2) {
            rightBottom = mMesh.getVerticesRightUpCorner();
            leftUp = mMesh.getVerticesLeftDownCorner();
        } else if (imageSeekViewSelect == 3) {
            rightBottom = mMesh.getVerticesLeftUpCorner();
            leftUp = mMesh.getVerticesRightBottomCorner();
        } else {
            rightBottom = mMesh.getVerticesLeftDownCorner();
            leftUp = mMesh.getVerticesRightUpCorner();
        }

        //converting value vertices to pixels
        float right = (float) PointConvert.ConvertFromRange1ToRange2Output(-(aspectRatio + 0.006F), aspectRatio + 0.006F, 0, LayoutUtils.getWindowWidth(), rightBottom[0]);
        // Vertex coordinates are mapped to window pixels. x goes from a range just wider than
        // minus to plus the aspect ratio onto 0 to window width. y goes from a range just wider
        // than -1 to 1 onto 0 to window height.
        float top = (float) PointConvert.ConvertFromRange1ToRange2Output(-1.012F, 1.012F, 0, LayoutUtils.getWindowHeight(), leftUp[1]);
        float bottom = (float) PointConvert.ConvertFromRange1ToRange2Output(-1.012F, 1.012F, 0, LayoutUtils.getWindowHeight(), rightBottom[1]);

        //think the cropped image size
        int crWidth = Math.abs(LayoutUtils.getWindowWidth() - (int) right);
        // GL y grows upward while bitmap rows grow downward, so the top edge is flipped: with a
        // window height of 1000 and top at 800, crTop is 200. The crop starts at x = |right| and
        // is crWidth wide, the distance from right to the window's right edge.
        int crTop = Math.abs(LayoutUtils.getWindowHeight() - (int) top);
        int crHeight = Math.abs((int) top - (int) bottom);

        //cropping image
        Bitmap bmp = CropSaveImage.cropGLScreenImage(bitmap, (int) Math.abs(right), crTop, crWidth, crHeight);
        // Trims one pixel from the crop's left, top and right edges before it is saved.
        Bitmap bmpLogo = CropSaveImage.combineLogo(bmp);

        // The cache directory is emptied before the temporary image is written.
        trimCache(activity);
        //making bitmap file
        try {
            // SaveImage.imagePath is read only after the save call returns. If saving throws
            // IOException, the stack trace is printed and SaveShareActivity is not started.
            SaveImage.saveTemporaryImage(activity, bmpLogo, "temp", "temp", "cjpg", Bitmap.CompressFormat.PNG, 100, false);
            StartIntentActivity.moveWithStringValue(activity, SaveShareActivity.class, "save_image", SaveImage.imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs the same capture and crop steps as tempSaveBitmap but returns the cropped bitmap. It
     * skips the one-pixel trim, the save and the screen change, but still empties the cache
     * directory before returning.
     */
    public static Bitmap tempCropBitmap(Activity activity, int screenSizeX, int screenSizeY, Mesh mMesh, int imageSeekViewSelect) {
        final int mWidth = screenSizeX;
        final int mHeight = screenSizeY;
        ByteBuffer buf = ByteBuffer.allocateDirect(mWidth * mHeight * 16);
        buf.order(ByteOrder.nativeOrder());

        GLES20.glReadPixels(0, 0, mWidth, mHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buf);
        int pixelsBuffer[] = new int[mWidth * mHeight];
        buf.asIntBuffer().get(pixelsBuffer);

        for (int i = 0; i < pixelsBuffer.length; i++) {
            int pix = pixelsBuffer[i];
            int pb = (pix >> 16) & 0xff;
            int pr = (pix << 16) & 0x00ff0000;
            int pix1 = (pix & 0xff00ff00) | pr | pb;
            pixelsBuffer[i] = pix1;
        }
        Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixelsBuffer, (pixelsBuffer.length - mWidth), -mWidth, 0, 0, mWidth, mHeight);
        float aspectRatio = (float) LayoutUtils.getWindowWidth() / (float) LayoutUtils.getWindowHeight();

        //get image screen boundaries and cutting bitmap image
        float[] rightBottom;
        float[] leftUp;
        if (imageSeekViewSelect == 1) {
            rightBottom = mMesh.getVerticesRightBottomCorner();
            leftUp = mMesh.getVerticesLeftUpCorner();
        } else if (imageSeekViewSelect == 2) {
            rightBottom = mMesh.getVerticesRightUpCorner();
            leftUp = mMesh.getVerticesLeftDownCorner();
        } else if (imageSeekViewSelect == 3) {
            rightBottom = mMesh.getVerticesLeftUpCorner();
            leftUp = mMesh.getVerticesRightBottomCorner();
        } else {
            rightBottom = mMesh.getVerticesLeftDownCorner();
            leftUp = mMesh.getVerticesRightUpCorner();
        }

        //converting value vertices to pixels
        float right = (float) PointConvert.ConvertFromRange1ToRange2Output(-(aspectRatio + 0.006F), aspectRatio + 0.006F, 0, LayoutUtils.getWindowWidth(), rightBottom[0]);
        float top = (float) PointConvert.ConvertFromRange1ToRange2Output(-1.012F, 1.012F, 0, LayoutUtils.getWindowHeight(), leftUp[1]);
        float bottom = (float) PointConvert.ConvertFromRange1ToRange2Output(-1.012F, 1.012F, 0, LayoutUtils.getWindowHeight(), rightBottom[1]);

        //think the cropped image size
        int crWidth = Math.abs(LayoutUtils.getWindowWidth() - (int) right);
        int crTop = Math.abs(LayoutUtils.getWindowHeight() - (int) top);
        int crHeight = Math.abs((int) top - (int) bottom);

        //cropping image
        Bitmap bmp = CropSaveImage.cropGLScreenImage(bitmap, (int) Math.abs(right), crTop, crWidth, crHeight);

        trimCache(activity);
        return bmp;
    }


    /**
     * Deletes each entry directly inside the app cache directory and ignores failed deletes.
     * File.delete fails on a non-empty folder, so subfolders that hold files remain. A null or
     * non-directory cache path and a null listing are skipped without error.
     */
    public static void trimCache(Context context) {
        File dir = context.getCacheDir();
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null)
                for (int i = 0; i < children.length; i++) {
                    children[i].delete();
                }
        }
    }
}

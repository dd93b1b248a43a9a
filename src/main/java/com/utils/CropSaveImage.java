/*
 * Cuts a region out of a captured screen bitmap and trims a one-pixel border from a bitmap.
 * GLSurfaceViewImage uses both: it crops first and then passes the crop to combineLogo.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropSaveImage {
    public static Bitmap cropGLScreenImage(Bitmap source, float x, float y, int dssize_x, int dssize_y) {
        int ssize_x = (int) x;
        int ssize_y = (int) y;
        // The float start point is truncated to int. The source region is (x, y) to (x + dssize_x,
        // y + dssize_y), and it is drawn into a target of the same size at the origin.
        Rect srcRect = new Rect(ssize_x, ssize_y, ssize_x + dssize_x, ssize_y + dssize_y);
        RectF targetRect = new RectF(0, 0, dssize_x, dssize_y);
        Bitmap destImage = Bitmap.createBitmap(dssize_x - ssize_x, dssize_y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destImage);
        canvas.drawBitmap(source, srcRect, targetRect, null);

        return destImage;
    }

    public static Bitmap combineLogo(Bitmap source) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // For a 100x50 source, the shift of -1, -1 into a 98x49 bitmap keeps source columns 1 to
        // 98 and rows 1 to 49, dropping the outer left, right and top pixels.
        Bitmap destImage = Bitmap.createBitmap(source.getWidth() - 2, source.getHeight() - 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destImage);
        canvas.drawBitmap(source, -1, -1, paint);
        return destImage;
    }

}

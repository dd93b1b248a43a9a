package com.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropBitmap {

    /**
     * Scales source to cover newWidth x newHeight while keeping its aspect ratio, then centres it
     * so the overflow is trimmed evenly. Height comes before width in the parameters. Example:
     * 400x200 into 100x100 gives xScale 0.25 and yScale 0.5, so the source becomes 200x100 at left
     * -50, cutting 50 px from each side.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }

    //cropping image as round
    public static Bitmap getRoundedBitmap(Bitmap bitmap, int pixels, int colorInt) {
        Bitmap output = null;
        //get the smallest width x height of bitmap
        if (bitmap.getWidth() > bitmap.getHeight()) {
            int bitmapHeight = bitmap.getHeight();
            output = Bitmap.createBitmap(bitmapHeight,
                    bitmapHeight, Bitmap.Config.ARGB_8888);
        } else {
            int bitmapWidth = bitmap.getWidth();
            output = Bitmap.createBitmap(bitmapWidth,
                    bitmapWidth, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = (float) pixels;

        paint.setAntiAlias(true);
        // Clear to transparent so the area outside the rounded corners stays empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(colorInt);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the bitmap only where the mask was painted, taking colorInt's alpha, so the
        // mask must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The same rect for source and destination copies the top-left square 1:1.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Draws mergeFrom at the origin onto mergedTo in place and returns that same bitmap, so
     * mergedTo must be mutable.
     */
    public static Bitmap mergeBitmap(Bitmap mergeFrom, Bitmap mergedTo) {
        Canvas cv = new Canvas(mergedTo);
        Matrix m = new Matrix();
        Paint paint = new Paint();
        cv.drawBitmap(mergeFrom, m, paint);
        return mergedTo;
    }

    /**
     * The result has mergeFrom's size. mergeTo is shrunk by lessSize in each dimension and drawn
     * underneath at (canvasFrom, canvasFrom - 2), with mergeFrom drawn over it as a frame.
     * Example: 500x500 with lessSize 40 gives a 460x460 inner image.
     */
    public static Bitmap mergeAsBitmap(Bitmap mergeFrom, Bitmap mergeTo, int lessSize, int canvasFrom) {
        Bitmap result = Bitmap.createBitmap(mergeFrom.getWidth(), mergeFrom.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap logoBitmap = Bitmap.createScaledBitmap(mergeTo, mergeFrom.getWidth() - lessSize, mergeFrom.getHeight() - lessSize, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(logoBitmap, canvasFrom, canvasFrom - 2, new Paint());
        canvas.drawBitmap(mergeFrom, new Matrix(), new Paint());
        return result;
    }
}

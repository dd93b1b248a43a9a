/*
 * Drives the editor's rotate panel: initialiseXml binds the panel views and a four-item gallery
 * whose clicks turn the image a quarter turn either way or flip the current container's mesh, and
 * rotateButtonFunction toggles the panel while closing the effect, crop and smooth panels.
 * Rotation is queued on the render thread, where the bitmap held by imageRender is rotated, stored
 * back and uploaded into the texture of the container at renderUtils.renderId. Closing the panel
 * removes the last entry of containerList and points renderId at the new last one. initialiseXml
 * has to run before the other public methods, which use the views it looks up.
 */
package com.garreza.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.adapter.RotationAdapter;
import com.gl.core.Vector2;
import com.horizontalscroll.HorizontalGallery;
import com.horizontalscroll.OnCustomListener;
import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.utils.AnimationClass;
import com.utils.DrawableList;

public class RotateUtils {

    View rotateLayout;
    HorizontalGallery rotateGallery;
    RotationAdapter rotateAdpater;

    /**
     * True while the rotate panel is shown; other panels' toggles read and clear it through
     * initialise.rotateUtils.
     */
    boolean isRotateLayout = false;
    Initialise initialise;
    EditorActivity activity;
    public RotateUtils(EditorActivity activity, Initialise initialise) {
        this.initialise = initialise;
        this.activity = activity;
    }

    public void initialiseXml() {
        rotateLayout = activity.findViewById(R.id.rotate_layout);
        rotateGallery = (HorizontalGallery) activity.findViewById(R.id.rotate_gallery);

        rotateLayout.setVisibility(View.GONE);

        // The adapter gets the image list DrawableList builds from the arguments 4 and "r", with 0
        // as its last argument; the click handler in addCode expects rows 0 to 3 as -90 degrees,
        // +90 degrees, vertical flip and horizontal flip.
        rotateAdpater = new RotationAdapter(activity, DrawableList.getImgListFromDrawble(activity, 4, "r"),0);
        rotateGallery.setAdapter(rotateAdpater);

        addCode();
    }
    public void rotateButtonFunction() {

        // Cropping is hidden first in both branches, so an active crop is dismissed before the
        // panel toggles.
        initialise.cropUtils.hideCropping();

        if (!isRotateLayout)
        {
            // Opening switches off the smooth shader and queues changeShaderEffect(0) to run on
            // the GL thread at the next draw, which the requestRender below triggers.
            activity.imageRender.renderUtils.isSmoothShader = false;
            activity.imageRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    activity.changeShaderEffect(0);
                }
            });
            activity.requestRender();
            rotateLayout.setVisibility(View.VISIBLE);


            AnimationClass.slideAnimationRightToPosition(rotateGallery, initialise.slidAnimation);
            isRotateLayout = true;
            initialise.rotateButton.setBackgroundResource(R.drawable.rotation_click);
            initialise.createTexture();

            // The save control is swapped for done unless the smooth, effect and crop flags are
            // all true; for example, with every flag false it is swapped.
            if (!initialise.smoothUtils.isSmoothLayout || !initialise.effectUtils.isEffectLayout || !initialise.cropUtils.isCrop)
                initialise.hideSaveAndShowDone();

        }
        else
        {
            rotateLayout.setVisibility(View.GONE);
            isRotateLayout = false;
            initialise.rotateButton.setBackgroundResource(R.drawable.rotation);

            if (!initialise.smoothUtils.isSmoothLayout || !initialise.effectUtils.isEffectLayout || !initialise.cropUtils.isCrop)
                initialise.showSaveAndShowDone();

            // This needs at least one entry, because remove(-1) throws. If only one entry was
            // left, renderId becomes -1. It is queued, so it runs on the GL thread after the rotate
            // jobs and the container that opening the panel queued.
            activity.imageRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    activity.imageRender.renderUtils.containerList.remove(activity.imageRender.renderUtils.containerList.size()-1);
                    activity.imageRender.renderUtils.renderId =activity.imageRender.renderUtils.containerList.size()-1;
                }
            });
            activity.requestRender();
        }

        // Whichever branch ran, the effect, crop and smooth panels are hidden and their flags and
        // button icons reset, so only this panel can remain open.
        initialise.effectUtils.effectLayout.setVisibility(View.GONE);
        initialise.effectUtils.isEffectLayout = false;
        initialise.editorEffectBtn.setBackgroundResource(R.drawable.editor_effect);
        initialise.cropUtils.cropLayout.setVisibility(View.GONE);
        initialise.cropUtils.isCrop = false;
        initialise. cropButton.setBackgroundResource(R.drawable.crop);
        initialise.smoothUtils.smoothLayout.setVisibility(View.GONE);
        initialise.smoothUtils.isSmoothLayout = false;
        initialise.smoothBtn.setBackgroundResource(R.drawable.smooth);
    }

    private void addCode() {
        rotateGallery.setCustomClickListner(new OnCustomListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rows 0 and 1 rotate through the GL queue, rows 2 and 3 flip the current
                // container's mesh directly on the calling thread, and any other row only
                // rerenders and reselects.
                if (position==0) {

                    rotateFunction(-90);
                }
                else if (position==1) {
                    rotateFunction(90);
                } else

                if (position==2) {
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.flipVertical();
                } else

                if (position==3) {
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.flipHorizaontal();
                }
                activity.requestRender();
                // Setting the adapter again after marking the row rebinds the gallery so the new
                // selection is drawn.
                rotateAdpater.setSelectedPosition(position);
                rotateGallery.setAdapter(rotateAdpater);
            }
        });
    }

    /**
     * Each call queues its own job, and each job reads the bitmap the previous one stored, so
     * turns add up: two calls with -90 leave the image at 180 degrees, and a 400x300 image becomes
     * 300x400 after one turn.
     */
    public void rotateFunction(final int rotate)
    {
        activity.imageRender.runOnDraw(new Runnable() {
            @Override
            public void run() {
                Bitmap myBitmap = activity.imageRender.getImg();
                Bitmap rotatedBitmap = rotateBitmap(myBitmap, rotate);
                activity.imageRender.setImag(rotatedBitmap);
                // setImag keeps the rotated bitmap for the next job; here the texture of the
                // container at renderId is refilled from it.
                activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texture.updateTexture(rotatedBitmap,false);
                // The new width and height, passed through nor(), go to changeUV with the
                // renderer's width and height, so the mesh follows the swapped aspect of a quarter
                // turn.
                Vector2 vector2 = new Vector2(rotatedBitmap.getWidth(), rotatedBitmap.getHeight());
                vector2.nor();
                activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.changeUV(vector2, activity.imageRender.width, activity.imageRender.height);
            }
        });
        activity.requestRender();
    }
    /**
     * Rotates the whole bitmap by angle degrees through a Matrix, with positive angles turning
     * clockwise on screen; createBitmap sizes the result to the rotated bounds, so width and
     * height swap for ±90, and true asks for filtered sampling.
     */
    public  Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    private Vector2 customiseFactor(Vector2 vector2,int width,int height)
    {
        float whRatio = (float) width / height;

        if (vector2.y > 0.8f)
        {
            vector2.x = vector2.x/1.1f;
            vector2.y = vector2.y/1.1f;
        }
        else if(-vector2.x < whRatio)
        {
            vector2.x = vector2.x/1.5f;
            vector2.y = vector2.y/1.5f;
        }
        return vector2;
    }
}

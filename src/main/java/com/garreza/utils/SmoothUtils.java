/*
 * Drives the editor's smooth panel: four seek bars adjust exposure, contrast, tone and smoothing,
 * each writing a value into the texMesh of the container at renderUtils.renderId and asking the
 * activity to rerender. smoothButtonFunction toggles the panel and the renderer's isSmoothShader
 * flag together, then hides cropping and the effect, crop and rotate panels, so only this panel
 * can stay open. initialiseXml must run first, since it looks up the views every other method uses
 * and installs the seek bar listeners through addCode.
 */
package com.garreza.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.utils.AnimationClass;

import java.util.ArrayList;

public class SmoothUtils {

    View smoothLayout, smoothSlideLayout;
    ImageView contrastImageView, toneImageView, smoothImageView;
    public ImageView lightImageView;
    public SeekBar lightSeekBar,contrastSeekBar, toneSeekBar, smoothSeekBar;

    /**
     * Set while the panel is shown; the rotate panel's toggle clears it through
     * initialise.smoothUtils.
     */
    boolean isSmoothLayout = false;

    ArrayList<View> viewList = new ArrayList<View>();

    Initialise initialise;
    EditorActivity activity;
    public SmoothUtils(EditorActivity activity, Initialise initialise) {
        this.initialise = initialise;
        this.activity = activity;
    }

    public void initialiseXml() {
        smoothLayout = activity.findViewById(R.id.smooth_layout);
        smoothLayout.setVisibility(View.GONE);

        lightSeekBar = (SeekBar) activity.findViewById(R.id.light_seekbar);
        contrastSeekBar = (SeekBar) activity.findViewById(R.id. contrast_seekbar);
        toneSeekBar = (SeekBar) activity.findViewById(R.id. tone_seekbar);
        smoothSeekBar = (SeekBar) activity.findViewById(R.id. smooth_seekbar);

        lightImageView = (ImageView) activity.findViewById(R.id.light_seekbar_img_view);
        contrastImageView = (ImageView) activity.findViewById(R.id. contrast_seekbar_img_view);
        toneImageView = (ImageView) activity.findViewById(R.id. tone_seekbar_img_view);
        smoothImageView = (ImageView) activity.findViewById(R.id.smooth_seek_img_view);

        smoothSlideLayout = activity.findViewById(R.id. smooth_slide_layout);

        addCode();
    }
    public void setSeekBarWidth()
    {
        // The icon is measured here so its measured width can size the bars: an icon 200 px wide
        // gives bars 235 px wide.
        lightImageView.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) lightSeekBar.getLayoutParams();

        rp.width = lightImageView.getMeasuredWidth()+35;        //in pixels
        // The same LayoutParams object goes to all four bars, so they share one width.
        lightSeekBar.setLayoutParams(rp);
        toneSeekBar.setLayoutParams(rp);
        smoothSeekBar.setLayoutParams(rp);
        contrastSeekBar.setLayoutParams(rp);
    }


    public void smoothButtonFunction() {

        // Opening turns isSmoothShader on and closing turns it off, so the smooth shading follows
        // the panel; each change requests a render.
        if (!isSmoothLayout)
        {
            smoothLayout.setVisibility(View.VISIBLE);
            AnimationClass.slideAnimationRightToPosition(smoothSlideLayout, initialise.slidAnimation);
            isSmoothLayout = true;
            initialise.smoothBtn.setBackgroundResource(R.drawable.smooth_click);

            if (!initialise.effectUtils.isEffectLayout || !initialise.rotateUtils.isRotateLayout || !initialise.cropUtils.isCrop)
                initialise.hideSaveAndShowDone();


            activity.imageRender.renderUtils.isSmoothShader = true;
            activity.requestRender();
        }
        else
        {
            smoothLayout.setVisibility(View.GONE);
            isSmoothLayout = false;
            initialise.smoothBtn.setBackgroundResource(R.drawable.smooth);


            if (!initialise.effectUtils.isEffectLayout || !initialise.rotateUtils.isRotateLayout || !initialise.cropUtils.isCrop)
                initialise.showSaveAndShowDone();

            activity.imageRender.renderUtils.isSmoothShader = false;
            activity.requestRender();
        }

        // After either branch, cropping is hidden and the other three panels are closed with flags
        // and button icons reset, so opening smooth from another panel leaves only smooth open.
        initialise.cropUtils.hideCropping();

        initialise.effectUtils.effectLayout.setVisibility(View.GONE);
        initialise.effectUtils. isEffectLayout = false;
        initialise.editorEffectBtn.setBackgroundResource(R.drawable.editor_effect);
        initialise.cropUtils.cropLayout.setVisibility(View.GONE);
        initialise.cropUtils.isCrop = false;
        initialise.cropButton.setBackgroundResource(R.drawable.crop);
        initialise.rotateUtils.rotateLayout.setVisibility(View.GONE);
        initialise.rotateUtils.isRotateLayout = false;
        initialise. rotateButton.setBackgroundResource(R.drawable.rotation);
    }
    private void addCode() {

        // Max and start value are set before the listener is attached, so the start progress of 20
        // writes no exposure value; the mesh keeps its own until the bar moves.
        lightSeekBar.setMax(100);
        lightSeekBar.setProgress(20);
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Exposure is progress / 200: 20 gives 0.1 and 100 gives 0.5. Progress 0 is
                // skipped, so dragging to zero leaves the last value in place.
                if (progress>0) {
                    float exposureVal = (progress / 100f) / 2f;
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.exposureValue= exposureVal;
                    activity.requestRender();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        contrastSeekBar.setMax(100);
        contrastSeekBar.setProgress(20);
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Contrast is progress / 50 and applies only above 30, running from 0.62 at 31 to
                // 2.0 at 100; at 30 or below the last value stays.
                if (progress>30) {
                    float contrastVal = 2 * (progress/100f);
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.contrastValue= contrastVal;
                    activity.requestRender();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        toneSeekBar.setMax(100);
        toneSeekBar.setProgress(50);
        toneSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Above 51, progress 52..100 maps to 0..100 and then to a sharpen value of
                // 0.1..1.0, which also sets the blue matrix at 1.5 times; at 76 the value is 50,
                // sharpen 0.55 and blue 0.825.
                if (progress>51){
                    int value = convertRange(52,100,0,100,progress);
                    float sharpenVal = value * 0.9f / 100f + 0.1f;
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.sharpenValue= sharpenVal;
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.setBLueMatrix( sharpenVal*1.5f);
                }
                else if (progress>49 && progress<52) {}

                else {
                    // At 49 or below, 0..49 maps to 0..100 and sharpen 0.1..1.0, and the red
                    // matrix gets (1 - sharpen) * 2.5: 2.25 at 0 and 0 at 49. Progress 50 and 51,
                    // around the start position, write nothing, though a render is still
                    // requested.
                    int value = convertRange(0,49,0,100,progress);
                    float sharpenVal = value * 0.9f / 100f + 0.1f;
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.sharpenValue= sharpenVal;
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.setRedMatrix((1-sharpenVal)*2.5f);
                }

                activity.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        smoothSeekBar.setMax(100);
        smoothSeekBar.setProgress(20);
        smoothSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress>0) {
                    // 2 * progress is integer arithmetic before the float division, giving 0.02
                    // steps up to 2.0 at 100; progress 0 is skipped.
                    float smoothVal = 2 * progress / 100f;
                    activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId).texMesh.basicShaderValue= smoothVal;
                    activity.requestRender();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    /**
     * Maps oldValue linearly from oldMin..oldMax onto newMin..newMax, with no clamping, and the
     * int cast truncates toward zero: (52, 100, 0, 100, 53) gives 100/48 * 1 = 2.08, returned as
     * 2. oldMax must differ from oldMin.
     */
    public int convertRange(int oldMin, int oldMax, int newMin, int newMax, int oldValue) {
        double scale = (double) (newMax - newMin) / (oldMax - oldMin);
        return (int) (newMin + (oldValue - oldMin) * scale);
    }
}

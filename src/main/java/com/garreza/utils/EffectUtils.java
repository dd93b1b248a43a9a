/*
 * Manages the effect panel, a gallery of effect thumbnails whose clicks switch the renderer's
 * shader. initialiseXml must run before the button or the gallery is used, because it builds the
 * thumbnails through DrawableList and selects item 0. Toggling the panel swaps save and done
 * through Initialise. On both open and close it also shuts crop, smooth and rotate, by calling
 * into CropUtils and clearing their flags.
 */
package com.garreza.utils;

import android.view.View;

import com.adapter.RotationAdapter;
import com.horizontalscroll.HorizontalGallery;
import com.horizontalscroll.OnCustomListener;
import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.utils.AnimationClass;
import com.utils.DrawableList;

public class EffectUtils {
	boolean isEffectLayout = false;
	HorizontalGallery effectGallery;
	RotationAdapter effectGalleryAdpater;
	View effectLayout;
	EditorActivity activity;
	Initialise initialise;

	public EffectUtils(EditorActivity activity, Initialise initialise) {
		this.activity = activity;
		this.initialise = initialise;
	}

	public void initialiseXml() {
		effectLayout = activity.findViewById(R.id.editor_effect_layout);
		effectGallery = (HorizontalGallery) activity
				.findViewById(R.id.effect_gallery);
		effectLayout.setVisibility(View.GONE);

		effectGalleryAdpater = new RotationAdapter(activity, DrawableList
				.getImgListFromDrawble(activity, 41, "ef"), 0);
		effectGallery.setAdapter(effectGalleryAdpater);
		addCode();
	}

	public void effectButtonFunction() {
		if (!isEffectLayout) {

			// Turns smoothing off in the renderer before the panel opens.
			activity.imageRender.renderUtils.isSmoothShader = false;
			activity.requestRender();

			effectLayout.setVisibility(View.VISIBLE);
			isEffectLayout = true;
			initialise.editorEffectBtn.setBackgroundResource(R.drawable.editor_effect_click);

			AnimationClass.slideAnimationRightToPosition(effectGallery,
					initialise.slidAnimation);
			// Same check as in CropUtils: this is true unless all three other modes are flagged
			// open at once.
			if (!initialise.smoothUtils.isSmoothLayout || !initialise.rotateUtils.isRotateLayout
					|| !initialise.cropUtils.isCrop)
				initialise.hideSaveAndShowDone();
		} else {
			effectLayout.setVisibility(View.GONE);
			isEffectLayout = false;
			initialise.editorEffectBtn.setBackgroundResource(R.drawable.editor_effect);

			if (!initialise.smoothUtils.isSmoothLayout || !initialise.rotateUtils.isRotateLayout
					|| !initialise.cropUtils.isCrop)
				initialise.showSaveAndShowDone();
		}
		// hideCropping also sets isRender back to true and requests a render, so leaving crop
		// through this button resumes drawing.
		initialise.cropUtils.hideCropping();
		initialise.cropUtils.cropLayout.setVisibility(View.GONE);
		initialise.cropUtils.isCrop = false;
		initialise.cropButton.setBackgroundResource(R.drawable.crop);
		initialise.smoothUtils.smoothLayout.setVisibility(View.GONE);
		initialise.smoothUtils.isSmoothLayout = false;
		initialise.smoothBtn.setBackgroundResource(R.drawable.smooth);
		initialise.rotateUtils.rotateLayout.setVisibility(View.GONE);
		initialise.rotateUtils.isRotateLayout = false;
		initialise.rotateButton.setBackgroundResource(R.drawable.rotation);
	}

	private void addCode() {
		effectGallery.setCustomClickListner(new OnCustomListener() {
			public void onItemClick(View v, final int position) {
				effectGalleryAdpater.setSelectedPosition(position);
				effectGallery.setAdapter(effectGalleryAdpater);
				// shaderId is stored at once, while changeShaderEffect is queued with runOnDraw
				// and runs on the draw that requestRender triggers. position is declared final so
				// the Runnable can capture it.
				activity.imageRender.shaderId = position;
				activity.imageRender.runOnDraw(new Runnable() {
					public void run() {
						activity.changeShaderEffect(position);
					}
				});
				activity.requestRender();
			}
		});
	}
}

/*
 * Drives the editor's crop mode. It binds the crop panel and its ratio gallery, toggles crop on
 * and off, and passes the chosen ratio to the crop image view held by Initialise. initialiseXml
 * must run first, because it looks up the views and adapter that the other methods use. Opening
 * crop resets the shader to effect 0, hands the rendered bitmap to the crop view and pauses
 * rendering through renderUtils.isRender; closing crop or calling hideCropping resumes it.
 */
package com.garreza.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.adapter.TextGalleryAdapter;
import com.horizontalscroll.HorizontalGallery;
import com.horizontalscroll.OnCustomListener;
import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.utils.AnimationClass;

public class CropUtils {
	boolean isCrop = false;
	HorizontalGallery cropGallery;
	String cropTextArray[];
	TextGalleryAdapter textGalleryAdpater;
	View cropLayout;
	EditorActivity activity;
	Initialise initialise;
	boolean isFirstTime = true;

	public CropUtils(EditorActivity activity, Initialise initialise) {
		this.activity = activity;
		this.initialise = initialise;
	}

	/**
	 * Labels map by index to the ratios dispatched in addCode, so their order must match; index 0
	 * starts selected.
	 */
	public void initialiseXml() {
		cropTextArray = new String[] { "Custom", "1:1", "2:3", "3:2", "3:4",
				"4:3", "9:16", "16:9" };

		cropLayout = activity.findViewById(R.id.crop_layout);

		cropGallery = (HorizontalGallery) activity
				.findViewById(R.id.crop_gallery);
		cropLayout.setVisibility(View.GONE);

		textGalleryAdpater = new TextGalleryAdapter(activity, cropTextArray, 0);
		cropGallery.setAdapter(textGalleryAdpater);

		addCode();
	}

	public void cropButtonFunction() {
		if (!isCrop) {
			activity.imageRender.renderUtils.isSmoothShader = false;

			// Queued with runOnDraw and triggered by the following requestRender, so effect 0 is
			// applied on the next draw.
			activity.imageRender.runOnDraw(new Runnable() {
				public void run() {
					activity.changeShaderEffect(0);
				}
			});
			activity.requestRender();

			cropLayout.setVisibility(View.VISIBLE);
			isCrop = true;
			initialise.cropButton
					.setBackgroundResource(R.drawable.crop_click);

			// This is true unless all three other panels are flagged open at once.
			if (!initialise.smoothUtils.isSmoothLayout || !initialise.effectUtils.isEffectLayout
					|| !initialise.rotateUtils.isRotateLayout)
				initialise.hideSaveAndShowDone();

			activity.imageRender.renderUtils.isCropImage = true;

			activity.requestRender();

			try {
				// Blocks the calling thread for 700 ms between the render requests above and
				// reading the image with getImg; an interrupt is only printed.
				Thread.sleep(700);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			initialise.cropImageView.setAspectRatio(
					initialise.DEFAULT_ASPECT_RATIO_VALUES,
					initialise.DEFAULT_ASPECT_RATIO_VALUES);
			initialise.cropImageView.setFixedAspectRatio(false);
			initialise.cropImageView.setFixedNow(false);
			initialise.cropImageView.setGuidelines(initialise.ON_TOUCH);

			Bitmap usrBitmap = activity.imageRender.getImg();
			initialise.cropImageView.setImageBitmap(usrBitmap);
			// Shrink the crop view by a tenth for large images
			if (usrBitmap.getWidth() > 400 && usrBitmap.getHeight() > 710) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) initialise.cropImageView
						.getLayoutParams();
				// Integer division trims a tenth. A 1000 by 2000 bitmap gives 900 by 1800, and a
				// width of 405 gives 405 - 40 = 365.
				layoutParams.width = usrBitmap.getWidth()
						- (usrBitmap.getWidth() / 10);
				layoutParams.height = usrBitmap.getHeight()
						- (usrBitmap.getHeight() / 10);
				initialise.cropImageView.setLayoutParams(layoutParams);
			}
			AnimationClass.slideAnimationRightToPosition(cropGallery,
					initialise.slidAnimation);
			// Stops normal rendering while the crop view shows the bitmap; the else branch and
			// hideCropping set it back to true.
			activity.imageRender.renderUtils.isRender = false;

			activity.requestRender();

			initialise.cropImageLayout.setVisibility(View.VISIBLE);
		} else {
			cropLayout.setVisibility(View.GONE);

			isCrop = false;
			initialise.cropButton.setBackgroundResource(R.drawable.crop);
			if (!initialise.smoothUtils.isSmoothLayout || !initialise.effectUtils.isEffectLayout
					|| !initialise.rotateUtils.isRotateLayout)
				initialise.showSaveAndShowDone();

			initialise.cropImageLayout.setVisibility(View.GONE);

			activity.imageRender.renderUtils.isRender = true;
			activity.requestRender();
		}
		// Runs after both opening and closing, so toggling crop always leaves the effect, smooth
		// and rotate panels closed and their buttons reset.
		initialise.effectUtils.effectLayout.setVisibility(View.GONE);
		initialise.effectUtils.isEffectLayout = false;
		initialise.editorEffectBtn
				.setBackgroundResource(R.drawable.editor_effect);
		initialise.smoothUtils.smoothLayout.setVisibility(View.GONE);
		initialise.smoothUtils.isSmoothLayout = false;
		initialise.smoothBtn.setBackgroundResource(R.drawable.smooth);
		initialise.rotateUtils.rotateLayout.setVisibility(View.GONE);
		initialise.rotateUtils.isRotateLayout = false;
		initialise.rotateButton.setBackgroundResource(R.drawable.rotation);
	}

	private void addCode() {
		cropGallery.setCustomClickListner(new OnCustomListener() {
			public void onItemClick(View v, int position) {
				// Position 0, "Custom", frees the box. Positions 1 to 7 pass the numbers of the
				// matching cropTextArray label; for example, position 6 gives 9:16. Any other
				// position only moves the selection.
				if (position == 0) {
					freeCrop();
				} else if (position == 1) {
					inRatioBox(1, 1);
				} else if (position == 2) {
					inRatioBox(2, 3);
				} else if (position == 3) {
					inRatioBox(3, 2);
				} else if (position == 4) {
					inRatioBox(3, 4);
				} else if (position == 5) {
					inRatioBox(4, 3);
				} else if (position == 6) {
					inRatioBox(9, 16);
				} else if (position == 7) {
					inRatioBox(16, 9);
				}
				textGalleryAdpater.setSelectedPosition(position);
				// Setting the adapter again makes the gallery rebuild its views, so the selector
				// follows the new position.
				cropGallery.setAdapter(textGalleryAdpater);
			}
		});
	}

	public void inRatioBox(int ratioX, int ratioY) {
		initialise.cropImageView.setFixedAspectRatio(true);
		initialise.cropImageView.setFixedNow(false);
		initialise.cropImageView.setAspectRatio(ratioX, ratioY);
	}

	public void freeCrop() {
		initialise.cropImageView.setFixedAspectRatio(false);
		initialise.cropImageView.setFixedNow(false);
	}

	/**
	 * Closes crop and resumes rendering without touching the other panels or the save and done
	 * buttons; EffectUtils calls it on every toggle.
	 */
	public void hideCropping() {
		cropLayout.setVisibility(View.GONE);

		isCrop = false;
		initialise.cropButton.setBackgroundResource(R.drawable.crop);

		initialise.cropImageLayout.setVisibility(View.GONE);

		activity.imageRender.renderUtils.isRender = true;
		activity.requestRender();
	}
	
}

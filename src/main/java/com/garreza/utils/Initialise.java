/*
 * Builds and wires the photo editor's controls. Four tool buttons are created in code with fixed
 * ids, and save, back, undo, redo, compare, cancel and done are looked up from the activity
 * layout. The constructor builds the crop, rotate, smooth and effect helpers, and initXml must run
 * before anything else is used. buttonClick dispatches on view ids: the tool cases record the
 * active tool in flag, and doneEffectFunction and cancelEffectFunction read flag and the helpers'
 * panel booleans to decide what to commit or close. Undo, redo, save and compare work by changing
 * the shared RenderUtils renderId and containerList, mostly through jobs queued with runOnDraw,
 * followed by a redraw request.
 */
package com.garreza.utils;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.crop.utils.CropImageView;
import com.gl.core.BitmapUtils;
import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.lannonia.PhotoContainer;
import com.utils.AnimationClass;
import com.utils.LayoutUtils;
import com.utils.WaveLinearMenu;

import java.util.ArrayList;
import java.util.Stack;

public class Initialise {
	EditorActivity activity;
	ImageButton cropButton;
	ImageButton rotateButton;
	ImageButton editorEffectBtn;
	ImageButton smoothBtn;


	ImageButton saveBtn;
	ImageButton editorBackBtn;
	ImageButton redoBtn;
	ImageButton undoBtn;
	ImageButton compareBtn;

	ImageButton effectCancelBtn;
	ImageButton effectDoneBtn;

	public View cropImageLayout;
	public CropImageView cropImageView;

	public ArrayList<View> view;
	public WaveLinearMenu menu;

	/**
	 * Ids given to the code-built tool buttons in initXml. buttonClick matches them in the same
	 * switch as the layout ids such as R.id.undo_btn.
	 */
	public final int CROP_BUTTON_ID = 17;
	public final int EFFECT_BUTTON_ID = 18;
	public final int ROTATE_BUTTON_ID = 19;
	public final int SMOOTH_BUTTON_ID = 20;


	/**
	 * Values stored in flag to record the tool last chosen. doneEffectFunction picks its commit
	 * path from them, and any other value, including the initial 0, falls to its rotate branch.
	 */
	public final int CROP_BUTTON = 1;
	public final int EFFECT_BUTTON = 2;
	public final int ROTATE_BUTTON = 3;
	public final int SMOOTH_BUTTON = 4;

	/**
	 * Both crop ratio numbers start at this value, and initXml passes it for width and height,
	 * giving a 10:10 ratio that is not fixed.
	 */
	public int DEFAULT_ASPECT_RATIO_VALUES = 10;
	public String ASPECT_RATIO_X = "ASPECT_RATIO_X";
	public String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
	public int ON_TOUCH = 1;

	public int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;
	public int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;
	public int flag = 0;
	boolean isFixed = false;
	int slidAnimation = 400;

	int selectionType;
	CropUtils cropUtils;
	public RotateUtils rotateUtils;
	public SmoothUtils smoothUtils;
	EffectUtils effectUtils;

	/**
	 * Holds the renderId that was showing when compare was pressed, so that release can put it
	 * back.
	 */
	int tempRenderId = 0;
	/**
	 * Redo stack. Undo pushes containers removed from the render list here, and redo pops them
	 * back. removeExtra clears it whenever a tool is chosen, so redo only replays undos made since
	 * the last tool choice.
	 */
	Stack<PhotoContainer> tempContainerList = new Stack<PhotoContainer>();

	/**
	 * Only creates the helpers, each given this object. All buttons and views stay null until
	 * initXml runs, so initXml must come before buttonClick or the done and cancel paths.
	 */
	public Initialise(EditorActivity activity) {
		this.activity = activity;
		cropUtils = new CropUtils(activity, this);
		rotateUtils = new RotateUtils(activity, this);
		smoothUtils = new SmoothUtils(activity, this);
		effectUtils = new EffectUtils(activity, this);
	}

	/**
	 * The listener, helper and setView steps need the buttons found above, so they run after the
	 * lookups. The tool buttons then go into the WaveLinearMenu in the order crop, rotate, smooth,
	 * effect. Finally the activity's pending drawRunnable is removed from drawHandler.
	 */
	public void initXml() {
		cropButton = new ImageButton(activity);
		cropButton.setId(CROP_BUTTON_ID);
		cropButton.setBackgroundResource(R.drawable.crop);

		rotateButton = new ImageButton(activity);
		rotateButton.setId(ROTATE_BUTTON_ID);
		rotateButton.setBackgroundResource(R.drawable.rotation);

		smoothBtn = new ImageButton(activity);
		smoothBtn.setId(SMOOTH_BUTTON_ID);
		smoothBtn.setBackgroundResource(R.drawable.smooth);

		editorEffectBtn = new ImageButton(activity);
		editorEffectBtn.setId(EFFECT_BUTTON_ID);
		editorEffectBtn.setBackgroundResource(R.drawable.editor_effect);


		saveBtn =(ImageButton) activity.findViewById(R.id.save_share_btn);
		editorBackBtn = (ImageButton) activity.findViewById(R.id.editor_back_btn);
		redoBtn =  (ImageButton)activity.findViewById(R.id.redo_btn);
		undoBtn = (ImageButton) activity.findViewById(R.id.undo_btn);
		compareBtn =(ImageButton)activity.findViewById(R.id.compare_btn);

		effectCancelBtn = (ImageButton) activity.findViewById(R.id.cancel_effect_btn);
		effectDoneBtn = (ImageButton)activity.findViewById(R.id.done_effect_btn);

		// Down-sampled for a 500 by 500 target, so the crop view starts out showing the editor
		// background bitmap.
		Bitmap b = BitmapUtils.decodeSampledBitmapFromResource(
				activity, R.drawable.editor_bg, 500, 500);
		cropImageView = (CropImageView) activity.findViewById(R.id.CropImageView);
		cropImageView.setImageBitmap(b);

		cropImageLayout = activity.findViewById(R.id.cropping_img_layout);
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES,
				DEFAULT_ASPECT_RATIO_VALUES);
		cropImageView.setFixedAspectRatio(false);
		cropImageView.setFixedNow(false);
		cropImageView.setGuidelines(ON_TOUCH);

		setClickLisner();
		cropUtils.initialiseXml();
		rotateUtils.initialiseXml();
		smoothUtils.initialiseXml();
		effectUtils.initialiseXml();
		setView();
		addCode();

		view = new ArrayList<View>();
		view.add(cropButton);
		view.add(rotateButton);
		view.add(smoothBtn);
		view.add(editorEffectBtn);

		// Position and sizes are scaled from the screen width through LayoutUtils, and the y value
		// sits two pixels above the window height.
		menu = new WaveLinearMenu(activity, view,
				(int) LayoutUtils.getPropWidth(17f),
				LayoutUtils.getWindowHeight() - 2,
				(int) LayoutUtils.getPropWidth(130),
				(int) LayoutUtils.getPropWidth(80),
				400, 220, true);
		activity.drawHandler.removeCallbacks(activity.drawRunnable);
	}
	private void addCode() {
		// While pressed, show the original image (render id 0); restore on release
		compareBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					compareBtn.setBackgroundResource(R.drawable.compare_normal);
					tempRenderId = activity.imageRender.renderUtils.renderId;
					activity.imageRender.renderUtils.renderId =0;
					activity.requestRender();
					break;
				// CANCEL is handled like UP, so a gesture taken over elsewhere still restores the
				// id and the icon.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					compareBtn.setBackgroundResource(R.drawable.compare_click);
					activity.imageRender.renderUtils.renderId =tempRenderId;
					activity.requestRender();
					break;

				default:
					break;
				}
				// Returning true consumes ACTION_DOWN, so this listener also receives the matching
				// ACTION_UP or ACTION_CANCEL that restores the id.
				return true;
			}
		});
	}

	/**
	 * Places the compare button at a proportional offset and lets the smooth helper size its seek
	 * bar. initXml calls it after every helper's initialiseXml.
	 */
	private void setView() {
		LayoutUtils.setXY(compareBtn,LayoutUtils.getPropWidth(0),LayoutUtils.getPropHeight(70));
		smoothUtils.setSeekBarWidth();
	}

	/**
	 * The activity is the click listener for each button here. Compare is left out because addCode
	 * gives it a touch listener instead.
	 */
	private void setClickLisner() {
		cropButton.setOnClickListener(activity);
		rotateButton.setOnClickListener(activity);
		smoothBtn.setOnClickListener(activity);
		editorEffectBtn.setOnClickListener(activity);

		saveBtn.setOnClickListener(activity);
		editorBackBtn.setOnClickListener(activity);
		redoBtn.setOnClickListener(activity);
		undoBtn.setOnClickListener(activity);

		effectCancelBtn.setOnClickListener(activity);
		effectDoneBtn.setOnClickListener(activity);
	}

	/**
	 * The four tool cases share one pattern: clear the redo stack, record the tool in flag, then
	 * open that tool's panel. So after any tool click, flag names that tool.
	 */
	public void buttonClick(View v) {
		switch (v.getId()) {
		case CROP_BUTTON_ID:
			removeExtra();
			flag = CROP_BUTTON;
			cropUtils.cropButtonFunction();
			break;
		case EFFECT_BUTTON_ID:
			removeExtra();
			flag = EFFECT_BUTTON;
			effectUtils.effectButtonFunction();
			break;
		case ROTATE_BUTTON_ID:
			removeExtra();
			flag = ROTATE_BUTTON;
			rotateUtils.rotateButtonFunction();
			break;
		case SMOOTH_BUTTON_ID:
			removeExtra();
			flag = SMOOTH_BUTTON;
			smoothUtils.smoothButtonFunction();
			break;
		case R.id.cancel_effect_btn:
			cancelEffectFunction();
			break;
		case R.id.done_effect_btn:
			doneEffectFunction();
			break;
		case R.id.save_share_btn:
			// When the stored setting is 0, renderId is switched to 0 for the save. The 100 ms
			// sleep gives the render thread a chance to draw and capture with that id before the
			// previous id is put back. With any other value, the container currently shown is
			// saved.
			if(SettingPrefrenceUtils.getSaveOriginal(activity)==0){
				int temp = activity.imageRender.renderUtils.renderId ;
				activity.imageRender.renderUtils.renderId  = 0;
				activity.requestRender();
				activity.imageRender.renderUtils.isImageSaved  =true;
				activity.requestRender();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				activity.imageRender.renderUtils.renderId  = temp;
				activity.requestRender();
			}else{
				activity.imageRender.renderUtils.isImageSaved  =true;
				activity.requestRender();
			}
		
			break;
		case R.id.editor_back_btn:
			// The exit alert appears only when at least one container exists. With an empty list
			// this click does nothing here.
			if(activity.imageRender.renderUtils.containerList.size()>0)
				activity.appExitAlert.show();
			break;
		case R.id.redo_btn:
			// The pop and renderId step are queued with runOnDraw, so the list and id change
			// between frames on the GL thread; a pop queued by an earlier tap may already have
			// emptied the stack. With an empty stack, the id is reset to the last index, which is
			// -1 when containerList is empty.
			if(tempContainerList.size()>0){
				activity.imageRender.runOnDraw(new Runnable() {

					@Override
					public void run() {
						if (tempContainerList.isEmpty()) return;
						PhotoContainer container = tempContainerList.pop();
						activity.imageRender.renderUtils.containerList.add(container);
						// Example: with three containers and renderId 2, an undo leaves two
						// containers and renderId 1. Redo then re-adds the popped container at
						// index 2, and renderId returns to 2.
						activity.imageRender.renderUtils.renderId++;
					}
				});

			}
			else{
				activity.imageRender.renderUtils.renderId = activity.imageRender.renderUtils.containerList.size()-1;
			}
			activity.requestRender();
			break;
		case R.id.undo_btn:
			// Queued with runOnDraw like redo, so it changes the list and id on the GL thread.
			// Index 0 is never removed, so undo stops at the first container; an id of -1, left by
			// redo on an empty list, stops it too. Otherwise the entry at renderId moves to the
			// redo stack and the id steps back by one.
			activity.imageRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					if(activity.imageRender.renderUtils.renderId<=0){
						activity.imageRender.renderUtils.renderId=0;
					}
					else{
						tempContainerList.push(activity.imageRender.renderUtils.containerList.get(activity.imageRender.renderUtils.renderId));
						activity.imageRender.renderUtils.containerList.remove(activity.imageRender.renderUtils.renderId);
						activity.imageRender.renderUtils.renderId--;
						System.out.println("container size->"+activity.imageRender.renderUtils.containerList.size());
					}
				}
			});
			activity.requestRender();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears the redo stack when a tool is chosen, and the prints only log state. containerList
	 * itself is left as it is.
	 */
	private void removeExtra(){
		System.out.println("render id-->"+activity.imageRender.renderUtils.renderId);
		System.out.println("tempContainerList->"+tempContainerList.size());
		tempContainerList.clear();
		
		System.out.println("in remove"+activity.imageRender.renderUtils.containerList.size());
	}

	/**
	 * Crop hands the cropped bitmap to the renderer and queues initFbo, so the result becomes a
	 * new container that is shown with shader effect 0. Smooth and effect capture the drawn frame
	 * through createTexture. All three then close their panel through cancelEffectFunction. The
	 * last branch only hides the rotate panel and does not drop the last container the way
	 * cancelling rotate does.
	 */
	public void doneEffectFunction() {
		if (flag == CROP_BUTTON) {
			Bitmap b = cropImageView.getCroppedImage();
			activity.imageRender.setImag(b);
			activity.imageRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					activity.imageRender.renderUtils.initFbo();
					activity.changeShaderEffect(0);
				}
			});
			cancelEffectFunction();

		} else if (flag == SMOOTH_BUTTON) {
			createTexture();
			cancelEffectFunction();
		} else if (flag == EFFECT_BUTTON) {
			createTexture();
			cancelEffectFunction();
		} else {
			rotateUtils.rotateLayout.setVisibility(View.GONE);
			rotateUtils.isRotateLayout = false;
			rotateButton.setBackgroundResource(R.drawable.rotation);

			if (!smoothUtils.isSmoothLayout || !effectUtils.isEffectLayout
					|| !cropUtils.isCrop) {
				showSaveAndShowDone();
			}
		}

	}

	/**
	 * Raises isCropImage so the next frame reads the drawn image back into render.bmp and passes
	 * it to setImag. It then sleeps 700 ms on the calling thread to give that frame time to run.
	 * Finally it queues initFbo, so the captured bitmap becomes a new container at the end of the
	 * list and the one shown, with shader effect 0. initFbo adds nothing while render.bmp is null.
	 */
	public void createTexture() {
		activity.imageRender.renderUtils.isCropImage= true;
		activity.requestRender();
		try {
			Thread.sleep(700);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.imageRender.renderUtils.isRender = true;
		activity.imageRender.runOnDraw(new Runnable() {
			@Override
			public void run() {
				activity.imageRender.renderUtils.initFbo();
				activity.changeShaderEffect(0);
			}
		});
		activity.requestRender();
	}
	/**
	 * Panels are checked in the order crop, effect, smooth, rotate, so one call closes only the
	 * first open panel and restores its button icon. The smooth-shader flag is cleared on every
	 * path, even when no panel was open.
	 */
	private void cancelEffectFunction() {
		if (cropUtils.isCrop) {
			cropUtils.cropLayout.setVisibility(View.GONE);
			cropUtils.isCrop = false;
			cropButton.setBackgroundResource(R.drawable.crop);

			if (!smoothUtils.isSmoothLayout || !effectUtils.isEffectLayout
					|| !rotateUtils.isRotateLayout) {
				showSaveAndShowDone();
			}
			cropImageLayout.setVisibility(View.GONE);
			// renderImage skips drawing containers while isRender is false, so this brings the
			// edited image back after the crop view is hidden.
			activity.imageRender.renderUtils.isRender = true;
			activity.requestRender();
		} else if (effectUtils.isEffectLayout) {
			effectUtils.effectLayout.setVisibility(View.GONE);
			effectUtils.isEffectLayout = false;
			editorEffectBtn.setBackgroundResource(R.drawable.editor_effect);
			// The field is zeroed at once on this thread, while the shader change itself is queued
			// for the GL thread.
			activity.imageRender.shaderId = 0;
			activity.imageRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					activity.changeShaderEffect(0);
				}
			});
			if (!smoothUtils.isSmoothLayout || !rotateUtils.isRotateLayout
					|| !cropUtils.isCrop) {
				showSaveAndShowDone();
			}
		} else if (smoothUtils.isSmoothLayout) {
			smoothUtils.smoothLayout.setVisibility(View.GONE);
			smoothUtils.isSmoothLayout = false;
			smoothBtn.setBackgroundResource(R.drawable.smooth);

			if (!effectUtils.isEffectLayout || !rotateUtils.isRotateLayout
					|| !cropUtils.isCrop) {
				showSaveAndShowDone();
			}
		} else if (rotateUtils.isRotateLayout) {
			rotateUtils.rotateLayout.setVisibility(View.GONE);
			rotateUtils.isRotateLayout = false;
			rotateButton.setBackgroundResource(R.drawable.rotation);
			// Cancelling rotate drops the last container and steps renderId back with it, so the
			// id never points past the end of the list. It is queued, so it runs on the GL thread
			// after the rotate jobs and the container that opening the panel queued.
			activity.imageRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					activity.imageRender.renderUtils.containerList.remove(activity.imageRender.renderUtils.containerList.size()-1);
					activity.imageRender.renderUtils.renderId--;
				}
			});

			if (!smoothUtils.isSmoothLayout || !effectUtils.isEffectLayout
					|| !cropUtils.isCrop) {
				showSaveAndShowDone();
			}
		}
		activity.imageRender.renderUtils. isSmoothShader = false;
		activity.requestRender();

	}
	/**
	 * Scales the five top buttons away over 400 ms, then after a 100 ms pause slides cancel and
	 * done in over 500 ms. The sleep blocks the calling thread for that pause.
	 */
	public void hideSaveAndShowDone() {
		AnimationClass.scaleAnimationHide(saveBtn, 400);
		AnimationClass.scaleAnimationHide(editorBackBtn, 400);
		AnimationClass.scaleAnimationHide(compareBtn, 400);
		AnimationClass.scaleAnimationHide(undoBtn, 400);
		AnimationClass.scaleAnimationHide(redoBtn, 400);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AnimationClass.slideAnimationLeftToPosition(effectCancelBtn, 500);
		AnimationClass.slideAnimationRightToPosition(effectDoneBtn, 500);
	}

	/**
	 * Runs in the opposite order to hideSaveAndShowDone: cancel and done slide out first, and the
	 * five top buttons scale back in 400 ms later.
	 */
	public void showSaveAndShowDone() {
		AnimationClass.slideAnimationPositionToLeft(effectCancelBtn, 500);
		AnimationClass.slideAnimationPositionToRight(effectDoneBtn, 500);
		try {
			Thread.sleep(400);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AnimationClass.scaleAnimationVisible(saveBtn, 400);
		AnimationClass.scaleAnimationVisible(editorBackBtn, 400);
		AnimationClass.scaleAnimationVisible(compareBtn, 400);
		AnimationClass.scaleAnimationVisible(undoBtn, 400);
		AnimationClass.scaleAnimationVisible(redoBtn, 400);
	}

}

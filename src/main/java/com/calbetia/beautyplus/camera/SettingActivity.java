/*
 * Shows the settings screen: onCreate inflates the layout, starts ad loading and a zoom
 * transition, then init looks up every label and clickable row, styles the labels and builds the
 * SettingPopUps holder that owns the dialogs. buttonLisner then routes clicks from the eight rows
 * and the back button to this activity's onClick. onClick switches on the clicked view's id to
 * show a dialog, start sharing, feedback or rating through RateClass, or close the screen. init
 * must run before buttonLisner, because the listeners are attached to the fields that init fills.
 */
package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylavan.AnimationActivity;
import com.sylavan.ZoomFourPartAnimation;
import com.garreza.utils.SettingPopUps;
import com.utils.RateClass;
import com.utils.StaticUtils;

/**
 * The activity is its own click listener, so one onClick handles every registered view.
 */
public class SettingActivity extends AnimationActivity implements View.OnClickListener{

	ImageButton backButton;
	TextView settingText,photoSettingText,imageQualityText,saveOriginalText,savingPathText,cameraText,savingFormatText;
	TextView sharingSettingText,shareAppText,otherSettingText,feedBackText,rateUsText;
	SettingPopUps settingPopUps;
	String fontpath;
	/**
	 * Holds this activity so the RateClass calls in onClick receive an Activity reference.
	 */
	Activity activity;
	View imageQualityView,saveOriginalView,savingPathView,cameraView,savingFormatView,shareAppView,feedBackView,rateUsView;
	
	
	/**
	 * The cast requires the manifest's application class to be MApplication or a subclass; any
	 * other class throws ClassCastException here.
	 */
	private void loadAdmob(){
		MApplication mApplication=(MApplication) getApplication();

		mApplication.loadAds(this, null, true,true);
		
	}
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// The layout must be set before init, because findViewById returns null for ids that are
		// not in the current content view.
		setContentView(R.layout.activity_setting);
		
		loadAdmob();
		setAnimationEffect(new ZoomFourPartAnimation(300));

		
		// init fills the view fields that buttonLisner wires up, so swapping these two calls would
		// throw a NullPointerException.
		init();
		buttonLisner();
	}






	private void init() {
		
		activity=this;
		
		backButton=(ImageButton)findViewById(R.id.setting_back_btn);
		settingText=(TextView)findViewById(R.id.setting_text);
		photoSettingText=(TextView)findViewById(R.id.photo_settings_text);
		imageQualityText=(TextView)findViewById(R.id.img_quality_text);
		saveOriginalText=(TextView)findViewById(R.id.save_original_text);
		 savingPathText=(TextView)findViewById(R.id.save_path_text);
		 cameraText=(TextView)findViewById(R.id.camera_setting_text);
		savingFormatText=(TextView)findViewById(R.id.save_format_text);
		sharingSettingText=(TextView)findViewById(R.id.sharing_settings_text);
		shareAppText=(TextView)findViewById(R.id.sharing_app_text);
		otherSettingText=(TextView)findViewById(R.id.other_settings_text);
		feedBackText=(TextView)findViewById(R.id.feedback_text);
		rateUsText=(TextView)findViewById(R.id.rate_us_text);
		
		imageQualityView=findViewById(R.id.img_quality_layout);
		saveOriginalView=findViewById(R.id.save_original);
		savingPathView=findViewById(R.id.save_path);
		cameraView=findViewById(R.id.camera_setting_layout);
		savingFormatView=findViewById(R.id.saving_format);
		shareAppView=findViewById(R.id.sharing_app_layout);
		feedBackView=findViewById(R.id.feedback_layout);
		rateUsView=findViewById(R.id.rate_us_layout);
		
		
		setFontFace();
		setTextSize();
		// Built after the views exist; onClick reads its dialog fields directly, so it must be
		// ready before any click can arrive.
		settingPopUps=new SettingPopUps(this);
		
		
		
		
	}
	private void setFontFace(){
		fontpath="font/";
		// Loads assets/font/Helvetica-Light.ttf once and shares the one Typeface across all twelve
		// labels; if the asset is missing, createFromAsset throws and onCreate fails.
		Typeface myfont=Typeface.createFromAsset(getAssets(),fontpath+"Helvetica-Light.ttf");
		
		settingText.setTypeface(myfont);
		photoSettingText.setTypeface(myfont);
		imageQualityText.setTypeface(myfont);
		saveOriginalText.setTypeface(myfont);
		savingPathText.setTypeface(myfont);
		cameraText.setTypeface(myfont);
		savingFormatText.setTypeface(myfont);
		sharingSettingText.setTypeface(myfont);
		shareAppText.setTypeface(myfont);
		otherSettingText.setTypeface(myfont);
		feedBackText.setTypeface(myfont);
		rateUsText.setTypeface(myfont);
		
		
	}
	
	private void setTextSize() {
		
	// Sizes use setTextSize's default unit, scaled pixels: the four section headers get 18 and the
	// eight row labels get 15.
	settingText.setTextSize(18);
	otherSettingText.setTextSize(18);
	sharingSettingText.setTextSize(18);
	photoSettingText.setTextSize(18);
	imageQualityText.setTextSize(15);
	saveOriginalText.setTextSize(15);
	savingPathText.setTextSize(15);
	cameraText.setTextSize(15);
	savingFormatText.setTextSize(15);
	shareAppText.setTextSize(15);
	feedBackText.setTextSize(15);
	rateUsText.setTextSize(15);
	}
	
	private void buttonLisner(){
		imageQualityView.setOnClickListener(this);
		saveOriginalView.setOnClickListener(this);
		savingPathView.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		savingFormatView.setOnClickListener(this);
		shareAppView.setOnClickListener(this);
		feedBackView.setOnClickListener(this);
		rateUsView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}
	

	@Override
	public void onClick(View v) {
		
		// Each case matches one view registered in buttonLisner; any other id falls to default and
		// nothing happens.
		switch(v.getId()){
		case  R.id.img_quality_layout:
			settingPopUps.imgQualityDialog.show();
			//image quality
			break;
		case  R.id.save_original:
			settingPopUps.saveOriginalDialog.show();
			//saving original photo
			break;
		case  R.id.save_path:
			//saving path
			settingPopUps.savingPathPopUp();
			break;
		case  R.id.camera_setting_layout:
			//camera setting
			settingPopUps.cameraDialog.show();
			break;
		case  R.id.saving_format:
			//saving format
			settingPopUps.imgFormatDialog.show();
			break;
		case  R.id.sharing_app_layout:
			// Shares the app link as text with a subject, using the activity reference stored in
			// init.
			RateClass.shareText(activity, StaticUtils.shareAppSubject,
					StaticUtils.appLink);
			break;
		case R.id.feedback_layout:
			RateClass.feedBackMail(activity,
					StaticUtils.feedbackMail);
			break;
		case  R.id.rate_us_layout:
			//Rate App
			RateClass.rateApp(activity);
			break;
		case  R.id.setting_back_btn:
			// Finishing the activity returns to the previous screen on the back stack.
			finish();
			break;
			default:
				break;
		}
		
	}
	
	

	

}

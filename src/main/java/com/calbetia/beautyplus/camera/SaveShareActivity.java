/*
 * The shown bitmap is for display only. Save decodes the file at "save_image" again, scales it and
 * encodes it according to the two settings. Share and home hand the same path, or this activity,
 * to helpers.
 */
package com.calbetia.beautyplus.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garreza.utils.SettingPrefrenceUtils;
import com.gl.core.SaveImage;
import com.sylavan.AnimationActivity;
import com.sylavan.TranslateDownInOutAnimation;
import com.utils.StartIntentActivity;
import com.utils.StaticUtils;

import java.io.IOException;

/**
 * Shows the picture passed as "save_image" and saves it into the gallery folder with the Photo
 * Size and Saving format settings, shares it, or goes back to the main screen.
 */
public class SaveShareActivity extends AnimationActivity implements View.OnClickListener {

	ImageView imageView;
	Button saveButton, shareButton, homeButton;
	String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_share);
		setAnimationEffect(new TranslateDownInOutAnimation(300));

		imagePath = getIntent().getStringExtra("save_image");
		imageView = (ImageView) findViewById(R.id.save_image_view);
		// Decoded at full size, with no sampling.
		imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

		saveButton = (Button) findViewById(R.id.save_button);
		shareButton = (Button) findViewById(R.id.share_button);
		homeButton = (Button) findViewById(R.id.home_button);
		saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			saveImage();
			break;
		case R.id.share_button:
			SaveImage.shareImage(this, imagePath);
			break;
		case R.id.home_button:
			StartIntentActivity.moveToHome(this, MainActivity.class);
			break;
		default:
			break;
		}
	}

	private void saveImage() {
		// Any scaled copy replaces bmp, so the scaled picture is the one written.
		Bitmap bmp = BitmapFactory.decodeFile(imagePath);
		// Photo Size: 0 Large keeps the size, 1 Middle is three quarters, 2 Small half of each side.
		int quality = SettingPrefrenceUtils.getImageQuality(this);
		if (quality == 1) {
			// Integer arithmetic rounds down: a 1001x1600 picture becomes 750x1200 for Middle and
			// 500x800 for Small.
			bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() * 3 / 4, bmp.getHeight() * 3 / 4, true);
		} else if (quality == 2) {
			bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
		}
		// Saving format: 0 PNG, 1 JPEG.
		String ext = "png";
		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
		if (SettingPrefrenceUtils.getImageFormat(this) == 1) {
			ext = "jpg";
			format = Bitmap.CompressFormat.JPEG;
		}
		try {
			// Quality 100 matters only for JPEG, since PNG is lossless and ignores it.
			SaveImage.saveInGalleryImage(this, bmp, StaticUtils.fileName, StaticUtils.imageFolderName, ext, format, 100, true);
			// The path in the toast is read from SaveImage.imagePath after the save returns.
			Toast.makeText(this, "Image saved in " + SaveImage.imagePath, Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			// A failed save shows no toast; only the stack trace is printed.
			e.printStackTrace();
		}
	}
}

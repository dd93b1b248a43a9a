/*
 * Shows a dialog for taking a photo, picking from the gallery or canceling, and launches the
 * matching activity for result with the caller's request codes. One manufacturer and model pair
 * gets a plain capture intent. Other devices get a capture intent aimed at a new temp file, whose
 * path goes into the static imagePath that ImagePickTask reads when the result comes back.
 */
package com.lanbetec.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.gl.core.SaveImage;

import java.io.File;

public class OpenGalleryCamera {
	/**
	 * Shared with ImagePickTask; replaced by each openFileCamera call, so it holds only the latest
	 * capture's path.
	 */
	public static String imagePath;
	/**
	 * Raised once per dialog and once per file capture, so temp names stay distinct but skip
	 * numbers: one dialog followed by a camera pick gives temp2.
	 */
	public static int count;

	public static void selectImage(final Activity context, final int clickCamera, final int clickImage) {

		final String manufacturer = Build.MANUFACTURER;
		final String model = Build.MODEL;
		count++;

		final CharSequence[] options = { "Click from camera", "Choose from Gallery", "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Add Photo!");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Choices are matched by label text, so renaming an entry in options means
				// changing these comparisons too.
				if (options[item].equals("Click from camera")) {
					clickCameraAccept(context, manufacturer, model, clickCamera);
				} else if (options[item].equals("Choose from Gallery")) {
					pickFromGallery(context, clickImage);
				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	public static void pickFromGallery(Activity context, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		context.startActivityForResult(intent, requestCode);
	}

	public static void clickCamera(Activity context, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		context.startActivityForResult(intent, requestCode);
	}

	private static void openFileCamera(Activity context, int requestCode) {
		count++;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String name = "temp" + count;
		String extension = "jpg";
		imagePath = SaveImage.getFilePath(context, name, extension, "temp");
		Uri imageUri = Uri.fromFile(new File(imagePath));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		context.startActivityForResult(intent, requestCode);

	}

	public static void clickCameraAccept(Activity context, String manufacturer, String model, int requestCode) {
		// Must match the same check in ImagePickTask, which reads the path from the result intent
		// for this device and from imagePath otherwise.
		if (manufacturer.equals("LGE") && model.equals("LG-P970")) {
			clickCamera(context, requestCode);
		} else {
			openFileCamera(context, requestCode);
		}
	}

}

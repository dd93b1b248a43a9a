/*
 * Processes a camera or gallery result off the UI thread, showing a progress dialog the user
 * cannot dismiss, and opens EditorActivity with the image path. For camera results, the path comes
 * either from the result intent or from the static path that OpenGalleryCamera stored before
 * launching the camera. The EXIF orientation becomes a rotation in degrees, and the editor starts
 * from the background step once a small decode succeeds. For gallery results, the background step
 * only resolves imagePath; onPostExecute then opens the editor or shows a toast.
 */
package com.lanbetec.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gl.core.BitmapUtils;
import com.gl.core.SaveImage;
import com.calbetia.beautyplus.camera.EditorActivity;

import java.io.IOException;
import java.io.InputStream;

public class ImagePickTask extends AsyncTask<Void, Void, Void> {

	ProgressDialog pDialog;
	int resultCode;
	int requestCode;
	Intent data;
	Activity activity;
	/**
	 * Request codes the caller passes to startActivityForResult and hands back here; any other
	 * requestCode only shows and dismisses the dialog.
	 */
	public static final int FROM_GALLERY = 69;
	public static final int FROM_CAMERA = 19;
	String manufacturer, model;
	/**
	 * Set only in the gallery branch and left null when the pick fails, which moveToActivity turns
	 * into a toast.
	 */
	String imagePath;

	public ImagePickTask(Activity activity, String manufacturer, String model, int requestCode, int resultCode, Intent data) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
		this.manufacturer = manufacturer;
		this.model = model;
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage("Loading image.");
		pDialog.setCancelable(false);
		pDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		pDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Any result other than RESULT_OK skips all work; onPostExecute still dismisses the dialog
		// and, for a gallery request, shows the toast because imagePath is null.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == FROM_CAMERA) {
				String imgPath;
				int orientation = 0;
				int rotate = 0;

				// This device returns the captured image through the result intent instead of the output file
				if (manufacturer.equals("LGE") && model.equals("LG-P970")) {
					Uri imageUri = data.getData();
					imgPath = GetUriPath.getRealPathFromURI(activity, imageUri);
				} else {
					// Path chosen by openFileCamera just before the camera was launched, so it
					// must not have been replaced in between.
					imgPath = OpenGalleryCamera.imagePath;
				}
				ExifInterface exif;
				try {
					// Orientation is read from the picture that is opened, whichever way its path
					// came.
					exif = new ExifInterface(imgPath);
					String orString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

					if (orString != null) {
						orientation = Integer.parseInt(orString);
					}

					// EXIF values 6, 3 and 8 map to 90, 180 and 270 degrees; for example, the tag
					// "6" parses to 6 and gives rotate 90, while a missing tag, another value or a
					// read failure leaves 0.
					if (orientation == 6) {
						rotate = 90;
					}
					if (orientation == 3) {
						rotate = 180;
					}
					if (orientation == 8) {
						rotate = 270;
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
				// The small decode only checks that the file holds a readable image; the editor
				// receives the path, not these pixels, so the bitmap is recycled right after
				// launch.
				Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(imgPath, 50, 50);
				if (bitmap != null) {
					Intent intent = new Intent(activity, EditorActivity.class);
					intent.putExtra("image_path", imgPath);
					intent.putExtra("isCamera", FROM_CAMERA);
					intent.putExtra("manufacture", manufacturer);
					intent.putExtra("orientation", rotate);
					activity.startActivity(intent);
					bitmap.recycle();
				} else {
					showToast();
				}
			} else if (requestCode == FROM_GALLERY) {
				Uri uri = null;
				if (data != null) {
					uri = data.getData();
				}
				if (uri != null) {
					try {
						// If path resolution throws, the image is decoded from the content stream
						// and saved as a temporary PNG, whose path becomes imagePath.
						imagePath = GetUriPath.getRealPathFromURI(activity, uri);
					} catch (Exception e) {
						// Fall back to decoding the content stream and saving a temporary copy
						BitmapFactory.Options option = null;
						Bitmap bitmap;
						try {
							option = new BitmapFactory.Options();
							InputStream inputStream = activity.getContentResolver().openInputStream(uri);
							bitmap = BitmapFactory.decodeStream(inputStream, null, option);
							if (bitmap == null) {
								showToast();
							} else {
								try {
									SaveImage.saveTemporaryImage(activity, bitmap, "bg_remover", ".pic", "png", Bitmap.CompressFormat.PNG, 100,
											false);
									imagePath = SaveImage.imagePath;
								} catch (Exception e1) {
								}
							}
							inputStream.close();
						} catch (Exception e2) {
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Called from doInBackground, so the toast is posted to the UI thread.
	 */
	private void showToast() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(activity, "Image is blank select other image.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				pDialog.dismiss();
				pDialog = null;
				// Camera results have already started the editor in doInBackground, so only the
				// gallery path moves on here.
				if (requestCode == FROM_GALLERY) {
					moveToActivity(activity, imagePath);
				}
			}
		});

	}

	/**
	 * A null path, from a canceled pick, failed resolution or failed decode, gives the toast
	 * instead of opening the editor.
	 */
	private void moveToActivity(Activity activity, String imagePath) {
		if (imagePath == null) {
			Toast.makeText(activity, "Image is blank select other image.", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, EditorActivity.class);
			intent.putExtra("image_path", imagePath);
			intent.putExtra("isCamera", FROM_GALLERY);
			activity.startActivity(intent);
		}
	}
}

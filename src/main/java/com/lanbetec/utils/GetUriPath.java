package com.lanbetec.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class GetUriPath {

	/**
	 * The MediaStore DATA path of the Uri. Throws when there is no cursor, no row or no path, so
	 * the caller can fall back to reading the stream.
	 */
	public static String getRealPathFromURI(Activity activity, Uri uri) {
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		if (path == null) {
			throw new IllegalArgumentException("No file path for " + uri);
		}
		return path;
	}
}

/*
 * Converts between Bitmap, Drawable and PNG byte arrays, the form DeviceManager stores icons in.
 */
package com.callalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class ImageUtil {
	public static Drawable bitmap2Drawable(Context context, Bitmap bp) {
		return new BitmapDrawable(context.getResources(), bp);
	}

	/**
	 * Returns null when the bytes are not a decodable image; a null array throws
	 * NullPointerException.
	 */
	public static Bitmap getBitmap(byte[] in) {
		return BitmapFactory.decodeByteArray(in, 0,
				in.length);
	}

	public static byte[] bitmap2byte(Context context, int id) {
		// Throws ClassCastException when the resource is not a BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable) context.getResources()
				.getDrawable(id);
		Bitmap bitmap = drawable.getBitmap();
		return bitmap2byte(bitmap);
	}

	public static byte[] bitmap2byte(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
}

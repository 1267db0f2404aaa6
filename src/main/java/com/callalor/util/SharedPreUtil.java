package com.callalor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's SharedPreferences. The preferences file writes control
 * characters as character references, so the schedule frames cached as strings (bytes as chars,
 * byte 0 being 0 or 1) read back unchanged.
 */
public class SharedPreUtil {
	private static final String NAME = "config";

	public static String getStringValue(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putStringValue(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}

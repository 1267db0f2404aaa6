/*
 * Logging hooks for the add-device flow; onAddStepInit must run first to set the shared random
 * tag_add prefix, and debug has an empty body, so nothing is output.
 */
package com.callalor.util;

import android.content.Context;

import java.util.UUID;

public class DebugTools {

	public static void onAddWifi(Context mcontext, String... str) {
	}

	static String tag_add;

	public static void onAddStepInit() {
		tag_add = "etop_add_" + UUID.randomUUID() + "_";
		debug("[" + tag_add + "]_start_log");
	}

	public static void onAddStepEnd() {
		debug("[" + tag_add + "]_end_log");
	}

	public static void onAddStep(String str) {
		debug(tag_add + str);
	}

	public static void debug(String str) {
	}
}

/*
 * Forwards messages to android.util.Log at debug, error, verbose and warning levels;
 * String.valueOf turns a null message into the text "null" before Log sees it.
 */
package com.velravik.video.sdk.utils;

import android.util.Log;

/**
 * The SDK's log calls, written to android.util.Log; the one-argument forms use the tag
 * "Velravik".
 */
public class DanaLog {

    private static final String TAG = "Velravik";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Verbose has only the tagged form, and warning only the untagged one.
     */
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}

/*
 * Thin wrapper over android.util.Log that fixes the tag.
 */
package com.quavitra.ads.utils;

/**
 * SDK 日志，统一使用 GAD 标签
 */
public class Log {

    public static final String TAG = "GAD";

    public static void i(String msg) {
        // String.valueOf turns a null message into the text null.
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}

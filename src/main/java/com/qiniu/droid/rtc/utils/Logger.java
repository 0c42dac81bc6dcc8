/*
 * Writes a message at Android's info level under the given tag.
 */
package com.qiniu.droid.rtc.utils;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

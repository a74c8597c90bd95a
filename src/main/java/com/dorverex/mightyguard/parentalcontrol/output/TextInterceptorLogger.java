package com.dorverex.mightyguard.parentalcontrol.output;

import android.util.Log;

/**
 * Wraps Log.d under one fixed tag.
 */
public class TextInterceptorLogger {

    public void logd(String text) {
        Log.d("TextInterceptorLogger", text);
    }
}

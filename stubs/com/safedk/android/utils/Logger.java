// Stand-in for SafeDK's ad-safety hooks (ad tooling, not rebuilt): logs.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}

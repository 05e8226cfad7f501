// Stand-in for Facebook's Audience Network SDK (an ad service, not rebuilt): logs the options set.
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
        Log.d("AdSettings", "data processing options: " + Arrays.toString(options));
    }
}

// Stand-in for SafeDK's ad-safety hooks (ad tooling, not rebuilt): logs the intent that an ad would open.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "ad click check " + sdkPackage + " " + intent);
    }
}

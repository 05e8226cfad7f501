// Stand-in for the Adjust SDK (an attribution service, not rebuilt): it logs the start and each event; with no
// attribution server, no deferred deep link arrives and a purchase is answered not verified.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void initSdk(AdjustConfig config) {
        Log.d(TAG, "initSdk " + config.appToken + " " + config.environment + " log " + config.logLevel
                + " deferred deep link listener " + (config.deferredDeeplinkListener != null));
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "track " + event);
    }

    public static void verifyAndTrackPlayStorePurchase(AdjustEvent event, OnPurchaseVerificationFinishedListener listener) {
        Log.d(TAG, "verify " + event);
        new Handler(Looper.getMainLooper()).post(() -> listener.onVerificationFinished(
                new AdjustPurchaseVerificationResult("not_verified", 406, "No verification service")));
    }
}

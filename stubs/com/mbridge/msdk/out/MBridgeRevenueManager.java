// Stand-in for the Mintegral SDK (an ad service, not served by the registry): logs each revenue report.
package com.mbridge.msdk.out;

import android.util.Log;

public class MBridgeRevenueManager {
    public static void track(String networkName, String adUnitId, double revenue, String currency) {
        Log.d("MBridgeRevenueManager", "revenue " + revenue + " " + currency + " from " + networkName + " " + adUnitId);
    }
}

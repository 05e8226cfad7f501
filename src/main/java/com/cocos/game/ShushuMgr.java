/*
 * Logs each event name with its properties under the ShushuMgr tag, then passes both to
 * TDAnalytics.track for ThinkingData tracking.
 */
package com.cocos.game;

import android.util.Log;

import cn.thinkingdata.analytics.TDAnalytics;

import org.json.JSONObject;

/**
 * The game's event tracking through ThinkingData (数数).
 */
public class ShushuMgr {
    private static final String TAG = "ShushuMgr";

    public static void trackEventJava(String eventName, JSONObject properties) {
        Log.d(TAG, "trackEvent:" + eventName + " " + properties);
        TDAnalytics.track(eventName, properties);
    }
}

// Stand-in for the ThinkingData analytics SDK (not served by the registry): logs each event.
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONObject;

public class TDAnalytics {
    public static void track(String eventName, JSONObject properties) {
        Log.d("TDAnalytics", eventName + " " + properties);
    }
}

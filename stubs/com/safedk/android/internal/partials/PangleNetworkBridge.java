// Stand-in for SafeDK's ad-safety hooks (ad tooling, not rebuilt): hands on to org.json.
package com.safedk.android.internal.partials;

import org.json.JSONException;
import org.json.JSONObject;

public class PangleNetworkBridge {
    public static JSONObject jsonObjectInit(String json) throws JSONException {
        return new JSONObject(json);
    }
}

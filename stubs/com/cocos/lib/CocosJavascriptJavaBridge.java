// Stand-in for the Cocos Creator engine's JS bridge (no JS engine here): logs each script that the
// game's scripts would receive.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
    }
}

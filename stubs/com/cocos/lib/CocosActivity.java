// Stand-in for the Cocos Creator engine's activity (the engine is not rebuilt): a plain Activity.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}

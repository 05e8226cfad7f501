/*
 * Holds the remote config defaults XML resource ID as constant a.
 */
package p0;

import com.cocos.game.R;

public final class c_2 {
    public static final int a = R.xml.remote_config_defaults;
}

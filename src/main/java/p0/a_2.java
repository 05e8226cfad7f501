/*
 * Holds the notification icon drawable's resource ID as constant b.
 */
package p0;

import com.cocos.game.R;

public final class a_2 {
    public static final int b = R.drawable.notification_icon;
}

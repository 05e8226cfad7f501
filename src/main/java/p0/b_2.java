/*
 * Holds the default notification channel ID string's resource ID as constant a.
 */
package p0;

import com.cocos.game.R;

public final class b_2 {
    public static final int a = R.string.default_notification_channel_id;
}

package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity as Android does and reads what the game's scripts receive. The managers keep
 * static state, which outlives a test in Robolectric's JVM, so each test begins as a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    AppActivity activity;

    @Before
    public void newProcess() throws Exception {
        ((AtomicBoolean) field(AdMgr.class, "isMobileAdsInitializeCalled").get(null)).set(false);
        for (String name : new String[]{"bannerView", "rewardedAd", "mInterstitialAd"}) {
            field(AdMgr.class, name).set(null, null);
        }
        for (String name : new String[]{"retryCount", "loadVideoFailCount", "loadInterstitialFailCount"}) {
            field(AdMgr.class, name).set(null, 0);
        }
        field(AdMgr.class, "isBannerVisibility").set(null, false);
        field(IapMgr.class, "isConnected").set(null, false);
        field(IapMgr.class, "tryConnectCnt").set(null, 0);
        field(IapMgr.class, "productIDS").set(null, "");
        field(IapMgr.class, "storageDetailsList").set(null, new ArrayList<>());
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Starts the app and waits until the ad SDK has started (or gave up on consent). */
    AppActivity start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        until(() -> logged("AdMgr", "start loading ad"));
        return activity;
    }

    /** Takes the device off the network, and returns the network it had. */
    static NetworkInfo offline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return network;
    }

    /** Runs the main looper, and what other threads post to it, until done holds. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static boolean logged(String tag, String message) {
        return logs(tag).contains(message);
    }

    static String last(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    /** The scripts that the game's JS received, in order. */
    static List<String> js() {
        shadowOf(Looper.getMainLooper()).idle();
        return logs("CocosJavascriptJavaBridge");
    }
}

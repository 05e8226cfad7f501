// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): a full-screen ad loads when the device has a
// network; showing a ready ad reports displayed, revenue paid, (rewarded) and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

abstract class MaxFullscreenAd {
    /** What one impression pays, in USD. */
    static final double REVENUE = 0.004;

    private final String adUnitId;
    private final Context context;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    MaxFullscreenAd(String adUnitId, Context context, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.context = context;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        load(context, format, adUnitId, listener, loaded -> ad = loaded);
    }

    static void load(Context context, MaxAdFormat format, String adUnitId, MaxAdListener listener,
                     Consumer<MaxAd> loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online(context)) {
                MaxAd ad = new MaxAd(format, adUnitId, "AppLovin", REVENUE);
                loaded.accept(ad);
                listener.onAdLoaded(ad);
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError());
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd(Activity activity) {
        MaxAd shown = ad;
        ad = null;
        if (shown == null) {
            listener.onAdDisplayFailed(null, new MaxError());
            return;
        }
        // In this stub displayed, revenue paid, the reward and hidden all fire at once inside
        // showAd, unlike the MAX SDK, where hidden comes only after the user closes the ad.
        listener.onAdDisplayed(shown);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(shown);
        }
        onShown(shown);
        listener.onAdHidden(shown);
    }

    void onShown(MaxAd shown) {
    }

    static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): a banner view that loads when the device has a
// network, reports a click, and logs its auto-refresh state.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private static final String TAG = "MaxAdView";
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(v -> {
            if (ad != null) {
                listener.onAdClicked(ad);
            }
        });
    }

    public void setExtraParameter(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        MaxFullscreenAd.load(getContext(), MaxAdFormat.BANNER, adUnitId, listener, loaded -> ad = loaded);
    }

    public void startAutoRefresh() {
        Log.d(TAG, "auto refresh started");
    }

    public void stopAutoRefresh() {
        Log.d(TAG, "auto refresh stopped");
    }
}

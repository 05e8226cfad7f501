/*
 * Static wrapper around the Adjust SDK for attribution, event and revenue tracking, and link
 * sharing. init stores the activity in a shared static field and must run first, because initSDK
 * builds the SDK config from it and shareApp starts its chooser from it. trackEvent, trackRevenue
 * and verifyPurchase each build one AdjustEvent and hand it to the SDK. IapMgr calls trackRevenue
 * with prices already converted out of micro-units. Results come back only through SDK callbacks,
 * and those callbacks only log.
 */
package com.cocos.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeferredDeeplinkResponseListener;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class AdjustMgr {
    private static final String TAG="AdjustMgr";
    /**
     * Set by init and read by initSDK and shareApp; it is null until init runs.
     */
    static AppActivity appActivity;
    public static void init(AppActivity mAc){
        appActivity=mAc;
        initSDK();
    }

    private static void initSDK() {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        // The config reads the stored activity, so init must assign it before this call; the
        // environment is fixed to production for every build.
        AdjustConfig config = new AdjustConfig(appActivity, appToken, environment);
        config.setLogLevel(LogLevel.VERBOSE); // log all events.
// Set deferred deeplink callback.
        config.setOnDeferredDeeplinkResponseListener(
                new OnDeferredDeeplinkResponseListener() {
                    @Override
                    public boolean launchReceivedDeeplink(Uri deeplink) {
                        Log.d("example", "Deferred deep link callback called!");
                        Log.d("example", "Deep link URL: " + deeplink);

                        // Let the SDK open the deep link.
                        return true;
                    }
                });

        // The SDK starts only after the log level and the deferred deeplink listener are set, so
        // both apply from its first session.
        Adjust.initSdk(config);
    }

    public static void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "<Your Adjust Deep Link>");
        sendIntent.setType("text/plain");
        // The plain-text send intent is wrapped in a chooser and started through the helper below,
        // not directly on the activity.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(appActivity,Intent.createChooser(sendIntent, "分享链接"));
    }

    public static void trackEvent(String eventToken){
        Log.d(TAG, "trackEvent:"+eventToken);
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);

        Adjust.trackEvent(adjustEvent);
    }

    public static void trackRevenue(double price,String currencyCode){
        Log.d(TAG, "trackRevenue:"+currencyCode +"__:"+price);
        // Every revenue report goes to this one fixed event token; only the amount and the
        // currency change from call to call.
        AdjustEvent adjustEvent = new AdjustEvent("3ij5w8");
        adjustEvent.setRevenue(price, currencyCode);

        Adjust.trackEvent(adjustEvent);
    }

    public static void verifyPurchase(String productId,String purchaseToken){
        Log.d(TAG, "trackEvent:"+productId);
        AdjustEvent adjustEvent = new AdjustEvent("iapEvent");
        adjustEvent.setProductId(productId);
        adjustEvent.setPurchaseToken(purchaseToken);

        // The result only logs its code, status and message, so the caller learns nothing about
        // whether verification passed.
        Adjust.verifyAndTrackPlayStorePurchase(adjustEvent, new OnPurchaseVerificationFinishedListener() {
            @Override
            public void onVerificationFinished(AdjustPurchaseVerificationResult verificationResult) {
                String verificationStatus = verificationResult.getVerificationStatus();
                int code =  verificationResult.getCode();
                // log verification status
                Log.d(TAG, "verifyPurchase:"+productId +" code:"+code +" status:"+verificationStatus+" msg:"+verificationResult.getMessage());
            }
        });
    }

    /**
     * Logs the call, passes the intent to BrandSafetyUtils.detectAdClick with a fixed package
     * name, then starts it from the given context; a null intent returns before either step, so
     * nothing starts.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.chukong.cocosplay");
        context.startActivity(intent);
    }
}

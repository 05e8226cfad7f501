/*
 * Connects a Cocos game activity to AppLovin MAX ads, gated by Google UMP consent, with all state
 * held in static fields. init stores the activity and preferences, then calls initUMP. Once ads
 * may be requested, initUMP calls initMax, which runs at most once, initializes the SDK, and then
 * loads the rewarded, interstitial and banner ads. The game calls the show methods, and results go
 * back to JavaScript through NativeAPIHelper callbacks with "1" for success and "2" for failure.
 * One revenue listener, shared by all three ad formats, reports every impression and keeps a
 * running revenue total in SharedPreferences.
 */
package com.cocos.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.lib.GlobalObject;
import com.facebook.ads.AdSettings;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMgr {
    private static AdMgr mInstance;
    private static final String banner_unit = "YOUR_BANNER_AD_UNIT_ID";
    private static final String interstitial_unit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String reward_unit = "YOUR_REWARDED_AD_UNIT_ID";
    private static FrameLayout frameLayout;
    private static MaxAdView bannerView;
    private static MaxRewardedAd rewardedAd;
    private static MaxInterstitialAd mInterstitialAd;
    private static final String TAG = "AdMgr";
    /**
     * Holds the running revenue total that the revenue listener has not yet reported, under the
     * key "TaichiTroasCache".
     */
    private static SharedPreferences taichiPref;
    private static SharedPreferences.Editor taichiSharedPreferencesEditor;

    private static AppActivity appActivity;
    /**
     * Last visibility the game asked for. It is stored even before the banner exists, so
     * loadBannerAd can apply it later.
     */
    private static boolean isBannerVisibility;
    private static FrameLayout.LayoutParams layoutInfo;

    /**
     * initMax can be reached from three places: the cached-consent check, the consent form
     * callback and retry exhaustion. This flag lets only the first of these run it.
     */
    private static final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private static ConsentInformation consentInformation;
    /**
     * Counts failed consent-info requests. It allows three retries, so there are at most four
     * requests before ads start without consent.
     */
    private static int retryCount = 0;

    private static final int MAX_RETRIES = 3;

    /**
     * Must run before any other method, because every method uses appActivity. frameLayout is the
     * activity's content root, and the banner is added to it.
     */
    public static void init(AppActivity activity) {
        Log.d(TAG, "init");
        appActivity = activity;
        //需要初始化一个FrameLayout
        frameLayout = appActivity.findViewById(android.R.id.content);
        taichiPref = appActivity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();
        initUMP();

    }

    private static void initMax() {
        // getAndSet returns the previous value, so only the first caller sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        Log.d(TAG, "initMax");
        Thread thread = new Thread(() -> GlobalObject.runOnUiThread(() -> {
            // An empty array clears the Facebook Audience Network data processing options.
            AdSettings.setDataProcessingOptions(new String[]{});
            AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", appActivity)
                    .setMediationProvider(AppLovinMediationProvider.MAX)
                    .build();
            AppLovinSdk.getInstance(appActivity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized, start loading ads
                    Log.d(TAG, "start loading ad");
                    // Loading starts only after the SDK reports that it is initialized. Load calls
                    // made before this point would use an uninitialized SDK.
                    loadRewardedVideoAd();
                    loadInterstitialAd();
                    loadBannerAd();
                    // 统计
                    try {
                        JSONObject mJsonLog = new JSONObject();
                        mJsonLog.put("init_result", true);
                        ShushuMgr.trackEventJava("ad_mediation_init", mJsonLog);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }));
        thread.start();
    }

    public static void initUMP() {
        Log.d(TAG, "加载隐私政策UMP: ");
        new ConsentDebugSettings.Builder(appActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("YOUR_TEST_DEVICE_HASHED_ID")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();


        consentInformation = UserMessagingPlatform.getConsentInformation(appActivity);
        // On success, the form is shown if UMP requires it, and then initMax runs if ads may be
        // requested. On failure, the whole method runs again. Trace: the first three failures
        // raise retryCount to 1, 2 and 3, and the fourth failure calls initMax.
        consentInformation.requestConsentInfoUpdate(
                appActivity,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            appActivity,
                            loadAndShowError -> {
                                Log.e("UMP", "加载隐私政策UMP1: ");
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(TAG, String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                // 判断使用广告请求
                                if (consentInformation.canRequestAds()) {

                                    initMax();

                                }

                                // 所需隐私选项。显示隐私选项表单入口点
                                if (isPrivacyOptionsRequired()) {
                                    appActivity.invalidateOptionsMenu();
                                }
                            }
                    );
                    // loadConsentForm shows a form only when the consent status is REQUIRED. It
                    // runs alongside the form request above.
                    if (consentInformation.isConsentFormAvailable()) {
                        // Load a ConsentForm
                        Log.e("UMP", "加载隐私政策表单: ");
                        loadConsentForm();
                    }
                },
                requestConsentError -> {
                    Log.e("UMP", "加载隐私政策UMP失败: " + requestConsentError.getMessage());
                    // 检查当前重试次数
                    if (retryCount < MAX_RETRIES) {
                        retryCount++;
                        Log.d(TAG, "重试请求隐私政策状态更新: 第 " + retryCount + " 次重试");

                        // Each retry issues a new request immediately, with no delay.
                        initUMP();

                    } else {
                        Log.e(TAG, "请求隐私政策状态更新失败，已达到最大重试次数");
                        initMax();
                    }
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });
        // Check if ads can be requested in parallel while checking for new
        // consent information. Consent obtained in the previous session can
        // be used to request ads.
        if (consentInformation.canRequestAds()) {
            initMax();
        }
    }

    /**
     * Reports the interstitial result to the game. The JavaScript call is posted to the game
     * thread because evalString has to run there.
     */
    public static void intertitialAdCallBack(boolean success) {
        Log.d("run game", "intertitialAd." + success);
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {

                if (success) {
                    CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onInterstitialADFinish(\"1\")");

                } else {
                    CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onInterstitialADFinish(\"2\")");

                }
            }

        });
    }

    /**
     * Called once, from the SDK init callback. Each call creates a new view and adds it to the
     * content frame.
     */
    public static void loadBannerAd() {
        bannerView = new MaxAdView(banner_unit, appActivity);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Asks MAX for the adaptive banner height in dp and converts it to pixels for the layout.
        // For example, 50 dp at density 2 becomes 100 px.
        int height = MaxAdFormat.BANNER.getAdaptiveSize(appActivity).getHeight();
        int height_px = AppLovinSdkUtils.dpToPx(appActivity, height);
        layoutInfo =
                new FrameLayout.LayoutParams(width, height_px);
        // Places the banner along the bottom edge, centred horizontally, across the full width.
        layoutInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        bannerView.setLayoutParams(layoutInfo);
        bannerView.setExtraParameter("adaptive_banner", "true");
        frameLayout = appActivity.findViewById(android.R.id.content);

        frameLayout.addView(bannerView);

        bannerView.setListener(bannerListener);
        bannerView.setRevenueListener(adRevenueListener);

        // Load the ad
        bannerView.loadAd();

        // Applies the visibility the game requested through showBannerAd, possibly before this
        // banner existed. A hidden banner also stops auto-refresh, so it does not keep loading
        // while unseen.
        if (isBannerVisibility) {
            showBannerAd(true);

        } else {
            bannerView.setVisibility(View.GONE);
            bannerView.stopAutoRefresh();
        }
    }

    /**
     * The banner listener only logs loads and failures and tracks clicks. It does not retry a
     * failed load.
     */
    private static final MaxAdViewAdListener bannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdExpanded(MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
            // Banner ad is ready to be shown.
            Log.d(TAG, "banner load success");
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Log.d(TAG, "banner load fail");
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            ShushuMgr.trackEventJava("click_banner", new JSONObject());
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {

        }

        @Override
        public void onAdHidden(MaxAd ad) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        }

    };
    public static void loadRewardedVideoAd() {
        Log.d(TAG, "loadRewardedVideoAd");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set up on the UI thread. The listener and revenue listener are attached before
                // loadAd so that the first load result is received.
                rewardedAd = MaxRewardedAd.getInstance(reward_unit, appActivity);
                rewardedAd.setListener(rewardListener);
                rewardedAd.setRevenueListener(adRevenueListener);

                rewardedAd.loadAd();
            }
        });


    }

    // retry
    private static int loadVideoFailCount = 0;
    // reward ad
    private static boolean isCompleteWatch = false;

    private static final MaxRewardedAdListener rewardListener = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(final MaxAd maxAd) {
            Log.d(TAG, "reward ad load success");
            loadVideoFailCount = 0;
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            Log.d(TAG, "reward ad load fail");
            loadVideoFailCount++;

            // 失败重试机制
            long retryDelay = TimeUnit.SECONDS.toMillis((long)Math.pow(2, Math.min(6, loadVideoFailCount)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardedAd.loadAd();
                }
            }, retryDelay);
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) { }

        @Override
        public void onAdClicked(final MaxAd maxAd) { }

        @Override
        public void onAdHidden(final MaxAd maxAd) {
            // Reports "1" only if the reward callback fired before the ad closed. A new ad is then
            // preloaded so the next show is ready.
            rewardAdCallBack(isCompleteWatch);
            rewardedAd.loadAd(); // load new one
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
            // A display failure counts as no reward. The ad is reloaded because the failed one
            // cannot be shown again.
            rewardAdCallBack(false);
            rewardedAd.loadAd();
        }

        @Override
        public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
            // Rewarded ad was displayed and user should be rewarded
            isCompleteWatch = true;
        }
    };

    /**
     * Counts consecutive interstitial load failures, using the same backoff rules as the rewarded
     * ad.
     */
    private static int loadInterstitialFailCount = 0;

    private static final MaxAdListener interstitialListener = new MaxAdListener() {

        @Override
        public void onAdLoaded(final MaxAd maxAd) {
            Log.d(TAG, "interstitial load success");
            loadInterstitialFailCount = 0;
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            Log.d(TAG, "interstitial load fail");
            loadInterstitialFailCount++;

            // 失败重试机制
            long retryDelay = TimeUnit.SECONDS.toMillis((long)Math.pow(2, Math.min(6, loadInterstitialFailCount)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.loadAd();
                }
            }, retryDelay);
        }

        @Override
        public void onAdDisplayed(final MaxAd maxAd) {
            // The interstitial reports success as soon as it is displayed, not when it closes.
            // Closing it only triggers a reload.
            intertitialAdCallBack(true);
        }

        @Override
        public void onAdClicked(final MaxAd maxAd) {}

        @Override
        public void onAdHidden(final MaxAd maxAd) {
            mInterstitialAd.loadAd();
        }

        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) {
            Log.d(TAG, "interstitial onAdDisplayFailed");
            intertitialAdCallBack(false);
            mInterstitialAd.loadAd();
        }

    };

    /**
     * For every impression from any format, builds a pipe-separated string such as
     * "ad_platform:appLovin|ad_source:X|ad_format:Y|ad_unit_name:Z|value:0.002|currency:USD". It
     * sends that string to FireBaseMgr under two event names, then updates the stored revenue
     * total.
     */
    public static final MaxAdRevenueListener adRevenueListener = maxAd -> {
        Bundle params = new Bundle();
        double value = maxAd.getRevenue();
        // Same parameters as "key:value" pairs separated by "|"
        String paramString = "";

        // (Required) Pass in "applovin" as the value for this parameter.
        params.putString("ad_platform", "appLovin");
        paramString += "ad_platform:appLovin|";
        // (Optional) The source to request the ad (e.g., AdMob). This is the ad network name.
        params.putString("ad_source", maxAd.getNetworkName());
        paramString += "ad_source:" + maxAd.getNetworkName() + "|";
        // (Required) The format of the ad (e.g., “interstitial”).
        params.putString("ad_format", maxAd.getFormat().getLabel());
        paramString += "ad_format:" + maxAd.getFormat().getLabel() + "|";
        // (Required) The ad unit name that received the impression. You can use either the ID or the
        // display name of the ad unit for this parameter.
        params.putString("ad_unit_name", maxAd.getAdUnitId());
        paramString += "ad_unit_name:" + maxAd.getAdUnitId() + "|";
        double revenue = maxAd.getRevenue();
        params.putDouble("value", revenue);
        paramString += "value:" + revenue + "|";
        // (Required) The currency with which the value parameter is represented in ISO 4217 format (e.g., “USD”).
        params.putString("currency", "USD");
        paramString += "currency:USD";

        FireBaseMgr.trackEvent("ad_impression", paramString);
        FireBaseMgr.trackEvent("Ad_Impression_Revenue", paramString);

        // Adds this revenue to the stored total. Once the total reaches 0.01, it is reported and
        // reset to 0. Example: stored 0.006 plus 0.005 gives 0.011, which is reported, and 0 is
        // stored. Stored 0.003 plus 0.004 gives 0.007, which is stored.
        float taichiTroasPrev = (float) (taichiPref.getFloat("TaichiTroasCache", 0) + value);
        if (taichiTroasPrev >= 0.01) {
            Bundle roasAdRevenue = new Bundle();
            roasAdRevenue.putDouble("value", taichiTroasPrev);
            roasAdRevenue.putString("currency", "USD");
            FireBaseMgr.trackEvent("Total_Ads_Revenue_001", "value:" + taichiTroasPrev + "|" + "currency:USD");

            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", 0);

        } else {
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", taichiTroasPrev);
        }
        // commit writes synchronously, so the total is saved before the next impression adds to
        // it.
        taichiSharedPreferencesEditor.commit();
        // mintegralSdk
        MintegralMgr.roas(maxAd);
    };

    /**
     * Sends the rewarded outcome to the game on the game thread: "1" if the reward was earned,
     * otherwise "2".
     */
    public static void rewardAdCallBack(boolean success) {
        Log.d("run game", "rewardAd." + success);
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {

                if (success) {
                    CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onRewardADFinish(\"1\")");

                } else {
                    CocosJavascriptJavaBridge.evalString("window.NativeAPIHelper.onRewardADFinish(\"2\")");

                }

            }

        });
    }

    /**
     * Records the request first, so a call made before the banner exists still takes effect when
     * loadBannerAd runs. Auto-refresh follows visibility.
     */
    public static void showBannerAd(boolean isVisibility) {
        Log.d(TAG, "try show banner" + isVisibility);
        isBannerVisibility = isVisibility;
        if (bannerView == null) {
            return;
        }

        Log.d(TAG, "show banner" + isVisibility);

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isBannerVisibility) {
                    bannerView.setVisibility(View.VISIBLE);
                    bannerView.startAutoRefresh();
                } else {
                    bannerView.setVisibility(View.GONE);
                    bannerView.stopAutoRefresh();
                }
            }
        });


    }

    /**
     * If no ad is ready, the game gets "2" at once. Otherwise the result comes later from the
     * listener's display callbacks.
     */
    public static void showInterstitialAd() {
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mInterstitialAd.showAd(appActivity);
                }
            });
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            intertitialAdCallBack(false);
        }
    }

    public static void showRewardedVideo() {
        Log.d(TAG, "showRewardedVideo");
        if (rewardedAd != null && rewardedAd.isReady()) {
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared just before showing, so a reward from an earlier ad does not carry
                    // over into this one.
                    isCompleteWatch = false;
                    rewardedAd.showAd(appActivity);
                }
            });
        } else {
            rewardAdCallBack(false);
        }
    }

    public static boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isReady();
    }

    /**
     * Reads consentInformation, which initUMP sets. Calling this before init has run would hit a
     * null field.
     */
    public static boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public static boolean isRewardAdLoaded() { return rewardedAd != null && rewardedAd.isReady(); }

    /**
     * Shows the UMP privacy options form on the UI thread and ignores its errors. It always
     * returns true, marking the menu selection as handled.
     */
    public static boolean onOptionsItemSelected() {
        Log.e("UMP", "加载隐私政策显示");
        // Shows the privacy options form
        appActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        UserMessagingPlatform.showPrivacyOptionsForm(
                                appActivity,
                                formError -> {
                                });
                    }
                });

        return true;
    }

    public static void loadConsentForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
                appActivity,
                consentForm -> {
                    // A form is shown only while the consent status is REQUIRED, so a loaded form
                    // is not shown to users who have already answered.
                    if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
                        consentForm.show(
                                appActivity,
                                formError -> {
                                    if (formError != null) {
                                        Log.e("UMP", "显示隐私政策表单时出错: " + formError.getMessage());
                                    }
                                });
                    }
                },
                formError -> {
                    Log.e("UMP", "加载隐私政策表单时出错: " + formError.getMessage());
                }
        );
    }

    /**
     * Called once, from the SDK init callback. Later reloads call loadAd on this same instance
     * rather than creating a new one.
     */
    public static void loadInterstitialAd() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new MaxInterstitialAd(interstitial_unit, appActivity);
                mInterstitialAd.setListener(interstitialListener);
                mInterstitialAd.setRevenueListener(adRevenueListener);
                mInterstitialAd.loadAd();
            }
        });
    }
}

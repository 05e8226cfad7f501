/*
 * Drives AdMgr through a started AppActivity and checks consent, SDK start, rewarded, interstitial
 * and banner ads, revenue reporting and the privacy menu. Results are read from the log tags that
 * the managers and stubs write and from the scripts sent to the game's JS.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;

import java.util.List;

import org.junit.Test;

public class AdMgrTest extends AppTest {
    /**
     * The script the game gets when a rewarded ad cannot be shown; "2" marks failure, where a
     * shown ad gives "1".
     */
    private static final String REWARD_FAILED = "window.NativeAPIHelper.onRewardADFinish(\"2\")";
    private static final String INTERSTITIAL_FAILED = "window.NativeAPIHelper.onInterstitialADFinish(\"2\")";

    @Test
    public void consentGivenStartsMaxOnceAndLoadsAds() {
        start();
        assertTrue(logged("ConsentForm", "shown: consent given"));
        // One AppLovinSdk log entry is taken as exactly one SDK start.
        assertEquals(1, logs("AppLovinSdk").size());
        assertTrue(logged("TDAnalytics", "ad_mediation_init {\"init_result\":true}"));
        assertTrue(AdMgr.isRewardAdLoaded());
        assertTrue(AdMgr.isInterstitialAdLoaded());
    }

    @Test
    public void consentUpdateFailingRetriesThreeTimesThenStartsMax() {
        offline();
        start();
        // With no network the consent update fails, and four failure logs mean the first try plus
        // three retries, after which MAX still starts.
        assertEquals(4, logs("UMP").stream().filter(message -> message.startsWith("加载隐私政策UMP失败")).count());
        assertEquals(1, logs("AppLovinSdk").size());
        assertFalse(AdMgr.isRewardAdLoaded());
        // With nothing loaded, both show calls answer the game with their failure scripts,
        // rewarded first.
        AdMgr.showRewardedVideo();
        AdMgr.showInterstitialAd();
        assertEquals(List.of(REWARD_FAILED, INTERSTITIAL_FAILED), js());
    }

    @Test
    public void failedLoadRetriesAfterBackOff() {
        // offline() returns the lost network so that it can be restored once the first load has
        // failed.
        NetworkInfo network = offline();
        start();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // One second of looper time is not enough for the reload, but two seconds are, so the
        // retry fires after more than one second and at most two.
        idleFor(1);
        assertFalse(AdMgr.isRewardAdLoaded());
        idleFor(1);
        assertTrue(AdMgr.isRewardAdLoaded());
    }

    @Test
    public void rewardedVideoRewardsTheUserAndReloads() {
        start();
        AdMgr.showRewardedVideo();
        js();
        assertEquals("window.NativeAPIHelper.onRewardADFinish(\"1\")", last("CocosJavascriptJavaBridge"));
        // Still loaded after showing means the rewarded ad was loaded again once it closed.
        assertTrue(AdMgr.isRewardAdLoaded());
    }

    @Test
    public void interstitialReportsDisplayAndRevenueTotalFiresAtOneCent() {
        start();
        AdMgr.showInterstitialAd();
        js();
        assertEquals("window.NativeAPIHelper.onInterstitialADFinish(\"1\")", last("CocosJavascriptJavaBridge"));
        // Each interstitial impression logs both ad_impression and Ad_Impression_Revenue to
        // Firebase, with a value of 0.004 USD.
        assertEquals(List.of("ad_impression {ad_format=INTER, ad_platform=appLovin, ad_source=AppLovin, "
                + "ad_unit_name=YOUR_INTERSTITIAL_AD_UNIT_ID, currency=USD, value=0.004}",
                "Ad_Impression_Revenue {ad_format=INTER, ad_platform=appLovin, ad_source=AppLovin, "
                + "ad_unit_name=YOUR_INTERSTITIAL_AD_UNIT_ID, currency=USD, value=0.004}"), logs("FirebaseAnalytics"));
        AdMgr.showInterstitialAd();
        js();
        // Revenue builds up in the TaichiTroasCache preference: 0.004 + 0.004 = 0.008 is still
        // below one cent, so it stays cached.
        assertEquals(0.008f, cache(), 1e-6);
        AdMgr.showInterstitialAd();
        js();
        // The third impression brings the total to 0.012, which is at least 0.01, so
        // Total_Ads_Revenue_001 becomes the seventh Firebase entry after the two per earlier
        // impression, and the cache drops to 0.
        assertEquals("Total_Ads_Revenue_001 {currency=USD, value=0.012}", logs("FirebaseAnalytics").get(6));
        assertEquals(0f, cache(), 0);
        // Each of the three impressions is also reported to Mintegral.
        assertEquals(3, logs("MBridgeRevenueManager").size());
    }

    private float cache() {
        // Reads the running total; -1 means the key was never written.
        return activity.getSharedPreferences("TaichiTroasCache", 0).getFloat("TaichiTroasCache", -1);
    }

    @Test
    public void bannerShowsWithAutoRefreshHidesWithoutAndTracksClicks() {
        start();
        MaxAdView banner = banner();
        // The banner exists but stays hidden until the game asks for it.
        assertEquals(View.GONE, banner.getVisibility());
        AdMgr.showBannerAd(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Showing the banner starts auto refresh, and hiding it stops auto refresh.
        assertEquals("auto refresh started", last("MaxAdView"));
        banner.performClick();
        // A click on the banner is tracked as click_banner through ThinkingData.
        assertTrue(logged("TDAnalytics", "click_banner {}"));
        AdMgr.showBannerAd(false);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("auto refresh stopped", last("MaxAdView"));
    }

    @Test
    public void bannerRequestBeforeItExistsIsAppliedWhenItLoads() {
        // A request made before the activity exists must be kept and then applied when the banner
        // loads during start().
        AdMgr.showBannerAd(true);
        start();
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    private MaxAdView banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is taken to be the last view added to the content frame.
        return (MaxAdView) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void privacyMenuItemShowsThePrivacyOptionsForm() {
        start();
        // Consent leaves privacy options required, so the activity's menu holds a single item.
        assertTrue(AdMgr.isPrivacyOptionsRequired());
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(1, menu.size());
        // Choosing that item shows the consent form a second time.
        assertTrue(activity.onOptionsItemSelected(menu.getItem(0)));
        js();
        assertEquals(2, logs("ConsentForm").size());
    }
}

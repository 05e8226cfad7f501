/*
 * Checks that AdjustMgr's calls reach the Adjust stub's log with the expected event tokens, and
 * that sharing opens a chooser around a send intent that carries the deep link.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;

public class AdjustMgrTest extends AppTest {
    @Test
    public void eventsRevenueAndPurchaseVerificationReachAdjust() {
        start();
        AdjustMgr.trackEvent("abc123");
        AdjustMgr.trackRevenue(0.99, "USD");
        AdjustMgr.verifyPurchase("coins_100", "token-1");
        js();
        // The first Adjust log line is initSdk, hence subList from 1; revenue goes out under token
        // 3ij5w8 and verification under iapEvent.
        assertEquals(List.of("track event abc123 revenue null null product null purchaseToken null",
                "track event 3ij5w8 revenue 0.99 USD product null purchaseToken null",
                "verify event iapEvent revenue null null product coins_100 purchaseToken token-1"),
                logs("Adjust").subList(1, logs("Adjust").size()));
        // The stub always answers not_verified with code 406, and AdjustMgr logs that answer with
        // the product.
        assertTrue(logged("AdjustMgr", "verifyPurchase:coins_100 code:406 status:not_verified msg:No verification service"));
    }

    @Test
    public void shareAppStartsAChooserWithTheDeepLink() {
        start();
        AdjustMgr.shareApp();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("<Your Adjust Deep Link>", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

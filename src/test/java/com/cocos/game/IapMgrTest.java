/*
 * Drives IapMgr against two stores: the billing stub, which cancels every purchase, owns nothing
 * and refuses consumes, and PaidStore, which pays. Results are read from the scripts sent to the
 * game and from the IapMgr and Adjust logs.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PaidStore;

import java.util.List;

import org.junit.Test;

public class IapMgrTest extends AppTest {
    /**
     * The script for a failed or cancelled payment: status 2 and no purchases.
     */
    private static final String PAY_FAILED = "window.NativeAPIHelper.onPayProduct(2,null)";
    /**
     * The purchase as IapMgr hands it to the game: orderId, an empty originId, token, productId,
     * the packId given to payProduct, and quantity.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.0001\",\"originId\":\"\",\"token\":\"token-1\","
            + "\"productId\":\"coins_100\", \"packId\":\"pack-7\",\"quantity\":1}";

    @Test
    public void productsAskedForBeforeConnectingAreListedOnceConnected() {
        // The IDs are asked for before any connection exists, and the uppercase one still matches
        // coins_100, while the unknown ID is left out of the reply.
        IapMgr.getProductDetailList("COINS_100|no_such_product");
        start();
        assertTrue(logged("IapMgr", "isConnected:true"));
        // price_amount is in millionths: 0.99 × 1,000,000 = 990000.
        assertTrue(js().contains("window.NativeAPIHelper.onGetProductDetailList([{\"productId\":\"coins_100\","
                + "\"price\":\"0.99\",\"currency_code\":\"USD\",\"currency_symbol\":\"$\",\"price_amount\":990000,"
                + "\"title\":\"\",\"dec\":\"\"}])"));
    }

    @Test
    public void unpaidStoreCancelsPaymentsOwnsNothingAndRefusesConsumes() {
        start();
        IapMgr.getProductDetailList("coins_100");
        // Counts the scripts before paying, so only those from this step are compared.
        int before = js().size();
        IapMgr.payProduct("coins_100", "pack-7");
        IapMgr.payProduct("no_such_product", "pack-7");
        IapMgr.getUnconsumePurchase();
        IapMgr.consumePurchase("token-1");
        List<String> js = js();
        // Both payments fail with the same script, known product or not, and the purchase query
        // and the consume send nothing to the game.
        assertEquals(List.of(PAY_FAILED, PAY_FAILED), js.subList(before, js.size()));
        // The refused consume is only logged, with code 8.
        assertTrue(logged("IapMgr", "onConsumeResponse: fail  8 : Item not owned"));
    }

    @Test
    public void withNoNetworkConnectingIsTriedThreeTimesTwoSecondsApartAndPaymentFails() {
        offline();
        start();
        // After one second there is one try and after eleven there are three, which fits retries
        // two seconds apart that stop at three.
        idleFor(1);
        assertEquals(1, logs("IapMgr").stream().filter("startConnect"::equals).count());
        idleFor(10);
        assertEquals(3, logs("IapMgr").stream().filter("startConnect"::equals).count());
        IapMgr.payProduct("coins_100", "pack-7");
        js();
        // With no connection, paying fails straight away.
        assertEquals(PAY_FAILED, last("CocosJavascriptJavaBridge"));
    }

    @Test
    public void paidPurchaseIsReportedTrackedWaitingAndConsumed() {
        start();
        IapMgr.getProductDetailList("coins_100");
        js();
        // PaidStore keeps the first client's context and listener, so IapMgr's own listener
        // receives the paid purchase.
        IapMgr.billingClient = new PaidStore(IapMgr.billingClient);
        IapMgr.payProduct("coins_100", "pack-7");
        js();
        // The paid purchase reaches the game with status 1 and is tracked to Adjust as 0.99 USD
        // revenue.
        assertEquals("window.NativeAPIHelper.onPayProduct(1,[" + PURCHASE + "])", last("CocosJavascriptJavaBridge"));
        assertTrue(logged("Adjust", "track event 3ij5w8 revenue 0.99 USD product null purchaseToken null"));
        IapMgr.getUnconsumePurchase();
        js();
        // Until it is consumed, the purchase is returned by the unconsumed query.
        assertEquals("window.NativeAPIHelper.onGetUnconsumePurchase([" + PURCHASE + "])", last("CocosJavascriptJavaBridge"));
        IapMgr.consumePurchase("token-1");
        js();
        // Consuming answers the game "1" for success.
        assertEquals("window.NativeAPIHelper.consumePurchase(\"1\")", last("CocosJavascriptJavaBridge"));
    }
}

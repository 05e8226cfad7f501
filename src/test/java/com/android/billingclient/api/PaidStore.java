package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * The tests' own store that answers paid: its flow buys the product for the account that the flow
 * names, the purchase waits until it is consumed, and consuming succeeds.
 */
public class PaidStore extends c_2 {
    private final List<Purchase> owned = new ArrayList<>();

    public PaidStore(b_2 store) {
        super(((c_2) store).context, ((c_2) store).updatedListener);
    }

    @Override
    public f_2 d(Activity activity, e_2 params) {
        try {
            owned.add(new Purchase("{\"orderId\":\"GPA.0001\",\"productIds\":[\"" + params.products.get(0).details.c()
                    + "\"],\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"obfuscatedAccountId\":\"" + params.accountId + "\"}"));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        post(() -> updatedListener.onPurchasesUpdated(new f_2(OK, ""), owned));
        return new f_2(OK, "");
    }

    @Override
    public void h(r_2 params, n_2 listener) {
        post(() -> listener.onQueryPurchasesResponse(new f_2(OK, ""), owned));
    }

    @Override
    public void a(g_2 params, h_2 listener) {
        post(() -> listener.a(new f_2(OK, ""), params.purchaseToken));
    }
}

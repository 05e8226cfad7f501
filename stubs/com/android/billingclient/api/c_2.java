// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names:
// a store that answers unpaid. It connects (SERVICE_UNAVAILABLE with no network), answers product
// queries from catalogue.json beside it, ends each purchase flow USER_CANCELED, owns nothing, and
// answers a consume with ITEM_NOT_OWNED. Every answer comes on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class c_2 extends b_2 {
    static final int OK = 0;
    static final int USER_CANCELED = 1;
    static final int SERVICE_UNAVAILABLE = 2;
    static final int ITEM_NOT_OWNED = 8;

    final Context context;
    final o_2 updatedListener;

    c_2(Context context, o_2 updatedListener) {
        this.context = context;
        this.updatedListener = updatedListener;
    }

    @Override
    public void i(d_2 listener) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Success depends only on the device's network here, a check the Play Billing library does
        // not make this way.
        boolean online = info != null && info.isConnected();
        post(() -> listener.onBillingSetupFinished(
                online ? new f_2(OK, "") : new f_2(SERVICE_UNAVAILABLE, "Billing service unavailable")));
    }

    @Override
    public void f(p_2 params, l_2 listener) {
        post(() -> {
            List<k_2> details = new ArrayList<>();
            try (InputStream in = c_2.class.getResourceAsStream("catalogue.json")) {
                JSONObject catalogue = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (p_2.b_2 product : params.products) {
                    JSONObject item = catalogue.optJSONObject(product.productId);
                    if (item != null) {
                        details.add(new k_2(product.productId, item));
                    }
                }
            } catch (IOException | JSONException e) {
                // A missing or broken catalogue.json throws on the main looper, which no real
                // store does.
                throw new IllegalStateException("catalogue.json is unreadable", e);
            }
            listener.onProductDetailsResponse(new f_2(OK, ""), details);
        });
    }

    @Override
    public f_2 d(Activity activity, e_2 params) {
        // Every flow ends USER_CANCELED with a null purchase list in this stub, while Play Billing
        // lets the user pay.
        post(() -> updatedListener.onPurchasesUpdated(new f_2(USER_CANCELED, "User canceled"), null));
        return new f_2(OK, "");
    }

    @Override
    public void h(r_2 params, n_2 listener) {
        // Always reports no purchases in this stub, whereas Play Billing returns what the account
        // owns.
        post(() -> listener.onQueryPurchasesResponse(new f_2(OK, ""), new ArrayList<>()));
    }

    @Override
    public void a(g_2 params, h_2 listener) {
        // Every consume fails ITEM_NOT_OWNED in this stub, whatever token it is given.
        post(() -> listener.a(new f_2(ITEM_NOT_OWNED, "Item not owned"), params.purchaseToken));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

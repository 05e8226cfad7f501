// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names:
// a purchase read from its JSON. The stand-in store makes none; a test may.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    public Purchase(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public a_2 a() {
        return new a_2(json.optString("obfuscatedAccountId"));
    }

    public String b() {
        return json.optString("orderId");
    }

    public String c() {
        return originalJson;
    }

    public List<String> d() {
        List<String> products = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        for (int i = 0; array != null && i < array.length(); i++) {
            products.add(array.optString(i));
        }
        return products;
    }

    public int e() {
        return json.optInt("purchaseState");
    }

    public String f() {
        return json.optString("purchaseToken");
    }

    public int g() {
        return json.optInt("quantity", 1);
    }

    public static class a_2 {
        private final String accountId;

        a_2(String accountId) {
            this.accountId = accountId;
        }

        public String a() {
            return accountId;
        }
    }
}

// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names:
// one product of the catalogue, with its one-time offer.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.Currency;

public class k_2 {
    private final String productId;
    private final JSONObject item;

    k_2(String productId, JSONObject item) {
        this.productId = productId;
        this.item = item;
    }

    public String a() {
        return item.optString("description");
    }

    public b_2 b() {
        return new b_2(item.optLong("price_micros"), item.optString("currency"));
    }

    public String c() {
        return productId;
    }

    public String f() {
        return item.optString("title");
    }

    public static class b_2 {
        private final long priceMicros;
        private final String currencyCode;

        b_2(long priceMicros, String currencyCode) {
            this.priceMicros = priceMicros;
            this.currencyCode = currencyCode;
        }

        /**
         * Play Billing returns the store's own formatted price, but this stub formats the micros
         * in the default locale: 1990000 USD gives $1.99 in a US locale, and an empty currency
         * makes Currency.getInstance throw.
         */
        public String a() {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currencyCode));
            return format.format(priceMicros / 1_000_000.0);
        }

        public long b() {
            return priceMicros;
        }

        public String c() {
            return currencyCode;
        }
    }
}

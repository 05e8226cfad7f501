// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
// The stand-in store has one product type.
package com.android.billingclient.api;

public class r_2 {
    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public a_2 b(String productType) {
            return this;
        }

        public r_2 a() {
            return new r_2();
        }
    }
}

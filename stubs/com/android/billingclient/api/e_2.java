// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
package com.android.billingclient.api;

import java.util.List;

public class e_2 {
    final List<b_2> products;
    final String accountId;

    private e_2(List<b_2> products, String accountId) {
        this.products = products;
        this.accountId = accountId;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private List<b_2> products;
        private String accountId;

        public a_2 c(List<b_2> products) {
            this.products = products;
            return this;
        }

        public a_2 b(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Play Billing's builder rejects a missing or empty product list, but this stub builds
         * with whatever was set, even null.
         */
        public e_2 a() {
            return new e_2(products, accountId);
        }
    }

    public static class b_2 {
        final k_2 details;

        private b_2(k_2 details) {
            this.details = details;
        }

        public static a_2 a() {
            return new a_2();
        }

        public static class a_2 {
            private k_2 details;

            public a_2 b(k_2 details) {
                this.details = details;
                return this;
            }

            public b_2 a() {
                return new b_2(details);
            }
        }
    }
}

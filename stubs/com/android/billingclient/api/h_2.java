// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
package com.android.billingclient.api;

public interface h_2 {
    void a(f_2 billingResult, String purchaseToken);
}

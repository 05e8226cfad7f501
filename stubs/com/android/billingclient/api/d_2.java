// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
package com.android.billingclient.api;

public interface d_2 {
    void onBillingServiceDisconnected();

    void onBillingSetupFinished(f_2 billingResult);
}

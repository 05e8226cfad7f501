// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
package com.android.billingclient.api;

import java.util.List;

public interface o_2 {
    void onPurchasesUpdated(f_2 billingResult, List<Purchase> purchases);
}

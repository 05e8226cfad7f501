// Stand-in for the Play Billing library (a billing service, not rebuilt), under the code's hidden names.
package com.android.billingclient.api;

import java.util.List;

public interface l_2 {
    void onProductDetailsResponse(f_2 billingResult, List<k_2> productDetailsList);
}

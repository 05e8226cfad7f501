// Stand-in for the Adjust SDK (an attribution service, not rebuilt): an event to track.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;
    Double revenue;
    String currency;
    String productId;
    String purchaseToken;

    /**
     * Keeps any token as given, whereas the Adjust SDK's constructor checks the token and logs an
     * invalid one.
     */
    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return "event " + eventToken + " revenue " + revenue + " " + currency + " product " + productId
                + " purchaseToken " + purchaseToken;
    }
}

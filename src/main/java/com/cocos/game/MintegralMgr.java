package com.cocos.game;

import com.applovin.mediation.MaxAd;
import com.mbridge.msdk.out.MBridgeRevenueManager;

/**
 * Reports each paid ad impression to Mintegral for its ROAS measurement.
 */
public class MintegralMgr {
    public static void roas(MaxAd ad) {
        MBridgeRevenueManager.track(ad.getNetworkName(), ad.getAdUnitId(), ad.getRevenue(), "USD");
    }
}

// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): the reward of a rewarded ad.
package com.applovin.mediation;

public class MaxReward {
}

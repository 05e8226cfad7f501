// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): what the SDK's start hands to its listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}

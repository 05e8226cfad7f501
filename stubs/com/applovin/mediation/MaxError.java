// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt): a failed load or display.
package com.applovin.mediation;

public class MaxError {
}

/*
 * Stand-in for AppLovin MAX (the SDK is not served): a loaded ad. The stand-in loads none.
 */
package com.applovin.mediation;

public interface MaxAd {
   String getNetworkName();
}

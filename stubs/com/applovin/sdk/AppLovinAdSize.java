// Stand-in for the AppLovin ad SDK: the kinds of ad the app loads.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER, INTERSTITIAL
}

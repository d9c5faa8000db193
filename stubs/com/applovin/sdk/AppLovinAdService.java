// Stand-in for the AppLovin ad SDK: every load answers later with a placeholder ad.
package com.applovin.sdk;

import ads.AdPlaceholder;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        // Always succeeds, and failedToReceiveAd is never called.
        AdPlaceholder.later(() -> listener.adReceived(new AppLovinAd()));
    }
}

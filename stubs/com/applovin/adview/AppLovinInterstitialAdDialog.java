// Stand-in for the AppLovin ad SDK: shows an interstitial as a placeholder over the activity.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

import ads.AdPlaceholder;

public class AppLovinInterstitialAdDialog {
    private final Activity activity;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private boolean showing;

    AppLovinInterstitialAdDialog(Activity activity) {
        this.activity = activity;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    /**
     * Readiness here only means no placeholder is showing, while the AppLovin SDK reports whether
     * an ad has been preloaded.
     */
    public boolean isAdReadyToDisplay() {
        return !showing;
    }

    public void showAndRender(final AppLovinAd ad) {
        showing = true;
        AdPlaceholder.show(activity, () -> clickListener.adClicked(ad), () -> {
            showing = false;
            displayListener.adHidden(ad);
        });
        displayListener.adDisplayed(ad);
    }
}

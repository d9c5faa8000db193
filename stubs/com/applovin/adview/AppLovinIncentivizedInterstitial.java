// Stand-in for the AppLovin ad SDK: a rewarded video, shown as a placeholder over the activity.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

import ads.AdPlaceholder;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        AdPlaceholder.later(() -> {
            ad = new AppLovinAd();
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * rewardListener and playbackListener are ignored in this stub, unlike the AppLovin SDK, which
     * reports reward results and video playback to them.
     */
    public void show(Activity activity, Object rewardListener, Object playbackListener,
                     final AppLovinAdDisplayListener displayListener, final AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        ad = null;
        AdPlaceholder.show(activity, () -> clickListener.adClicked(shown), () -> displayListener.adHidden(shown));
        displayListener.adDisplayed(shown);
    }
}

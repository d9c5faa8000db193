/*
 * Keeps one AppLovin interstitial and one rewarded video loaded for the app, and reports display
 * and click events back to the caller. init stores the activity in a static field and starts the
 * SDK, and it must run before loadInit or loadVideo because both read that field. Each load method
 * creates an AdLoadListener once; the listener also holds the ad object, and its adReceived sets
 * this instance's loaded flag. Display and click listeners request the next ad of the same kind
 * straight away, then run the caller's callbacks. Callers should check isInterstitialLoaded or
 * isVideoAdLoaded before calling a show method.
 */
package com.aldetec.spin2.ads.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.Callable;

public class InitializeApplovinAd {

    /**
     * Static, so every instance shares it; only init assigns it, and every load and show call
     * passes it to the SDK.
     */
    public static Activity activity;
    public AdLoadListener intAdLoadListener;
    /**
     * Set true by AdLoadListener.adReceived once an interstitial arrives.
     */
    private Boolean isInterstitialLoaded = false;
    /**
     * Runs after an ad of either kind is displayed, after the next load has been requested; any
     * exception it throws is printed and swallowed.
     */
    public Callable<Void> onAdShownCallback;

    public AdLoadListener videoAdLoadListener;
    public Callable<Void> onAdClickedListener;

    private Boolean isVideoAdLoaded = false;

    public InitializeApplovinAd(Activity activity) {
    }

    public static void init(Activity activity) {
        InitializeApplovinAd.activity = activity;
        AppLovinSdk.initializeSdk(activity);
    }

    public Boolean isInterstitialLoaded() {
        // The flag is tested first, so before the first ad arrives the listener is never
        // dereferenced; after that, the SDK's own ready check decides.
        return isInterstitialLoaded && intAdLoadListener.interstitialAd != null ? intAdLoadListener.interstitialAd.isAdReadyToDisplay() : false;
    }

    public Boolean isVideoAdLoaded() {
        return isVideoAdLoaded && videoAdLoadListener.videoAd != null ? videoAdLoadListener.videoAd.isAdReadyToDisplay() : false;
    }

    public void showInterstitialAd() {
        // Renders the ad that adReceived last stored, so a load must have succeeded first.
        intAdLoadListener.interstitialAd.showAndRender(intAdLoadListener.ad);
    }

    public void showVideoAd() {
        // The reward and playback listeners are passed as null; the false flags route the
        // follow-up reload to loadVideo.
        videoAdLoadListener.videoAd.show(activity, null, null, new AdDisplayListener(false), new AdClickListener(false));
    }

    public void loadInit() {
        // The listener and dialog are built once and reused, so display and click listeners are
        // attached only once and later loads overwrite the stored ad on the same object.
        if (intAdLoadListener == null) {
            intAdLoadListener = new AdLoadListener(true);
            intAdLoadListener.interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
            intAdLoadListener.interstitialAd.setAdDisplayListener(new AdDisplayListener(true));
            intAdLoadListener.interstitialAd.setAdClickListener(new AdClickListener(true));
        }
        // Requests another interstitial on every call, even if one is already stored; the result
        // comes back through adReceived.
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, intAdLoadListener);
    }

    public void loadVideo() {
        if (videoAdLoadListener == null) {
            videoAdLoadListener = new AdLoadListener(false);
            videoAdLoadListener.videoAd = AppLovinIncentivizedInterstitial.create(activity);
        }
        // preload reports to the same listener, whose adReceived then sets isVideoAdLoaded.
        videoAdLoadListener.videoAd.preload(videoAdLoadListener);
    }

    private class AdDisplayListener implements AppLovinAdDisplayListener {

        public Boolean isInterstial = false;

        public AdDisplayListener(Boolean isInterstial) {
            this.isInterstial = isInterstial;
        }

        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
            if (isInterstial) {
                // Queues the next ad as soon as this one is shown, so a new one is loading while
                // the user sees the current one.
                loadInit();
            } else {
                loadVideo();
            }
            if (onAdShownCallback != null) {
                try {
                    onAdShownCallback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {

        }
    }

    private class AdClickListener implements AppLovinAdClickListener {

        public Boolean isInterstial = false;

        public AdClickListener(Boolean isInterstial) {
            this.isInterstial = isInterstial;
        }

        @Override
        public void adClicked(AppLovinAd appLovinAd) {
            if (isInterstial) {
                // A click also triggers a reload, so one ad that is shown and then clicked
                // requests two further loads.
                loadInit();
            } else {
                loadVideo();
            }
            if (onAdClickedListener != null) {
                try {
                    onAdClickedListener.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Also holds the ad objects, so each load listener stands for one ad slot.
     */
    private class AdLoadListener implements AppLovinAdLoadListener {

        public AppLovinInterstitialAdDialog interstitialAd;
        public AppLovinIncentivizedInterstitial videoAd;
        public Boolean isInterstial = false;
        public AppLovinAd ad;

        public AdLoadListener(Boolean isInterstial) {
            this.isInterstial = isInterstial;
        }

        @Override
        public void adReceived(AppLovinAd ad) {
            // Keeps only the latest ad; showInterstitialAd renders this one.
            this.ad = ad;
            if (isInterstial) {
                isInterstitialLoaded = true;
            } else {
                isVideoAdLoaded = true;
            }
        }

        @Override
        public void failedToReceiveAd(int errorCode) {

        }
    }


}

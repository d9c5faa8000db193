/*
 * Wraps StartApp with two StartAppAd objects: one loaded in OFFERWALL mode for the interstitial
 * slot and one in VIDEO mode. The constructor stores the activity statically, and the static init
 * must run next to set up the SDK and create both ad objects. The load methods create a
 * CustomAdEventListener once, which sets the public loaded flags true on receipt and false on
 * failure. The show methods attach a display listener that reloads the same ad object when its ad
 * is displayed or clicked, then runs the caller's callbacks.
 */
package com.aldetec.spin2.ads.startApp;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.concurrent.Callable;

public class InitializeStartApp {

    public AdEventListener intAdLoadListener;
    public Callable<Void> onAdShownCallback;
    public Callable<Void> onAdClickedListener;
    public AdEventListener videoAdLoadListener;
    /**
     * Updated by load results, true after a receipt and false after a failure.
     */
    public Boolean isInterstitialLoaded = false;
    public Boolean isVideoAdLoaded = false;
    /**
     * Static and created only in init, so every instance shows through the same two ad objects.
     */
    public static StartAppAd startAppAd;
    public static StartAppAd startAppVideoAd;
    public static Activity activity;

    public InitializeStartApp(Activity activity) {
        InitializeStartApp.activity = activity;
    }

    public static void init() {
        // This guard means only the first call to init does SDK setup; later calls do nothing.
        if (startAppAd == null) {
            StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableSplash();
            StartAppSDK.setUserConsent(activity,
                    "pas",
                    System.currentTimeMillis(),
                    false);
            startAppAd = new StartAppAd(activity);
            startAppVideoAd = new StartAppAd(activity);
        }
    }

    public void showInterstitialAd() {
        // Expects a prior loadInt; the true flag makes the display listener reload the OFFERWALL
        // slot.
        startAppAd.showAd(new CustomAdDisplayListener(true));
    }

    public void loadInt() {
        if (intAdLoadListener == null) {
            intAdLoadListener = new CustomAdEventListener(true);
        }
        // The interstitial slot is loaded in OFFERWALL mode.
        startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, intAdLoadListener);
    }

    public void loadVideo() {
        if (videoAdLoadListener == null) {
            videoAdLoadListener = new CustomAdEventListener(false);
        }
        startAppVideoAd.loadAd(StartAppAd.AdMode.VIDEO, videoAdLoadListener);
    }

    public void showVideoAd() {
        startAppVideoAd.showAd(new CustomAdDisplayListener(false));
    }

    private class CustomAdDisplayListener implements AdDisplayListener{

        public Boolean isInterstial = false;

        public CustomAdDisplayListener(Boolean isInterstial) {
            this.isInterstial = isInterstial;
        }

        @Override
        public void adHidden(Ad ad) {
        }

        @Override
        public void adDisplayed(Ad ad) {
            if (isInterstial) {
                // Reuses the listener created by loadInt, so the loaded flag keeps tracking this
                // slot.
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, intAdLoadListener);
            } else {
                startAppVideoAd.loadAd(StartAppAd.AdMode.VIDEO, videoAdLoadListener);
            }
            // Runs after the reload request, and its exceptions are printed, not passed on.
            if (onAdShownCallback != null) {
                try {
                    onAdShownCallback.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void adClicked(Ad ad) {
            // A click also reloads, so display plus click of one ad issues two load requests.
            if (isInterstial) {
                startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL, intAdLoadListener);
            } else {
                startAppVideoAd.loadAd(StartAppAd.AdMode.VIDEO, videoAdLoadListener);
            }
            if (onAdClickedListener != null) {
                try {
                    onAdClickedListener.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void adNotDisplayed(Ad ad) {
        }
    }

    private class CustomAdEventListener implements AdEventListener {

        public Boolean isInterstial = false;


        public CustomAdEventListener(Boolean isInterstial) {
            this.isInterstial = isInterstial;
        }

        @Override
        public void onReceiveAd(Ad ad) {
            if (isInterstial) {
                isInterstitialLoaded = true;
            } else {
                isVideoAdLoaded = true;
            }
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // Clearing the flag on failure stops callers from showing an ad that did not load.
            if (isInterstial) {
                isInterstitialLoaded = false;
            } else {
                isVideoAdLoaded = false;
            }
        }
    }

}

// Stand-in for the StartApp ad SDK: loads answer later, and the ad loaded last shows as a placeholder.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import ads.AdPlaceholder;

public class StartAppAd extends Ad {
    public enum AdMode {
        OFFERWALL, VIDEO
    }

    private final Context context;
    private boolean loaded;
    private AdMode mode;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
    }

    /**
     * Always succeeds, and onFailedToReceiveAd is never called.
     */
    public void loadAd(AdMode mode, final AdEventListener listener) {
        AdPlaceholder.later(() -> {
            loaded = true;
            this.mode = mode;
            listener.onReceiveAd(this);
        });
    }

    public void showAd(final AdDisplayListener listener) {
        if (!loaded) {
            listener.adNotDisplayed(this);
            return;
        }
        loaded = false;
        AdPlaceholder.show((Activity) context, mode == AdMode.VIDEO ? "Video" : "Ad", () -> listener.adClicked(this), () -> listener.adHidden(this));
        listener.adDisplayed(this);
    }
}

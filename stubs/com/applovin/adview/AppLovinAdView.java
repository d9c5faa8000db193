// Stand-in for the AppLovin ad SDK: the banner, a plain placeholder that shows once loaded.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends TextView {
    private final AppLovinAdSize size;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
        setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA8));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinimumWidth(320);
        setMinimumHeight(100);
    }

    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(size, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // This stub only shows the word Ad, where the real AppLovin view renders the
                // received ad.
                setText("Ad");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });
    }
}

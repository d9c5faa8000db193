/*
 * Starts a LeadBolt AppTracker session for an activity and keeps an "inapp" module cached. The
 * listener passes module-loaded events to onAdShownCallback and clicks to onAdClickedListener.
 * Both callbacks are static, so they are shared by every instance, and any exception they throw is
 * printed and swallowed. After a close or a click, another module is requested into the cache so
 * one stays ready. init needs the activity that the constructor stores.
 */
package com.aldetec.spin2.ads.leadbolt;

import android.app.Activity;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

import java.util.concurrent.Callable;

public class InitializeLeadBolt {

    Activity activity;

    /**
     * Read when the event fires, so they can be set before or after init.
     */
    public static Callable<Void> onAdShownCallback;
    public static Callable<Void> onAdClickedListener;

    public InitializeLeadBolt(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        AppModuleListener yourLeadboltListener = new AppModuleListener() {

            //App module is failed to load
            @Override
            public void onModuleFailed(String module_type, String error,
                                       boolean willRetry) {
            }

            //App module is being cached/ready to show
            @Override
            public void onModuleCached(String module_type) {
            }

            //App module is loaded/shown.
            @Override
            public void onModuleLoaded(String module_type) {
                if (onAdShownCallback != null) {
                    try {
                        onAdShownCallback.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //App module is closed
            @Override
            public void onModuleClosed(String module_type, boolean is_activity) {
                // Refills the cache once the shown module closes.
                AppTracker.loadModuleToCache(activity, "inapp");
            }

            //App module is clicked
            @Override
            public void onModuleClicked(String module_type) {
                if (onAdClickedListener != null) {
                    try {
                        onAdClickedListener.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after the click callback, so the reload still happens if that callback
                // throws.
                AppTracker.loadModuleToCache(activity, "inapp");
            }
        };


        //Set LeadBolt listener
        AppTracker.setModuleListener(yourLeadboltListener);
        // The session is started before the first cache request below.
        AppTracker.startSession(activity, "YOUR_LEADBOLT_APP_KEY", true);

        // First cache fill; later fills come from the close and click events.
        AppTracker.loadModuleToCache(activity, "inapp");
    }
}

// Stand-in for the LeadBolt ad SDK (an ad service, not rebuilt): a module load answers later.
package com.apptracker.android.track;

import android.app.Activity;

import com.apptracker.android.listener.AppModuleListener;

import ads.AdPlaceholder;

public class AppTracker {
    /** The app's listener; a session's modules report to it. */
    public static AppModuleListener moduleListener;

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    /**
     * This does nothing, while LeadBolt starts a session with the app key.
     */
    public static void startSession(Activity activity, String appKey, boolean autoCache) {
    }

    public static void loadModuleToCache(Activity activity, final String moduleType) {
        final AppModuleListener listener = moduleListener;
        // This always reports cached, and never loaded or failed.
        AdPlaceholder.later(() -> listener.onModuleCached(moduleType));
    }
}

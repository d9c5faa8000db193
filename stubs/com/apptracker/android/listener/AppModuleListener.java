// Stand-in for the LeadBolt ad SDK (an ad service, not rebuilt).
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleFailed(String moduleType, String error, boolean willRetry);

    void onModuleCached(String moduleType);

    void onModuleLoaded(String moduleType);

    void onModuleClosed(String moduleType, boolean isActivity);

    void onModuleClicked(String moduleType);
}

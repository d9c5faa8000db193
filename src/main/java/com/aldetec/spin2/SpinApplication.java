/*
 * Runs InitializeApp.init once as the app process starts, before any activity is created.
 */
package com.aldetec.spin2;

import android.app.Application;

public class SpinApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        InitializeApp.init();
    }
}

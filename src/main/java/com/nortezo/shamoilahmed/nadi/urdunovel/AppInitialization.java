/*
 * Application subclass whose onCreate starts the Mobile Ads SDK with an empty completion listener
 * and then creates the shared AppOpenManager, so app open ads follow activity and process
 * lifecycle events before any activity runs.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AppInitialization extends Application {

    public static final String TEST_DEVICE_HASH = "D83063B344487EAAF56BF660F188C013";
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // getInstance creates the manager on the first call only and returns that same object
        // afterwards.
        appOpenManager = AppOpenManager.getInstance(this);
    }
}

/*
 * Loads, caches and shows a single app open ad for the whole process. The constructor registers
 * the object for activity callbacks, which keep the foreground activity in currentActivity, and
 * for process lifecycle events, so each ON_START calls showAdIfAvailable(true). A loaded ad is
 * stored with its load time and counts as available for under four hours. Dismissing the ad clears
 * the cache and starts the next load. An optional AppOpenAdListener is told once, either that the
 * ad closed or that nothing was shown, and is then cleared.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String AD_UNIT_TEST_ID = "ca-app-pub-3940256099942544/3419835294";

    private static final String LOG_TAG = "AppOpenManager";
    /**
     * Static, so every instance shares it; it is set when the ad appears and cleared on dismissal,
     * which blocks a second show while one is on screen.
     */
    private static boolean isShowingAd = false;
    private static AppOpenManager appOpenManager = null;
    private AppOpenAd appOpenAd = null;
    private final Application application;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load; 0 before any load.
     */
    private long loadTime = 0;
    /**
     * One-shot listener: each path that notifies it sets it back to null.
     */
    private AppOpenAdListener appOpenAdListener = null;

    /**
     * Constructor
     */
    public AppOpenManager(Application myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Starts the ads SDK and replaces any existing singleton with a new manager, which registers
     * its own lifecycle callbacks.
     */
    public static void init(Application application) {
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();

        MobileAds.initialize(application, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        appOpenManager = new AppOpenManager(application);
    }

    /**
     * The application argument is used only when the singleton does not exist yet.
     */
    public static AppOpenManager getInstance(Application application) {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(application);
        }
        return appOpenManager;
    }

    /**
     * Request an ad
     */
    public void fetchAd() {

        // Skips the request while a cached ad is still fresh.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(ad);
                    // The ad and its timestamp are stored together because isAdAvailable needs
                    // both.
                    appOpenAd = ad;
                    loadTime = (new Date()).getTime();

                    Log.d(LOG_TAG, ad.getResponseInfo().toString());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Called if the app open ad fails to load.
                    super.onAdFailedToLoad(loadAdError);
                    // Nothing is cached on failure, so isAdAvailable stays false until a later
                    // fetchAd succeeds.
                    Log.d(LOG_TAG, loadAdError.toString());
                }
            };
        // The ad unit id comes from a string resource; the load is asynchronous and its result
        // arrives in loadCallback.
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_id),
                getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: with numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 h 59 min ago
        // passes and one loaded 4 h ago fails. While loadTime is 0 the difference is the full
        // epoch time, so the check fails.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * isCall decides whether a miss starts a new load: onStart passes true and the listener
     * overload passes false.
     */
    public void showAdIfAvailable(boolean isCall) {

        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {

            FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // Clearing the reference first makes isAdAvailable false, so the following
                        // fetchAd does not return early and loads a replacement.
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd();

                        if(appOpenAdListener != null){
                            appOpenAdListener.onAdClosed();
                            appOpenAdListener = null;
                        }

                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // On a show failure the cached ad and isShowingAd keep their values; only
                        // the listener is told that nothing was shown.
                        if(appOpenAdListener != null){
                            appOpenAdListener.onAdNotLoaded();
                            appOpenAdListener = null;
                        }
                    }
                };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // Shows over the activity last recorded by onActivityStarted or onActivityResumed.
                appOpenAd.show(currentActivity);

        }else{
            // With no ad to show, a waiting listener is released at once so its caller can go on.
            if(appOpenAdListener != null){
                appOpenAdListener.onAdNotLoaded();
                appOpenAdListener = null;
            }

            if(isCall){
                fetchAd();
            }
        }
    }

    /**
     * Stores the listener, then tries to show without loading on a miss; the listener gets
     * onAdClosed after a dismissal or onAdNotLoaded otherwise.
     */
    public void showAdIfAvailable(AppOpenAdListener appOpenAdListener){

        this.appOpenAdListener = appOpenAdListener;
        showAdIfAvailable(false);
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
            // Runs each time the process comes to the foreground; a miss here starts a load for
            // the next time.
            showAdIfAvailable(true);
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so the field follows whichever activity is
        // in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        currentActivity = null;
    }

    public void setAppOpenAdListener(AppOpenAdListener appOpenAdListener) {
        this.appOpenAdListener = appOpenAdListener;
    }

    /**
     * For callers that wait on an ad: onAdClosed after dismissal and onAdNotLoaded when nothing
     * was shown.
     */
    public interface AppOpenAdListener {
        void onAdClosed();
        void onAdNotLoaded();
    }
}

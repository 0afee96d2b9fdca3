package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A screen's ads: the splash with the app open ad, banners, native ads, and an interstitial shown
 * before the next screen. The loaded interstitial is kept once for the whole app.
 */
public class AdsHandler {

    private static InterstitialAd interstitialAd;

    private final Activity activity;

    public AdsHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Covers the screen with the splash layout until the app open ad closes or there is none.
     */
    public void showSplash(int layout) {
        final Dialog splash = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        splash.setContentView(layout);
        splash.setCancelable(false);
        splash.show();

        final AppOpenManager.AppOpenAdListener listener = new AppOpenManager.AppOpenAdListener() {
            @Override
            public void onAdClosed() {
                splash.dismiss();
            }

            @Override
            public void onAdNotLoaded() {
                splash.dismiss();
            }
        };
        // Asked once the activity has started, so the manager shows the ad over it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppOpenManager.getInstance(activity.getApplication()).showAdIfAvailable(listener);
            }
        });
    }

    public void showBanner(LinearLayout container, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads an interstitial that the next startActivity of any screen shows.
     */
    public void setInterstitialAdUnitId(String adUnitId) {
        InterstitialAd.load(activity.getApplicationContext(), adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Shows a native ad in the container; a colour of 0 keeps the default, and large gives a
     * larger headline.
     */
    public void showNativeAd(final LinearLayout container, String adUnitId, final int backgroundColor,
                             final int textColor, final boolean large) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        TextView headline = new TextView(activity);
                        headline.setText(nativeAd.getHeadline());
                        headline.setTextSize(large ? 20 : 14);
                        headline.setPadding(24, 24, 24, 24);
                        if (textColor != 0) {
                            headline.setTextColor(textColor);
                        }
                        if (backgroundColor != 0) {
                            headline.setBackgroundColor(backgroundColor);
                        }
                        container.addView(headline);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial first and starts the activity once it closes or fails to show;
     * without one the activity starts at once.
     */
    public void startActivity(final Intent intent) {
        if (interstitialAd == null) {
            activity.startActivity(intent);
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                activity.startActivity(intent);
            }
        });
        ad.show(activity);
    }
}

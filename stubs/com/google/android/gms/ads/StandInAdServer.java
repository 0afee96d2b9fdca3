package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.regex.Pattern;

/**
 * Stand-in for the Google Mobile Ads service (not part of the SDK; no ad server is reached): a
 * request with a well-formed unit id (ca-app-pub-DIGITS/DIGITS) is answered on the main looper
 * with the ad, any other with a LoadAdError.
 */
public final class StandInAdServer {

    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    private StandInAdServer() {
    }

    public static <T> void load(final String adUnitId, final T ad, final AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id: " + adUnitId));
                }
            }
        });
    }
}

package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name. */
public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

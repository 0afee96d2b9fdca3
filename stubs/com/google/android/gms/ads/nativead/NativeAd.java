package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads SDK class of this name: its headline reads "Test ad". */
public class NativeAd {
    public String getHeadline() {
        return "Test ad";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

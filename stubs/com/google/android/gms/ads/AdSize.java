package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }
}

package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK class of this name. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ": " + message;
    }
}

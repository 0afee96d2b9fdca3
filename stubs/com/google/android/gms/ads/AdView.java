/*
 * Ignores the request, reports no events, and sizes banners at full width by ad height alone.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads SDK class of this name: a loaded banner reads "Test ad". */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        StandInAdServer.load(adUnitId, this, new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView adView) {
                TextView text = new TextView(getContext());
                text.setText("Test ad");
                text.setGravity(Gravity.CENTER);
                addView(text, LayoutParams.MATCH_PARENT,
                        Math.round(adSize.height * getResources().getDisplayMetrics().density));
            }
        });
    }
}

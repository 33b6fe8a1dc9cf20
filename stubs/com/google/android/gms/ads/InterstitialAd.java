package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's interstitial ad, an ad service that is not rebuilt here: a request counts
 * as loaded and show() uses the ad up; nothing is fetched or displayed.
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Counts as loaded at once with no listener call; the AdMob ad loads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}

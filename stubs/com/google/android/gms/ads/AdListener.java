package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (an ad service, not rebuilt here): the callbacks the app
 * overrides, each doing nothing by default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}

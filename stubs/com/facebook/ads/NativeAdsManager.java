package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's native ads manager, an ad service that is not rebuilt
 * here: loadAds() counts as loaded at once and tells the listener; each nextNativeAd() is an
 * empty stand-in ad.
 */
public class NativeAdsManager {

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;
    private boolean loaded;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Counts as loaded at once and calls onAdsLoaded before returning; the Audience Network
     * manager fetches ads asynchronously.
     */
    public void loadAds() {
        loaded = true;
        if (listener != null) {
            listener.onAdsLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public NativeAd nextNativeAd() {
        return new NativeAd();
    }
}

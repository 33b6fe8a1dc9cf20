package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for Facebook Audience Network's "ad choices" view: an empty LinearLayout.
 */
public class AdOptionsView extends LinearLayout {

    /**
     * Ignores the ad and stays empty; the Audience Network view shows the ad's AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

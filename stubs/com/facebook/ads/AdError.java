package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's ad error (an ad service, not rebuilt here).
 */
public class AdError {
}

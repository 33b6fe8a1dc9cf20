/*
 * Robolectric tests of the splash: each seeds the database file through AppFlow, builds
 * SplashActivity, advances time with AppFlow.idle and watches what the splash starts. When online
 * with every value present, the values reach StatusHandler first and Home opens only later, with
 * ads loaded as the flags allow. A missing value, an early back press or no network leaves the
 * splash opening nothing.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineReadsTheDatabaseThenOpensHome() throws Exception {
        AppFlow.database("false", "true", "4");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();

        // After idle(4) the database values are already in StatusHandler but Home has not started;
        // only the further idle(2) below opens it.
        AppFlow.idle(4);
        assertEquals("4", StatusHandler.getInstance().getRatingFrequency());
        assertEquals("link1", StatusHandler.getInstance().getOurApp1Link());
        assertEquals("icon9", StatusHandler.getInstance().getOurApp9icon());
        assertEquals("large9", StatusHandler.getInstance().getOurApp9LinkSlide());
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppFlow.idle(2);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The first two database arguments come back as enableInterstitials and enableNativeAds,
        // and the third as ratingFrequency above.
        assertEquals("false", StatusHandler.getInstance().getEnableInterstitials());
        assertEquals("true", StatusHandler.getInstance().getEnableNativeAds());
        assertEquals("false", StatusHandler.getInstance().getEnableOurAppsBanner());
        assertTrue(splash.isFinishing());
        assertTrue(splash.mNativeAdsManager.isLoaded());
        // The interstitial loads even with enableInterstitials "false"; only native ads follow
        // their flag, as the next test checks.
        assertTrue(splash.mInterstitialAd.isLoaded());
    }

    @Test
    public void nativeAdsStayUnloadedUnlessEnabled() throws Exception {
        AppFlow.database("true", "false", "4");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFlow.idle(6);
        assertTrue(splash.isFinishing());
        assertFalse(splash.mNativeAdsManager.isLoaded());
    }

    @Test
    public void keepsWaitingWhileAValueIsMissing() throws Exception {
        // A null rating frequency leaves one value missing, so even after idle(30) the splash
        // neither opens Home nor finishes.
        AppFlow.database("true", "true", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFlow.idle(30);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backBeforeTheDataArrivesOpensNothing() throws Exception {
        AppFlow.database("true", "true", "4");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is left and destroyed before any idle step, so the database reply arrives
        // only after it is gone and must start nothing.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        AppFlow.idle(30);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void offlineSaysSoAndOpensNothing() throws Exception {
        AppFlow.database("true", "true", "4");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are cleared before setup(), because the connectivity check runs
        // during creation: the toast is already there right after setup.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SplashActivity splash = controller.setup().get();

        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        AppFlow.idle(30);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}

/*
 * Runs the real splash-to-Home path once and prints what it reached instead of asserting, so it
 * fails only when a step throws. A splash that opens nothing is reported with its latest toast,
 * and the run stops there. Otherwise Home starts from the splash's intent, and its flags, page
 * count, first started activity and started service are printed.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the app in its host as the launcher does, the splash reading
 * stubs/database.json, through to Home, and says what it reached. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // With the property cleared, the database stub reads its default stubs/database.json, not
        // a file set earlier in the same JVM.
        System.clearProperty("firebase.database.file");
        Intent next = AppFlow.splashToHome();
        // A null intent means the splash never started Home, as happens offline or with a value
        // missing.
        if (next == null) {
            System.out.println("The splash opened nothing; it said: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        HomeActivity home = AppFlow.start(HomeActivity.class, next);
        StatusHandler values = StatusHandler.getInstance();
        System.out.println("Reached " + home.getClass().getSimpleName() + " from SplashActivity"
                + " (enableInterstitials=" + values.getEnableInterstitials() + ", enableNativeAds=" + values.getEnableNativeAds()
                + ", enableOurAppsBanner=" + values.getEnableOurAppsBanner() + ", ratingFrequency=" + values.getRatingFrequency()
                + ", ourApp1Link=" + values.getOurApp1Link() + "); "
                + ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount() + " pages of statuses from "
                + AppFlow.statusFolder() + "; it opened " + shadowOf(home).getNextStartedActivity().getComponent().getShortClassName()
                + " and started " + shadowOf(home.getApplication()).getNextStartedService().getComponent().getShortClassName() + ".");
    }
}

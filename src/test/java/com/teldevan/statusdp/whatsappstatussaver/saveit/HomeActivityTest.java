/*
 * Runs HomeActivity through AppFlow against real files in the status folder and checks the rows it
 * leaves in DataHolder, the pager's page count, the storage permission path, the ad and rating
 * triggers on opening a status, and the first-run help and watcher service. Row lists are compared
 * as their getType numbers, so "[0, 1, 1, 0, 1]" reads header, status, status, header, status.
 * Each test writes its own database flags first, because Home reads its ad and rating settings
 * from them.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Parsed in the default time zone, the same one HomeActivity formats days in, so a time falls
     * on the same day in both.
     */
    static long at(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime();
    }

    static String types(List<ListItem> items) {
        List<Integer> types = new ArrayList<>();
        for (ListItem item : items) {
            types.add(item.getType());
        }
        return types.toString();
    }

    @Test
    public void listsStatusesNewestFirstGroupedByDay() throws Exception {
        AppFlow.database("false", "false", "4");
        // Two files on the later day an hour apart and one on the day before; they are written
        // oldest first, so only the sort can put them newest first.
        String old = AppFlow.status("old.jpg", at("2026-12-09 12:00")).getPath();
        String clip = AppFlow.status("clip.mp4", at("2026-12-10 11:00")).getPath();
        String fresh = AppFlow.status("new.png", at("2026-12-10 12:00")).getPath();
        // Oldest and hidden; it must appear in no group, not even as a day of its own.
        AppFlow.status(".nomedia", at("2026-12-08 12:00"));

        HomeActivity home = AppFlow.home();

        List<ListItem> items = DataHolder.getAccess().getStatusList();
        assertEquals("[0, 1, 1, 0, 1]", types(items));
        assertEquals("10 Dec 2026", ((HeaderItem) items.get(0)).getDate());
        assertEquals(fresh, ((EventItem) items.get(1)).getPojoOfJsonArray().getName());
        assertEquals(clip, ((EventItem) items.get(2)).getPojoOfJsonArray().getName());
        assertEquals("09 Dec 2026", ((HeaderItem) items.get(3)).getDate());
        assertEquals(old, ((EventItem) items.get(4)).getPojoOfJsonArray().getName());
        // Five pages, one per row, headers included.
        assertEquals(5, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void asksForStorageAndListsTheStatusesOnceGranted() throws Exception {
        AppFlow.database("false", "false", "4");
        AppFlow.status("a.jpg", at("2026-12-10 12:00"));
        Intent intent = AppFlow.splashToHome();
        Application app = RuntimeEnvironment.getApplication();
        // splashToHome grants storage, so the denial comes after it and before Home starts.
        shadowOf(app).denyPermissions(HomeActivity.STORAGE);
        HomeActivity home = AppFlow.start(HomeActivity.class, intent);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(HomeActivity.STORAGE, request.requestedPermissions);
        // Denied at creation, so nothing is listed yet.
        assertTrue(DataHolder.getAccess().getStatusList().isEmpty());

        shadowOf(app).grantPermissions(HomeActivity.STORAGE);
        // Called by hand, as the system would after the permission dialog, with both results
        // granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // One header plus the one status.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter().getCount());
        // Written after the watcher started; the notification it causes must lead to HomeActivity.
        AppFlow.status("b.jpg", System.currentTimeMillis());
        assertEquals(HomeActivity.class.getName(), NotificationsTest.newStatusOpens());
        // Stopped by hand because Home is never destroyed here and its watcher reports from its
        // own thread.
        home.directoryFileObserver.stopWatching();
    }

    @Test
    public void nativeItemClosesEachDayWhenNativeAdsAreOn() throws Exception {
        AppFlow.database("false", "true", "4");
        AppFlow.status("a.jpg", at("2026-12-09 12:00"));
        AppFlow.status("b.jpg", at("2026-12-10 12:00"));
        AppFlow.home();
        // One ad slot after each day's single status, the last day included.
        assertEquals("[0, 1, 10, 0, 1, 10]", types(DataHolder.getAccess().getStatusList()));
    }

    @Test
    public void noFolderGivesAnEmptyPager() throws Exception {
        AppFlow.database("false", "true", "4");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, AppFlow.splashToHome()).setup();
        assertEquals(0, ((ViewPager) home.get().findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(DataHolder.getAccess().getStatusList().isEmpty());
        // destroy runs onDestroy on a watcher that never started.
        home.destroy();
    }

    @Test
    public void opensTheStatusShownWithTheInterstitialAndEveryNthTheRating() throws Exception {
        // Interstitials on and a rating on every second opening.
        AppFlow.database("true", "false", "2");
        AppFlow.status("a.jpg", at("2026-12-10 12:00"));
        HomeActivity home = AppFlow.home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);

        // Pager index 1 is the status after the day's header, and that index reaches the viewer
        // unchanged.
        Intent viewer = AppFlow.click(home, R.id.open_status);
        assertEquals(StatusView.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra(StatusView.POSITION, -1));
        // Showing the interstitial leaves it no longer loaded, which is how the test sees that it
        // was shown.
        assertFalse(SplashActivity.spObj.mInterstitialAd.isLoaded());
        // The first opening is no multiple of 2, so only the viewer started.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Second opening: Rating is started after the viewer and is read first, then the viewer.
        assertEquals(Rating.class.getName(), AppFlow.click(home, R.id.open_status).getComponent().getClassName());
        assertEquals(StatusView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With the rating recorded, the third and fourth openings start the viewer only.
        DataHolder.ratingDone(home);
        AppFlow.click(home, R.id.open_status);
        assertEquals(StatusView.class.getName(), AppFlow.click(home, R.id.open_status).getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void interstitialStaysUnshownWhenOff() throws Exception {
        AppFlow.database("false", "false", "4");
        HomeActivity home = AppFlow.home();
        AppFlow.click(home, R.id.open_status);
        // With interstitials off the ad stays loaded, since nothing showed it.
        assertTrue(SplashActivity.spObj.mInterstitialAd.isLoaded());
    }

    @Test
    public void helpOnFirstRunOnlyAndTheServiceWhileEnabled() throws Exception {
        AppFlow.database("false", "false", "4");
        Application app = RuntimeEnvironment.getApplication();
        // First run: help opens and, with notifications not yet disabled, the watcher service
        // starts.
        HomeActivity home = AppFlow.start(HomeActivity.class, AppFlow.splashToHome());
        assertEquals(FeedBack.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(FileObserverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        DataHolder.getAccess().notificationDisabled(app);
        // A second Home on a fresh intent: help is already recorded and notifications are off, so
        // nothing more starts.
        home = AppFlow.start(HomeActivity.class, new Intent(app, HomeActivity.class));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }
}

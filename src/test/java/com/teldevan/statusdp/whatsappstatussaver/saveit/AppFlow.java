/*
 * Drives the app from SplashActivity into HomeActivity and its child screens under Robolectric, so
 * tests start along the same path a user takes. database writes a JSON file of flags and points a
 * system property at it, before any screen starts; splashToHome then grants storage, runs the
 * splash and advances its main looper six seconds to capture the intent for Home. start, click and
 * home chain these steps, while statusFolder and status place files where HomeActivity looks.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Test helper: runs the app's screens as the app itself joins them, from the launcher's splash.
 */
class AppFlow {

    /** A database file of the test's own, with the flags the splash reads. */
    static void database(String interstitials, String nativeAds, String ratingFrequency) throws IOException {
        // Builds one object of nine pairs, ourAppNLink set to linkN and ourAppNicon to iconN, with
        // commas only between pairs.
        StringBuilder slides = new StringBuilder("{");
        for (int i = 1; i <= 9; i++) {
            slides.append(i > 1 ? "," : "").append("\"ourApp").append(i).append("Link\":\"link").append(i)
                    .append("\",\"ourApp").append(i).append("icon\":\"icon").append(i).append("\"");
        }
        slides.append("}");
        // A null ratingFrequency leaves the key out entirely; the large slides reuse the same
        // object with every "link" turned into "large".
        String json = "{\"enableInterstitials\":\"" + interstitials + "\",\"enableNativeAds\":\"" + nativeAds
                + "\",\"enableOurAppsBanner\":\"false\""
                + (ratingFrequency == null ? "" : ",\"ratingFrequency\":\"" + ratingFrequency + "\"")
                + ",\"OurAppsSlides\":" + slides + ",\"OurAppsLargeSlides\":" + slides.toString().replace("link", "large") + "}";
        File file = File.createTempFile("database", ".json");
        // Removed when the test JVM exits, not after each test.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    /** Lets the main looper's clock run on. */
    static void idle(int seconds) {
        // idleFor runs every main-looper task that falls due within that time, delayed posts
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Starts the launcher's splash and returns the intent it opens Home with; the user has granted storage. */
    static Intent splashToHome() {
        // Granted before the splash, so HomeActivity's permission check passes and it lists at
        // once; a test wanting a denial revokes it after this call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeActivity.STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(6);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Creates, starts and resumes the screen the intent names. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Home, reached from the splash, with the screens it opened on start (the help) dropped. */
    static HomeActivity home() {
        HomeActivity home = start(HomeActivity.class, splashToHome());
        // Empties the record of started screens, so a later read sees only what a later action
        // starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the first run's help
        }
        return home;
    }

    /** Clicks the view and returns the intent of the screen it opened. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that the button's shape shows at least as large as the label drawn on it. */
    static void coversItsLabel(View button) {
        // The label is taken as the second child of the button's parent.
        View label = ((ViewGroup) button.getParent()).getChildAt(1);
        // A zero label width would mean nothing was laid out, so that fails too.
        assertTrue(label.getWidth() > 0 && button.getWidth() >= label.getWidth() && button.getHeight() >= label.getHeight());
    }

    static File statusFolder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    /** A status file in WhatsApp's folder, last modified at the given time. */
    static File status(String name, long modified) throws IOException {
        File file = new File(statusFolder(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        // Set after writing, since writing updates the modification time.
        file.setLastModified(modified);
        return file;
    }
}

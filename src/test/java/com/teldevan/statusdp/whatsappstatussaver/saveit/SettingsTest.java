/*
 * Robolectric tests of the Settings screen opened from Home's open_settings button. One test
 * checks the save folder shown, that clear_cache empties the cache directory with a toast, and
 * which intents the folder and feedback rows fire. The other checks that the checkbox stops and
 * restarts FileObserverService and stores each choice through DataHolder.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Settings settingsFromHome() throws Exception {
        AppFlow.database("false", "false", "4");
        return AppFlow.start(Settings.class, AppFlow.click(AppFlow.home(), R.id.open_settings));
    }

    @Test
    public void showsTheFolderClearsTheCacheAndOpensPickerAndMail() throws Exception {
        Settings settings = settingsFromHome();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/w_status/",
                ((TextView) settings.findViewById(R.id.storage_path_set)).getText().toString());

        // The file sits one folder deep under the cache, so the check below passes only if
        // clearing removes nested content as well as top-level files.
        File cached = new File(settings.getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("Cache deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        Intent picker = AppFlow.click(settings, R.id.storage_path);
        assertEquals(OpenDirectory.class.getName(), picker.getComponent().getClassName());

        Intent mail = AppFlow.click(settings, R.id.feed_back);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:feedback@example.com", mail.getDataString());
    }

    @Test
    public void checkboxStopsAndStartsTheServiceAndKeepsTheChoice() throws Exception {
        Settings settings = settingsFromHome();
        Application app = settings.getApplication();
        // Home starts a service when it opens, and Robolectric queues every start; draining the
        // queue here leaves the later getNextStartedService to see only the checkbox's own start.
        while (shadowOf(app).getNextStartedService() != null) {
            // Home's own start
        }
        CheckBox checkBox = settings.findViewById(R.id.checkBox);
        assertTrue(checkBox.isChecked());

        // Unchecking must both stop the service and turn notificationIsEnable off; checking again
        // must reverse both.
        checkBox.performClick();
        assertEquals(FileObserverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(DataHolder.getAccess().notificationIsEnable(app));

        checkBox.performClick();
        assertEquals(FileObserverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(DataHolder.getAccess().notificationIsEnable(app));
    }
}

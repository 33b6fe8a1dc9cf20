/*
 * Checks the folder watchers' notification 7: the service Home starts, once Home is gone, posts
 * one leading to the splash, while Home's own watcher posts one leading to Home. A destroyed
 * service must start itself again only while notifications are enabled. Watchers report from
 * another thread, so newStatusOpens polls with real sleeps instead of idling the looper.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /** Waits for the watcher's thread to post notification 7; returns the screen it opens. */
    static String newStatusOpens() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Up to 100 checks 50 ms apart, about five seconds, stopping at the first post.
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(7) == null; i++) {
            Thread.sleep(50);
        }
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull(notification);
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    /** The service as Home starts it; Home itself is closed again, so only the service watches. */
    static ServiceController<FileObserverService> serviceFromHome() throws Exception {
        AppFlow.database("false", "false", "4");
        // The folder must exist before Home starts, since Home watches only a directory that is
        // there.
        AppFlow.statusFolder().mkdirs();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, AppFlow.splashToHome()).setup();
        // Captured before Home is destroyed, so the service starts with the same intent Home sent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        home.destroy();
        // Created and handed a start command with flags 0 and start id 1, as after a startService
        // call.
        return Robolectric.buildService(FileObserverService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void serviceRunsInTheForegroundAndANewStatusOpensTheSplash() throws Exception {
        FileObserverService service = serviceFromHome().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        AppFlow.status("new.jpg", System.currentTimeMillis());
        assertEquals(SplashActivity.class.getName(), newStatusOpens());
        // The static observer is stopped so its thread posts nothing into later tests.
        FileObserverService.observer.stopWatching();
    }

    @Test
    public void serviceRestartsOnDestroyOnlyWhileEnabled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serviceFromHome().destroy();
        // Destroying the service while enabled starts it again.
        assertEquals(FileObserverService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        DataHolder.getAccess().notificationDisabled(app);
        serviceFromHome().destroy();
        // Disabled: destroying it starts nothing.
        assertNull(shadowOf(app).getNextStartedService());

        // Neither destroyed service watches any longer.
        AppFlow.status("new.jpg", System.currentTimeMillis());
        // Waits a second for any late post before checking that none arrived.
        Thread.sleep(1000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void homeWatchesTheFolderAndANewStatusOpensHome() throws Exception {
        AppFlow.database("false", "false", "4");
        AppFlow.statusFolder().mkdirs();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, AppFlow.splashToHome()).setup();

        AppFlow.status("new.mp4", System.currentTimeMillis());
        assertEquals(HomeActivity.class.getName(), newStatusOpens());
        home.destroy();
    }
}

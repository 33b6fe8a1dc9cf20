/*
 * Robolectric tests of the StatusView viewer as Home opens it. Each seeds database flags and dated
 * status files, picks a page of Home's ViewPager, clicks open_status and inspects the viewer's
 * RecyclerView. They cover the save, share and repost buttons of one status item, and whether
 * native ad items appear, which depends on the splash having loaded ads and not only on the flag.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatusViewTest {

    /** FileProvider keeps its roots for the process, but each test has its own external storage. */
    @Before
    public void forgetEarlierStorage() throws Exception {
        // sCache is a private static field of the support FileProvider, so it is read by
        // reflection with a null receiver; emptying it makes the next content Uri resolve against
        // this test's storage paths.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The viewer as Home opens it, on the Home page given. */
    static StatusView viewerFromHome(int page) {
        // The page set on Home decides where the viewer's list starts: page 2 in the first test
        // opens with position 2 first visible.
        HomeActivity home = AppFlow.home();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(page);
        return AppFlow.start(StatusView.class, AppFlow.click(home, R.id.open_status));
    }

    static RecyclerView list(StatusView viewer) {
        return viewer.findViewById(R.id.status_list);
    }

    @Test
    public void savesSharesAndRepostsTheChosenStatus() throws Exception {
        AppFlow.database("false", "false", "4");
        File video = AppFlow.status("clip.mp4", HomeActivityTest.at("2026-12-10 11:00"));
        AppFlow.status("new.jpg", HomeActivityTest.at("2026-12-10 12:00"));
        StatusView viewer = viewerFromHome(2);
        RecyclerView list = list(viewer);
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Position 2 holds clip.mp4, as the saved copy below shows; the cast needs that item to be
        // a PlayItemViewHolder.
        PlayItemViewHolder status = (PlayItemViewHolder) list.findViewHolderForAdapterPosition(2);

        File saveFolder = new File(viewer.getCacheDir(), "saved");
        // The save folder is moved into the app's cache, so the copy lands where the test can read
        // it back.
        DataHolder.getAccess().setDirectory(viewer, saveFolder.getPath());
        AppFlow.coversItsLabel(status.downloadS);
        status.downloadS.performClick();
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(saveFolder, "clip.mp4").toPath()));

        AppFlow.coversItsLabel(status.shareS);
        status.shareS.performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared content Uri points at the status in WhatsApp's .Statuses folder, not at the
        // copy just saved.
        assertTrue(stream.getPath().endsWith("/WhatsApp/Media/.Statuses/clip.mp4"));

        AppFlow.coversItsLabel(status.rePostS);
        status.rePostS.performClick();
        Intent repost = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.whatsapp", repost.getPackage());
        // Repost sends the same Uri, addressed straight to the com.whatsapp package rather than
        // through a chooser.
        assertEquals(stream, repost.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void imagesShareAsImagesAndAMissingWhatsAppIsSaid() throws Exception {
        AppFlow.database("false", "false", "4");
        AppFlow.status("new.jpg", HomeActivityTest.at("2026-12-10 12:00"));
        StatusView viewer = viewerFromHome(1);
        PlayItemViewHolder status = (PlayItemViewHolder) list(viewer).findViewHolderForAdapterPosition(1);

        status.shareS.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());

        // With checkActivities on, Robolectric refuses intents that no installed activity
        // resolves, so the repost to com.whatsapp fails and the viewer's toast is checked.
        shadowOf(viewer.getApplication()).checkActivities(true);
        status.rePostS.performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeItemsBecomeLoadedAds() throws Exception {
        AppFlow.database("false", "true", "4");
        AppFlow.status("a.jpg", HomeActivityTest.at("2026-12-09 12:00"));
        AppFlow.status("b.jpg", HomeActivityTest.at("2026-12-10 12:00"));
        RecyclerView.Adapter<?> adapter = list(viewerFromHome(3)).getAdapter();
        // Two statuses give 6 items when native ads are loaded, against 4 in the next test without
        // them; the extra two are type 10, at positions 2 and 5.
        assertEquals(6, adapter.getItemCount());
        assertEquals(10, adapter.getItemViewType(2));
        assertEquals(10, adapter.getItemViewType(5));
    }

    @Test
    public void nativeItemsAreLeftOutWithoutLoadedAds() throws Exception {
        // The splash loaded no ads; the flag turned on later, through its persistent listener.
        AppFlow.database("false", "false", "4");
        AppFlow.status("a.jpg", HomeActivityTest.at("2026-12-09 12:00"));
        AppFlow.status("b.jpg", HomeActivityTest.at("2026-12-10 12:00"));
        HomeActivity home = AppFlow.start(HomeActivity.class, AppFlow.splashToHome());
        // The flag is set after the splash loaded no native ads, and the fresh Home started next
        // sees it on while nothing was loaded.
        StatusHandler.getInstance().setEnableNativeAds("true");
        home = AppFlow.start(HomeActivity.class, new Intent(home, HomeActivity.class));
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        StatusView viewer = AppFlow.start(StatusView.class, AppFlow.click(home, R.id.open_status));

        RecyclerView list = list(viewer);
        assertEquals(4, list.getAdapter().getItemCount());
        // Without loaded ads no type 10 item is added, so position 2 is an ordinary type 0 item
        // and page 3 starts there.
        assertEquals(0, list.getAdapter().getItemViewType(2));
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}

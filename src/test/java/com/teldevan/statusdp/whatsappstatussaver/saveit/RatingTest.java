/*
 * Robolectric tests of the Rating screen reached from Home. Each test seeds database values,
 * clicks open_status on Home and starts Rating from the intent that click produced. Rate later
 * must only finish the screen and leave ratingIsDone false. Rate now must fire a VIEW intent for
 * the app's store page, finish, and make ratingIsDone true.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    /** The rating as Home asks for it, on the first opening of a status. */
    static Rating ratingFromHome() throws Exception {
        AppFlow.database("false", "false", "1");
        return AppFlow.start(Rating.class, AppFlow.click(AppFlow.home(), R.id.open_status));
    }

    @Test
    public void laterCloses() throws Exception {
        Rating rating = ratingFromHome();
        rating.findViewById(R.id.rate_later).performClick();
        assertTrue(rating.isFinishing());
        assertFalse(DataHolder.ratingIsDone(rating));
    }

    @Test
    public void rateNowOpensTheStorePageAndIsRecorded() throws Exception {
        Rating rating = ratingFromHome();
        Intent store = AppFlow.click(rating, R.id.rate_now);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.teldevan.statusdp.whatsappstatussaver.saveit",
                store.getDataString());
        assertTrue(rating.isFinishing());
        assertTrue(DataHolder.ratingIsDone(rating));
    }
}

/*
 * Opens the help screen through Home's help button and checks that each question row shows its
 * answer in a dialog, that row seven starts a mail intent to the app's address, and that the back
 * button closes the screen.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    /**
     * Reads the message view of the newest dialog, so each row must open its own dialog for the
     * answers to differ.
     */
    static String answer(FeedBack help, int row) {
        help.findViewById(row).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rowsAnswerInADialogMailAndBack() throws Exception {
        AppFlow.database("false", "false", "4");
        FeedBack help = AppFlow.start(FeedBack.class, AppFlow.click(AppFlow.home(), R.id.open_help));

        assertEquals("Just pull the screen to refrersh :)", answer(help, R.id.lay_one));
        assertEquals(help.getString(R.string.feed_two), answer(help, R.id.lay_two));
        assertTrue(answer(help, R.id.lay_three).startsWith("Your Saved Statuses"));
        assertTrue(answer(help, R.id.lay_four).startsWith("Select any Status"));
        assertEquals(help.getString(R.string.feed_five), answer(help, R.id.lay_five));
        assertEquals(help.getString(R.string.not_statuses), answer(help, R.id.lay_six));

        // Row seven starts an activity instead of a dialog; its data must be a mailto URI built
        // from app_email.
        Intent mail = AppFlow.click(help, R.id.lay_seven);
        assertEquals("mailto:" + help.getString(R.string.app_email), mail.getDataString());

        // Checked while the screen is still laid out, before the back click finishes it.
        AppFlow.coversItsLabel(help.findViewById(R.id.go_back));
        help.findViewById(R.id.go_back).performClick();
        assertTrue(help.isFinishing());
    }
}

/*
 * Checks which font asset GoogleSansText applies: a question row on the help screen gets the
 * regular face, a googleSansFace value of 4 gets italic, and getTypeFace(0) gives bold.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSansTextTest {

    static String font(Typeface typeface) {
        // Robolectric's typeface shadow keeps the asset path the face was loaded from as its
        // family name.
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void layoutsShowTheFaceTheirAttributeNames() throws Exception {
        AppFlow.database("false", "false", "4");
        FeedBack help = AppFlow.start(FeedBack.class, AppFlow.click(AppFlow.home(), R.id.open_help));
        TextView question = (TextView) ((ViewGroup) help.findViewById(R.id.lay_one)).getChildAt(0);
        assertEquals("fonts/GoogleSans-Regular.ttf", font(question.getTypeface()));
    }

    @Test
    public void italicForFourAndBoldWithoutAValue() {
        // Built directly with a hand-made attribute set, so only googleSansFace decides the face.
        GoogleSansText text = new GoogleSansText(Robolectric.buildActivity(FeedBack.class).get(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.googleSansFace, "4").build());
        assertEquals("fonts/GoogleSans-Italic.ttf", font(text.getTypeface()));
        assertEquals("fonts/GoogleSans-Bold.ttf", font(text.getTypeFace(0)));
    }
}

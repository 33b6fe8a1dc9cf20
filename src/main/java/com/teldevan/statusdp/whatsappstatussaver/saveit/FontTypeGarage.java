/*
 * Loads five typefaces from the bundled font assets when built, and GoogleSansText reads its
 * fields to pick one per view.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Context;
import android.graphics.Typeface;

class FontTypeGarage {

    // Google Sans Bold
	Typeface		gSansBold;

    // Google Sans Medium
	Typeface		gSansMedium;

    // Google Sans Regular
    Typeface		gSansRegular;

    // Google Sans Italic
    Typeface		gSansItalic;

    // Google Sans Regular
    Typeface		gSansORegular;
    
    /**
     * Each call reads a file under assets/fonts; gSansRegular and gSansORegular come from the same
     * file as two separate loads.
     */
    FontTypeGarage(Context pContext) {
		gSansBold                   = Typeface.createFromAsset(pContext.getAssets(), "fonts/GoogleSans-Bold.ttf");
        gSansMedium                 = Typeface.createFromAsset(pContext.getAssets(), "fonts/GoogleSans-Medium.ttf");
        gSansRegular                = Typeface.createFromAsset(pContext.getAssets(), "fonts/GoogleSans-Regular.ttf");
        gSansItalic                 = Typeface.createFromAsset(pContext.getAssets(), "fonts/GoogleSans-Italic.ttf");
        gSansORegular               = Typeface.createFromAsset(pContext.getAssets(), "fonts/GoogleSans-Regular.ttf");
 
	}

}

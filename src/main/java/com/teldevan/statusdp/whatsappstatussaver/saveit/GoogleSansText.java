/*
 * A TextView that reads one integer attribute from its XML and sets a matching typeface.
 * applyCustomFont runs from the two constructors that take attributes, reads the value and passes
 * it to getTypeFace. getTypeFace maps the Constants values to fonts held by a FontTypeGarage,
 * which is created lazily for each view.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GoogleSansText extends AppCompatTextView {

    /**
     * Values of the font attribute.
     */
    public interface Constants {
        int     A_BOLD                          = 1;
        int     A_MEDIUM                        = 2;
        int     A_REGULAR                       = 3;
        int     O_ITALIC                        = 4;
        int     O_REGULAR                       = 5;

    }

    private FontTypeGarage gFontGarage;

    public GoogleSansText(Context pContext, AttributeSet pAttrSet) {
        super(pContext, pAttrSet);
        applyCustomFont(pContext, pAttrSet);
    }

    public GoogleSansText(Context pContext, AttributeSet pAttrSet, int pStyleDef) {
        super(pContext, pAttrSet, pStyleDef);
        applyCustomFont(pContext, pAttrSet);
    }

    /**
     * Built from code with no attributes, the view keeps its default typeface.
     */
    public GoogleSansText(Context pContext) {
        super(pContext);
    }

    private void applyCustomFont(Context pContext, AttributeSet pAttrSet) {
        TypedArray typedArray = pContext.getTheme().obtainStyledAttributes(pAttrSet,
                                                                           R.styleable.GoogleSansText,
                                                                           0, 0);
        // An absent attribute leaves 0, which the default branch of getTypeFace maps to bold.
        int iValue = 0;
        try {
            iValue = typedArray.getInteger(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading fails.
            typedArray.recycle();
        }
       /* apply the Typeface chosen by the font type attribute */
       if (!isInEditMode()){
           Typeface customFont = getTypeFace(iValue);
           setTypeface(customFont);
       }
    }

    public Typeface getTypeFace(int pType) {

        // Each view builds its own garage, so every view that sets a font loads all five asset
        // files.
        if (gFontGarage == null) {
            gFontGarage = new FontTypeGarage(getContext());
        }

        Typeface curTypeFace = null;

        switch (pType) {
            case Constants.A_BOLD:
                curTypeFace =  gFontGarage.gSansBold;
                break;
            case Constants.A_MEDIUM:
                curTypeFace =  gFontGarage.gSansMedium;
                break;
            case Constants.A_REGULAR:
                curTypeFace =  gFontGarage.gSansRegular;
                break;
            case Constants.O_ITALIC:
                curTypeFace =  gFontGarage.gSansItalic;
                break;
            case Constants.O_REGULAR:
                curTypeFace =  gFontGarage.gSansORegular;
                break;
            // Any value outside 1 to 5, such as 0 or 6, falls back to bold.
            default:
                curTypeFace =  gFontGarage.gSansBold;
                break;
        }
        return curTypeFace;
    }
}

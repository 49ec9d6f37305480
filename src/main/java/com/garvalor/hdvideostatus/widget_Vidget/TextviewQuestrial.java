/*
 * Text view that applies the Questrial font from app assets when created. Having only the
 * attribute constructor, it is built from XML layouts.
 */
package com.garvalor.hdvideostatus.widget_Vidget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView drawn in the Questrial font from assets/fonts.
 */
public class TextviewQuestrial extends AppCompatTextView {

    public TextviewQuestrial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Questrial-Regular.ttf"));
    }
}

/* Stand-in for Facebook Audience Network's AdIconView: no ad SDK runs here; the view stays empty. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdIconView extends RelativeLayout {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

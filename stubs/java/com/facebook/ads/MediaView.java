/* Stand-in for Facebook Audience Network's MediaView: no ad SDK runs here; the view stays empty. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/* Stand-in for Facebook Audience Network's AdChoicesView: no ad SDK runs here; the view stays empty. (The real
   constructor takes the NativeAdBase superclass of NativeAd; NativeAd is the only one here.) */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AdChoicesView extends RelativeLayout {

    /**
     * nativeAd and expandable are ignored here, while the real view uses the ad to show its
     * AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }

    public AdChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

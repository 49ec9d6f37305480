/* Stand-in for Google Mobile Ads' MobileAds: no ad SDK runs here, so initializing does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        // Nothing to start: every ad of this stand-in fails with no fill.
    }
}

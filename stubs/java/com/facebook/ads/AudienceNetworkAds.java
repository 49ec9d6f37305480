/* Stand-in for Facebook Audience Network's AudienceNetworkAds: no ad SDK runs here, so initializing does nothing. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        // Nothing to start: every ad of this stand-in fails with no fill.
    }
}

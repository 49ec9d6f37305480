/* Stand-in for Facebook Audience Network's AdSettings: no ad SDK runs here; test devices are accepted and ignored. */
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        // No ads are served, so there is nothing to mark as a test request.
    }
}

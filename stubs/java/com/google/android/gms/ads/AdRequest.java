/* Stand-in for Google Mobile Ads' AdRequest: an ad request that no ad ever fills (ERROR_CODE_NO_FILL). */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            // No ads are served, so there is nothing to mark as a test request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/* Stand-in for Facebook Audience Network's NativeAdListener: no native ad ever loads, so only onError is called. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}

/* Stand-in for Google Mobile Ads' AdListener: the stand-in InterstitialAd only ever calls onAdFailedToLoad with
   AdRequest.ERROR_CODE_NO_FILL; every callback does nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}

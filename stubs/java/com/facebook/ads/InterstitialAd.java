/* Stand-in for Facebook Audience Network's InterstitialAd: no ad SDK runs here; every load fails with no fill
   (onError(ad, AdError.NO_FILL) posted to the main looper), isAdLoaded() stays false and show() does nothing. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the failure is delivered, so one set after loadAd still hears it.
                if (!destroyed && adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        // Nothing is ever loaded, so there is nothing to show.
        return false;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}

/*
 * Fragment version of InterstitialAdActivity. In onCreate it starts loading one Audience Network
 * and one Google Mobile Ads interstitial into public fields. In onDestroy it destroys the Audience
 * Network ad.
 */
package com.garvalor.hdvideostatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAdFragment extends Fragment {

    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdSettings.addTestDevice("afe08c8d-556c-4932-bb2a-e80847e9fa36");
        // getContext() is non-null here because onCreate runs after the fragment is attached.
        facebookInterstitial = new InterstitialAd(getContext(), getContext().getResources().getString(R.string.fb_interAds_id));
        facebookInterstitial.loadAd();

        MobileAds.initialize(getContext(), getResources().getString(R.string.admob_application_id));
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getContext());
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.interAds_id));
        adMobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("F301FB881CA4012AAC1F08EDDCF3932A").build());
    }

    @Override
    public void onDestroy() {
        /* Facebook Ad */
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }
}

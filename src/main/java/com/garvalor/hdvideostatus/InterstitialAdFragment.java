package com.garvalor.hdvideostatus;

import android.os.Bundle;
import android.support.v4.app.g;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

/**
 * Fragment counterpart of InterstitialAdActivity. It uses the same ad unit resources and loads
 * both ads when the fragment is created.
 */
public class InterstitialAdFragment extends g {

    public InterstitialAd facebookInterstitial;
    public h adMobInterstitial;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        AdSettings.addTestDevice("afe08c8d-556c-4932-bb2a-e80847e9fa36");
        facebookInterstitial = new InterstitialAd(j(), j().getResources().getString(R.string.fb_interAds_id));
        facebookInterstitial.loadAd();

        i.a(j(), m().getString(R.string.admob_application_id));
        adMobInterstitial = new h(j());
        adMobInterstitial.a(m().getString(R.string.interAds_id));
        adMobInterstitial.a(new com.google.android.gms.ads.c_2.a_2().b("F3E4D54B16EAFD44BD488014D5064EC0").a());
    }

    @Override
    public void v() {
        /* Facebook Ad */
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.v();
    }
}

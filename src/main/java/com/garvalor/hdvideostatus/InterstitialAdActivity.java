package com.garvalor.hdvideostatus;

import android.os.Bundle;
import android.support.v7.app.e;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.garvalor.hdvideostatus.util.PrefManager;
import com.garvalor.hdvideostatus.util.UiHelper;

public class InterstitialAdActivity extends e {

    public UiHelper exitAdHelper;
    public PrefManager rateAppHelper;

    public InterstitialAd interstitialAd;
    public h adMobInterstitial;

    /**
     * Creates both helpers and starts loading both interstitials. This runs from onCreate, so the
     * ad fields stay null until then.
     */
    private void initAds() {
        exitAdHelper = new UiHelper(this);
        rateAppHelper = new PrefManager(this);

        AdSettings.addTestDevice("afe08c8d-556c-4932-bb2a-e80847e9fa36");
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interAds_id));
        interstitialAd.loadAd();

        // Same call and string resource as in MyApplication_status_VIdeo.onCreate, repeated here
        // for this screen.
        i.a(this, getResources().getString(R.string.admob_application_id));
        adMobInterstitial = new h(getApplicationContext());
        adMobInterstitial.a(getResources().getString(R.string.interAds_id));
        adMobInterstitial.a(new c_2.a_2().b("F3E4D54B16EAFD44BD488014D5064EC0").a());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initAds();
    }

    @Override
    protected void onDestroy() {
        // The null check covers onDestroy arriving before initAds has assigned the field.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}

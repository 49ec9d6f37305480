/*
 * Base activity that builds the helper objects in onCreate and starts loading one interstitial
 * from Audience Network and one from Google Mobile Ads. All of them are public fields, open to
 * subclasses. Loading only starts in onCreate, so neither ad is ready right away. onDestroy
 * releases the Audience Network ad before the activity is torn down.
 */
package com.garvalor.hdvideostatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.garvalor.hdvideostatus.util.PrefManager;
import com.garvalor.hdvideostatus.util.UiHelper;

public class InterstitialAdActivity extends AppCompatActivity {

    public UiHelper uiHelper;
    public PrefManager prefManager;

    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private void initAds() {
        uiHelper = new UiHelper(this);
        prefManager = new PrefManager(this);

        // Registers a device ID so that device receives test ads from Audience Network; the
        // AdRequest further down does the same for Google Mobile Ads.
        AdSettings.addTestDevice("afe08c8d-556c-4932-bb2a-e80847e9fa36");
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interAds_id));
        interstitialAd.loadAd();

        MobileAds.initialize(this, getResources().getString(R.string.admob_application_id));
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(getApplicationContext());
        adMobInterstitial.setAdUnitId(getResources().getString(R.string.interAds_id));
        adMobInterstitial.loadAd(new AdRequest.Builder().addTestDevice("F301FB881CA4012AAC1F08EDDCF3932A").build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initAds();
    }

    @Override
    protected void onDestroy() {
        // Checked for null in case onCreate did not finish creating the ad.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }
}

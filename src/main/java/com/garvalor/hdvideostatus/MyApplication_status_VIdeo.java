/*
 * Initializes the Google Mobile Ads and Audience Network SDKs once per process, when the
 * application starts and before any of its activities.
 */
package com.garvalor.hdvideostatus;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class MyApplication_status_VIdeo extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, getApplicationContext().getResources().getString(R.string.admob_application_id));
        AudienceNetworkAds.initialize(this);
    }
}

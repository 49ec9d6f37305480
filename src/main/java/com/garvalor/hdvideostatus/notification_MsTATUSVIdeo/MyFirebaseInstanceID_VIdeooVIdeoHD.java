/*
 * Handles token refreshes by fetching the current Instance ID token, saving it under "token"
 * through a PrefManager and logging it; tokenStore is created in onCreate, which the service
 * lifecycle runs before onTokenRefresh, so it is set by then.
 */
package com.garvalor.hdvideostatus.notification_MsTATUSVIdeo;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.garvalor.hdvideostatus.util.PrefManager;

public class MyFirebaseInstanceID_VIdeooVIdeoHD extends FirebaseInstanceIdService {
    PrefManager tokenStore;

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // Store the token
        tokenStore.putString("token", refreshedToken);

        Log.e("-->", "Token --- " + refreshedToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tokenStore = new PrefManager(MyFirebaseInstanceID_VIdeooVIdeoHD.this);
    }
}

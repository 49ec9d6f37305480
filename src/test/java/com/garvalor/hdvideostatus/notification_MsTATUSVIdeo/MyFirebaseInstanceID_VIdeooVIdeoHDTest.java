/*
 * Starts the service that the manifest registers for INSTANCE_ID_EVENT and checks that it stores
 * the current FirebaseInstanceId token in PrefManager under "token".
 */
package com.garvalor.hdvideostatus.notification_MsTATUSVIdeo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.garvalor.hdvideostatus.util.PrefManager;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceID_VIdeooVIdeoHDTest {

    @Test
    @SuppressWarnings("unchecked")
    public void tokenRefreshStoresTokenWhereFirstRunReadsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        // The service class is resolved from the manifest, so a missing or wrong registration
        // fails here.
        ResolveInfo service = context.getPackageManager().resolveService(refresh, 0);

        Robolectric.buildService((Class<? extends Service>) Class.forName(service.serviceInfo.name), refresh)
                .create().startCommand(0, 1);

        String token = FirebaseInstanceId.getInstance().getToken();
        // The token must be non-empty before the comparison, so two empty values cannot make the
        // test pass.
        assertFalse(token.isEmpty());
        assertEquals(token, new PrefManager(context).getString("token"));
    }
}

/* Stand-in for Firebase's FirebaseInstanceIdService: no Firebase runs here. The host starts the service with a
   com.google.firebase.INSTANCE_ID_EVENT intent; onStartCommand calls onTokenRefresh and the service then stops
   itself. */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }
}

/* Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: no Firebase runs here. The host starts the service
   with a com.google.firebase.MESSAGING_EVENT intent; onStartCommand hands it to handleIntent, whose default turns the
   intent's extras into a RemoteMessage for onMessageReceived, and the service then stops itself. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder(getPackageName());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value != null) {
                    builder.addData(key, value.toString());
                }
            }
        }
        onMessageReceived(builder.build());
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}

/*
 * Intercepts incoming messaging intents, copies each extra into a RemoteMessage and keeps the
 * "gcm.notification.data" extra as a JSON payload, then parses its title and body and posts a
 * notification that opens MainActivity_HD_VIdeo. The payload field is shared state: handleIntent
 * must fill it before onMessageReceived reads it, and onMessageReceived ignores its RemoteMessage
 * argument. On Android O and later the notification goes through a high-importance channel and the
 * platform builder, and earlier versions use NotificationCompat with high priority. Each post uses
 * the static notificationId and then increments it, so a later post gets a new ID.
 */
package com.garvalor.hdvideostatus.notification_MsTATUSVIdeo;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.ui_stattus.MainActivity_HD_VIdeo;

import org.json.JSONObject;

public class HD_MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by every instance in the process; it starts at 0, is passed to notify and then
     * incremented, and nothing here resets it.
     */
    static int notificationId = 0;
    /**
     * Raw JSON from the "gcm.notification.data" extra; set back to null at the start of each
     * handleIntent call that has extras.
     */
    private String payload;
    /**
     * Set to true after each posted notification; nothing in this class sets it back to false.
     */
    public static boolean hasNotified = false;

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void showNotification(String message, String title, String body) {
        buildAndShowNotification(message, title, body);
    }

    private void buildAndShowNotification(String message, String title, String body) {
        Intent intent = new Intent(this, MainActivity_HD_VIdeo.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("is_notify", "notify");
        // Starting an activity from a service context needs NEW_TASK, and CLEAR_TASK makes the
        // opened activity the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The current time, cut to an int, gives a request code that differs between posts, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras held by an earlier notification's
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification;
        NotificationManager notificationManager;
        // Channels are required from API 26, so this branch creates one and attaches the
        // notification to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            final String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            CharSequence channelName = "Channel_name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);


            notification = new Notification.Builder(HD_MyFirebaseMessagingService.this)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .setSound(uri,android.media.AudioManager.STREAM_NOTIFICATION)
                    .setAutoCancel(true)
                    .setNumber(1)
                    .build();

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(notificationId, notification);
        } else {


            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);



            // Before API 26 there are no channels, so the alert level is set through PRIORITY_HIGH
            // instead.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(HD_MyFirebaseMessagingService.this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setSound(uri)
                    .setContentIntent(pendingIntent)
                    .setNumber(1)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(title));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Android 5.0+ the primary color is applied as well
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
                notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            } else {
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            }
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

        hasNotified = true;

        // Since each notification should have a unique ID, increment it for the next time
        notificationId++;
    }

    /**
     * Reads the payload field rather than remoteMessage. getString throws JSONException when title
     * or body is absent, and the catch only logs it, so no notification is posted and hasNotified
     * is left as it was.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            JSONObject jsonObject = new JSONObject(payload);
            String title = jsonObject.getString("title");
            String body = jsonObject.getString("body");


            showNotification(payload, title, body);
            hasNotified = true;

        } catch (Exception e) {
            Log.e("MyFirebaseMessagingServ", "onMessageReceived: " + e.getMessage());
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Takes over dispatch for any intent with extras: the message is built here and handed
     * straight to onMessageReceived, so the superclass only sees intents without extras or ones
     * whose handling threw.
     */
    @Override
    public void handleIntent(Intent intent) {
        try {
            if (intent.getExtras() != null) {
                RemoteMessage.Builder builder = new RemoteMessage.Builder("HD_MyFirebaseMessagingService");
                payload = null;
                for (String key : intent.getExtras().keySet()) {
                    // Every value is stored as its toString; a null-valued extra makes this throw,
                    // and the whole intent then goes to the superclass.
                    builder.addData(key, intent.getExtras().get(key).toString());
                    if (key.equalsIgnoreCase("gcm.notification.data")) {
                        // The key is matched ignoring case. If the intent lacks this key, payload
                        // stays null and onMessageReceived shows nothing.
                        payload = intent.getExtras().get(key).toString();
                    }

                }
                RemoteMessage remoteMessage = builder.build();

                onMessageReceived(remoteMessage);
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {
            super.handleIntent(intent);
        }

    }
}

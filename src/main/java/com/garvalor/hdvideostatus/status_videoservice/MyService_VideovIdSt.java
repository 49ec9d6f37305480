/*
 * Downloads the file named by the intent's "url" extra into the HPVideoStatus folder on external
 * storage, one request at a time on the IntentService worker thread. onCreate prepares the
 * progress notification, and on API 26 and later its channel, before any work, and downloadFile
 * reuses that builder and manager while it copies bytes. Progress and the final outcome go out as
 * broadcasts with action com.videostatus.service.receiver, each carrying result, filepath and
 * progress extras. After a full copy the file is handed to the media scanner, and the result
 * broadcast is sent whether or not the download succeeded.
 */
package com.garvalor.hdvideostatus.status_videoservice;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.garvalor.hdvideostatus.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MyService_VideovIdSt extends IntentService
{
    /**
     * Reset for each download; becomes RESULT_OK only when the copy loop finishes. Otherwise the
     * result broadcast carries 0.
     */
    private int resultCode = 0;
    /**
     * Built once in onCreate and reused by every download this instance handles; progress runs out
     * of 100.
     */
    private Notification.Builder progressBuilder;
    private NotificationManager notificationManager;
    private Uri fileUri;
    int notificationId = 1;

    public MyService_VideovIdSt() {
        super("MyService_VideovIdSt");
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Gets data from the intent's extras
        String fileUrl = workIntent.getStringExtra("url");
        downloadFile(fileUrl);

    }

    private void downloadFile(String fileUrl)
    {
        // The same instance can handle several intents in turn, so the previous download's result
        // and path are cleared first.
        resultCode = 0;
        fileUri = null;
        try {
            URL url = new URL(fileUrl);
            // Derived from the URL alone, with no header or MIME type; a URL ending in /v/clip.mp4
            // gives clip.mp4.
            String fileName = URLUtil.guessFileName(fileUrl, null, null);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            int fileLength = urlConnection.getContentLength();

            File downloadDir = new File(Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/");
            File targetFile = new File(downloadDir, fileName);
            // Canonical paths resolve any ../ in the name, and the added separator also stops a
            // sibling directory such as HPVideoStatusX from passing the prefix test.
            if (!targetFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fileName);
            }

            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            fileUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/" + fileName);
            OutputStream outputStream = new FileOutputStream(fileUri.toString());

            byte[] data = new byte[1024];
            long total = 0;
            int count;

            while ((count = inputStream.read(data)) != -1) {
                // Computed before total grows, so the notification lags one chunk behind the
                // broadcast: with fileLength 2048, the first pass shows 0 here and then broadcasts
                // 50.
                progressBuilder.setProgress(100, (int) (fileLength > 0 ? total * 100 / fileLength : 0), false);
                notificationManager.notify(notificationId, progressBuilder.build());
                total += count;
                // A server that sends no length (-1) or 0 gets 0 until the download completes.
                sendProgressBroadcast("" + (int) (fileLength > 0 ? total * 100 / fileLength : 0));
                outputStream.write(data, 0, count);
            }
            // Set before flush and close, so if those or the scan request throw, the result
            // broadcast still reports RESULT_OK.
            resultCode = Activity.RESULT_OK;

            progressBuilder.setContentText("Download complete");
            progressBuilder.setProgress(0, 0, false);
            notificationManager.notify(notificationId, progressBuilder.build());

            // The complete state is posted and then cancelled at once, so the notification is
            // removed.
            notificationManager.cancel(notificationId);

            outputStream.flush();
            outputStream.close();
            inputStream.close();

            // Scanned once the whole file is written.
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/", fileName ));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            sendBroadcast(intent);
        } catch (Exception e) {
            Log.e("Error: ", e.getMessage());
        }
        // Sent on success and on failure. If fileUri was not set for this download, the path is a
        // single space.
        sendResultBroadcast(fileUri != null ? fileUri.toString() : " ", resultCode);
    }


    private void sendResultBroadcast(String path, int resultCode) {
        Intent intent = new Intent("com.videostatus.service.receiver").putExtra("result", resultCode).putExtra("filepath", path).putExtra("progress", " ");
        sendBroadcast(intent);
    }

    /**
     * Progress broadcasts always carry result 0 and filepath " ", while the result broadcast
     * carries progress " ", so a receiver can tell the two apart by which field holds the single
     * space.
     */
    private void sendProgressBroadcast(String progress) {
        Intent intent = new Intent("com.videostatus.service.receiver").putExtra("result", 0).putExtra("filepath", " ").putExtra("progress", progress);
        sendBroadcast(intent);
    }




    /**
     * Runs once per instance before any onHandleIntent, so downloadFile finds the builder and
     * manager set; it also posts the starting 0% notification.
     */
    @Override
    public void onCreate() {
        super.onCreate();



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Same channel ID as the messaging service's notifications, so both post on one
            // channel.
            final String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            CharSequence channelName = "Channel_name";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);

            progressBuilder = new Notification.Builder(this)
                    .setContentTitle("Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                    .setChannelId(NOTIFICATION_CHANNEL_ID)
                    .setOnlyAlertOnce(true)
                    .setSound(uri,android.media.AudioManager.STREAM_NOTIFICATION)

                    .setAutoCancel(true);


            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);


        } else {
            // Below API 26 the builder has no sound or channel and uses the ic_download icon.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            progressBuilder = new Notification.Builder(MyService_VideovIdSt.this);
            progressBuilder.setContentTitle("Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.ic_download);



        }
        progressBuilder.setProgress(100, 0, false);

        notificationManager.notify(notificationId, progressBuilder.build());
    }

}

/*
 * Plays one status video handed over as JSON in the launching intent, reports a view to the
 * server, and lets the user save the video to external storage or pass it to another app.
 * setupContent parses the extra, starts streaming, loads a banner ad and prepares the download
 * notification. onViewClicked handles the buttons. Each share or download button sets shareTarget,
 * then looks in the HPVideoStatus folder for a file named as guessed from the video URL. On a
 * match it shares at once, or for the download button only reports it. Otherwise startDownload
 * runs DownloadTask, whose onPostExecute reads shareTarget to decide what happens to the new file.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.gson.Gson;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.response.StatusResponse;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HD_VideoActivityvideo extends AppCompatActivity {

    /**
     * One id is used for every notify and cancel call, so each progress update replaces the same
     * notification instead of stacking new ones.
     */
    int notificationId = 1;

    private ApiService videoService;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    private View videoContainer;
    /**
     * Height in pixels that onScaleChange restores on the video container when fullscreen ends.
     * Layout params are in pixels, so this is 600 px whatever the screen density.
     */
    private int videoHeight = 600;
    /**
     * Holds the last value passed to onScaleChange. onBackPressed reads it to leave fullscreen
     * before leaving the activity.
     */
    private boolean isFullscreen;
    private Gson gson;
    /**
     * Parsed from the videostatus extra. The click handlers and startDownload call getVideo on it,
     * so they rely on that extra having been present.
     */
    private VideoItem videoItem;
    /**
     * Starts as the remote address used for streaming. DownloadTask replaces it with the local
     * file path once a download begins.
     */
    private Uri videoUri;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.iv_back_hide)
    ImageView ivBackHide;
    @BindView(R.id.txt_video_title)
    TextView txtVideoTitle;
    /**
     * Static, so it is shared across instances of this activity. startDownload sets it just before
     * starting a task.
     */
    private static String videoUrl;
    /**
     * Created in onCreateDialog for id 0 and shown while a download runs.
     */
    private ProgressDialog progressDialog;
    /**
     * Both this and the builder below are set in setupContent and reused by DownloadTask for every
     * update, so setupContent must run before any download starts.
     */
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    /**
     * Looked up with the same id as mediaController, so both fields refer to the same view.
     */
    private UniversalMediaController controller;
    /**
     * Tells onPostExecute what to do with a finished download. 0 only shows a toast, and 1 to 5
     * send the file to the target picked by the clicked button. Each click sets it before
     * startDownload, and the task reads it only when it ends.
     */
    private int shareTarget = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextviewQuestrial txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    File externalStorage = Environment.getExternalStorageDirectory();

    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_whatsapp)
    LinearLayout llWhatsapp;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_instagram)
    LinearLayout llInstagram;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.ll_hike)
    LinearLayout llHike;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;

    /**
     * Created in setupContent and destroyed in onDestroy.
     */
    private AdView adView;

    @Override
    public void onBackPressed() {
        // In fullscreen, back only asks the player to leave fullscreen and the activity stays
        // open. isFullscreen itself changes only in onScaleChange.
        if (this.isFullscreen) {
            this.videoPlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in setupContent before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding has to come after setContentView, because the views are found in that layout. It
        // also has to come before setupContent, which reads ivBack, txtTitle and the other bound
        // views.
        ButterKnife.bind(this);
        setupContent();
    }

    /**
     * Found by the same id as videoView. It drives playback, and onBackPressed uses it to leave
     * fullscreen.
     */
    private UniversalVideoView videoPlayer;

    private void setupContent() {

        this.ivBack.setVisibility(View.VISIBLE);

        // The banner gets its placement id from a string resource and a rectangle size. It is
        // added to banner_container and then loaded, and loading continues in the background.
        adView = new AdView(this, getResources().getString(R.string.fb_bannerAds_id), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // From API 26 a notification needs a channel. The builder is tied to the channel id, and
        // the channel is registered with the manager before DownloadTask posts anything. Below 26
        // a plain builder with title, text and icon is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            String CHANNEL_ID = "my_channel_01";
            CharSequence name = "Channel_name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // High importance lets the channel show the download as a heads-up alert.
            // setOnlyAlertOnce keeps the many progress updates from alerting again.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            notificationBuilder = new Notification.Builder(this)
                    .setContentTitle("Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher))
                    .setChannelId(CHANNEL_ID)
                    .setOnlyAlertOnce(true)
                    .setSound(defaultSoundUri, AudioManager.STREAM_NOTIFICATION)
                    .setAutoCancel(true);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Older platforms take the same title and text but a different small icon, with no
            // channel, sound or large icon.
            notificationBuilder = new Notification.Builder(this);
            notificationBuilder
                    .setContentTitle("Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.ic_download);
        }

        gson = new Gson();

        // Title, JSON parsing and the view report happen only when the caller passed the video
        // under this key. Without it, videoItem and videoUri stay null.
        if (getIntent().getStringExtra("videostatus") != null) {

            String videoJson = getIntent().getStringExtra("videostatus");

            // Gson maps the JSON fields onto VideoItem. The video field becomes videoUri, the
            // remote address that the player streams.
            videoItem = gson.fromJson(videoJson, VideoItem.class);
            videoUri = Uri.parse(videoItem.getVideo());
            txtTitle.setText(videoItem.getTitle());
            txtVideoTitle.setText(videoItem.getTitle());

            // Reports one view of this video asynchronously. The outcome is only logged, so a
            // failed request has no effect on playback.
            videoService = ApiClient.getRetrofit().create(ApiService.class);

            videoService.incrementViewCount(videoItem.getId()).enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // Retrofit delivers this callback on the main thread. A non-2xx response is
                    // dropped silently. A 2xx body whose status flag is false is logged as an
                    // error.
                    if (response.isSuccessful()) {

                        StatusResponse statusResponse = response.body();
                        if (statusResponse.getStatus()) {
                            Log.d("HD_VideoActivityvideo", "onResponse: ================>>" + statusResponse.getMsg());
                        } else {
                            Log.e("HD_VideoActivityvideo", "onResponse: something went wrong");
                        }
                    }
                }

                @Override
                public void onFailure(Call<StatusResponse> call, Throwable t) {
                    Log.d("HD_VideoActivityvideo", "onFailure: " + t.getMessage());
                }
            });
        }

        // This container is the view whose layout params onScaleChange rewrites when the mode
        // changes.
        this.videoContainer = findViewById(R.id.video_layout);
        this.videoPlayer = findViewById(R.id.videoView);
        this.controller = findViewById(R.id.media_controller);
        this.videoPlayer.setMediaController(this.controller);
        this.videoPlayer.setVideoURI(this.videoUri);

        // Playback of the remote URI starts here, before the callback is registered. The callbacks
        // only log, except onScaleChange, which resizes the layout.
        this.videoPlayer.start();
        this.videoPlayer.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onPause(MediaPlayer mp) {
                Log.d("HD_VideoActivityvideo", "onPause UniversalVideoView callback");
            }

            @Override
            public void onStart(MediaPlayer mp) {
                Log.d("HD_VideoActivityvideo", "onStart UniversalVideoView callback");
            }

            @Override
            public void onScaleChange(boolean isFullscreen) {
                ViewGroup.LayoutParams layoutParams;
                // Fullscreen sets the container to MATCH_PARENT in both directions and hides
                // the toolbar and back button. The other branch restores full width and the fixed
                // videoHeight.
                if (isFullscreen) {
                    layoutParams = HD_VideoActivityvideo.this.videoContainer.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    HD_VideoActivityvideo.this.videoContainer.setLayoutParams(layoutParams);
                    HD_VideoActivityvideo.this.ivBack.setVisibility(View.GONE);
                    HD_VideoActivityvideo.this.toolbar.setVisibility(View.GONE);
                } else {
                    layoutParams = HD_VideoActivityvideo.this.videoContainer.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Example: leaving fullscreen on any device sets the container back to full
                    // width and 600 px high, and shows the toolbar and back button again.
                    layoutParams.height = HD_VideoActivityvideo.this.videoHeight;
                    HD_VideoActivityvideo.this.toolbar.setVisibility(View.VISIBLE);
                    HD_VideoActivityvideo.this.videoContainer.setLayoutParams(layoutParams);
                    HD_VideoActivityvideo.this.ivBack.setVisibility(View.VISIBLE);
                }
                // Recorded after the layout change, so onBackPressed sees the mode the screen now
                // shows.
                HD_VideoActivityvideo.this.isFullscreen = isFullscreen;
            }

            @Override
            public void onBufferingStart(MediaPlayer mp) {
                Log.d("HD_VideoActivityvideo", "onBufferingStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mp) {
                Log.d("HD_VideoActivityvideo", "onBufferingEnd UniversalVideoView callback");
            }
        });
    }


    /**
     * Downloads only when external storage reports MEDIA_MOUNTED. Any other state, including
     * MEDIA_MOUNTED_READ_ONLY, ends in a toast, and no task, dialog or share follows.
     */
    private void startDownload() {
        if (!isStorageMounted() || isStorageReadOnly()) {
            Toast.makeText(HD_VideoActivityvideo.this, "Sorry, You can not download this video.", Toast.LENGTH_SHORT).show();
        } else {
            videoUrl = videoItem.getVideo();
            // A new DownloadTask is built on every call, because an AsyncTask instance can be
            // executed only once.
            new DownloadTask().execute(videoUrl);
        }
    }

    private static boolean isStorageReadOnly() {
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }

    private static boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Only the first URL argument is used. Progress values are percent strings, and the result is
     * the local file path, or null when the download failed. doInBackground runs on a worker thread. onPreExecute, onProgressUpdate
     * and onPostExecute run on the UI thread, which is why they may touch dialogs and
     * notifications.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... urls) {
            int count;
            String path;
            try {
                // A malformed address throws MalformedURLException here, which the catch below
                // turns into a null result.
                URL url = new URL(urls[0]);

                // Same call and arguments as in onViewClicked, so the saved file carries the name
                // that the folder check looks for next time.
                String fileName = URLUtil.guessFileName(urls[0], null, null);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // From here on videoUri holds the local file path, not the remote address. The
                // path below reads it.
                videoUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/" + fileName);

                // Output stream to write file
                path = videoUri.toString();
                // FileOutputStream creates or overwrites the file but not its folder. If
                // HPVideoStatus does not exist, it throws FileNotFoundException into the catch and
                // the task returns null.
                OutputStream output = new FileOutputStream(path);
                // Reads up to 1024 bytes at a time from the 8 KB buffered stream.
                byte data[] = new byte[1024];
                // Kept as long so total * 100 cannot overflow. Example: 50,000,000 bytes times 100
                // is 5,000,000,000, beyond the int range.
                long total = 0;

                // read returns -1 at end of stream. Otherwise count is how many bytes were
                // actually filled, which can be fewer than 1024, so only that many are written.
                while ((count = input.read(data)) != -1) {
                    // Example: lengthOfFile 2,000,000 and total 500,000 give 500,000 * 100 /
                    // 2,000,000 = 25, published as the string "25".
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // A server that sends no length (-1) gets 0 until the download completes.
                    publishProgress("" + (int) (lengthOfFile > 0 ? (total * 100) / lengthOfFile : 0));

                    // writing data to file
                    output.write(data, 0, count);
                }

                output.flush();
                // closing streams
                output.close();
                input.close();
                // Scanned once the whole file is written.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/", fileName);
                // The scan broadcast carries a plain file Uri, unlike the FileProvider Uri that
                // onPostExecute builds for sharing.
                Uri fileUri = Uri.fromFile(file);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(fileUri);
                HD_VideoActivityvideo.this.sendBroadcast(mediaScanIntent);
                // Returns the same string used to open the output stream. onPostExecute turns it
                // back into a File to build the share Uri.
                return path;

            } catch (Exception e) {
                // Every failure, from a bad URL to a read or write error, ends here and is logged
                // by its message only.
                Log.e("Error: ", e.getMessage());
            }

            // If the copy throws, null is returned, so onPostExecute neither toasts nor shares.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(0);
            notificationBuilder.setProgress(100, 0, false);
            notificationManager.notify(notificationId, notificationBuilder.build());

            // Asks the media scanner to scan the external storage root before the copy starts, and
            // logs the path and Uri it reports back.
            MediaScannerConnection.scanFile(HD_VideoActivityvideo.this,
                    new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is always the integer string built in doInBackground, so parseInt
            // succeeds. Each call reposts under the same id with the new bar position.
            notificationBuilder.setProgress(100, Integer.parseInt(progress[0]), false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

        @Override
        protected void onPostExecute(String filepath) {
            Uri uri;
            dismissDialog(0);
            notificationBuilder.setContentText("Download complete");
            // Zero max and zero progress remove the bar, leaving only the completion text.
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
            // The completion text is posted and then removed under the same id, so no notification
            // remains after the task ends.
            notificationManager.cancel(notificationId);

            // A null path means doInBackground failed, so no toast or share follows.
            if (null != filepath) {

                // shareTarget is read now, when the download ends. It holds the value from the
                // click that started this task unless a later click changed it while the copy ran.
                switch (shareTarget) {
                    case 0:
                        Toast.makeText(HD_VideoActivityvideo.this, "Video Download successfully", Toast.LENGTH_SHORT).show();

                        break;

                    case 1:
                        //whatsapp code

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // From API 23 the file is exposed through FileProvider under the
                            // authority packageName + ".provider". That authority and its path
                            // configuration must match the manifest provider, or getUriForFile
                            // throws IllegalArgumentException. Older versions pass a file Uri.
                            uri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
                        } else {
                            uri = Uri.fromFile(new File(filepath));
                        }
                        Log.d("HD_VideoActivityvideo", "onPostExecute: ==========>> " + "" + uri + " " + filepath);

                        Intent shareWhatsApp = new Intent(Intent.ACTION_SEND);
                        // Any MIME type is allowed and the intent goes to one fixed package. If
                        // nothing there can take it, ActivityNotFoundException is caught and only
                        // logged.
                        shareWhatsApp.setType("*/*");
                        shareWhatsApp.setPackage("com.whatsapp");
                        // Gives the receiving app temporary read access to the content Uri built
                        // from the FileProvider authority.
                        shareWhatsApp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareWhatsApp.putExtra(Intent.EXTRA_STREAM, uri);

                        try {
                            startActivity(shareWhatsApp);
                        } catch (ActivityNotFoundException e) {
                            Log.e("HD_VideoActivityvideo", "onViewClicked: " + e.getMessage());
                        }

                        break;
                    case 2:
                        //share code

                        Uri shareUri = null;

                        // Same Uri choice as case 1: FileProvider from API 23, a plain file Uri
                        // below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            shareUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
                        else
                            shareUri = Uri.fromFile(new File(filepath));

                        try {
                            Intent chooserIntent = new Intent();
                            chooserIntent.setAction(Intent.ACTION_SEND);
                            chooserIntent.setType("*/*");
                            chooserIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                            chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(chooserIntent, "Share Status Video..."));

                        } catch (Exception e) {

                            Toast.makeText(HD_VideoActivityvideo.this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();

                        }

                        break;
                    case 3:
                        //facebook code

                        Uri FBUri = null;
                        // FileProvider from API 23, a plain file Uri below, as in the other cases.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            FBUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
                        else
                            FBUri = Uri.fromFile(new File(filepath));

                        try {
                            Intent fbIntent = new Intent(Intent.ACTION_SEND);
                            fbIntent.setType("*/*");
                            // Restricted to one package but still shown through a chooser. Any
                            // exception from startActivity shows the install toast.
                            fbIntent.setPackage("com.facebook.katana");
                            fbIntent.putExtra(Intent.EXTRA_STREAM, FBUri);

                            startActivity(Intent.createChooser(fbIntent, "Share Sound File"));

                        } catch (Exception e) {
                            Toast.makeText(HD_VideoActivityvideo.this, "Please install facebook first", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case 4:
                        // Instagram code

                        Uri instaUri = null;

                        // FileProvider from API 23, a plain file Uri below, as in the other cases.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            instaUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
                        else
                            instaUri = Uri.fromFile(new File(filepath));

                        try {
                            Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                            instagramIntent.setPackage("com.instagram.android");
                            // Typed video/mp4 and sent straight to one package. Any exception,
                            // including ActivityNotFoundException, shows the install toast.
                            instagramIntent.setType("video/mp4");
                            instagramIntent.putExtra(Intent.EXTRA_STREAM, instaUri);

                            startActivity(instagramIntent);
                        } catch (Exception e) {
                            Toast.makeText(HD_VideoActivityvideo.this, "Please install instagram first", Toast.LENGTH_SHORT).show();
                        }


                        break;
                    case 5:
                        //hike code

                        Uri hikeUri = null;

                        // FileProvider from API 23, a plain file Uri below, as in the other cases.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            hikeUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", new File(filepath));
                        else
                            hikeUri = Uri.fromFile(new File(filepath));

                        try {
                            Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                            hikeIntent.setPackage("com.bsb.hike");
                            // Same pattern as case 4: video/mp4 to one fixed package, with a toast
                            // on any exception.
                            hikeIntent.setType("video/mp4");
                            hikeIntent.putExtra(Intent.EXTRA_STREAM, hikeUri);

                            startActivity(hikeIntent);
                        } catch (Exception e) {
                            Toast.makeText(HD_VideoActivityvideo.this, "Please install hike first", Toast.LENGTH_SHORT).show();
                        }


                        break;
                }
            }
        }
    }


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(true);
                progressDialog.show();
                return progressDialog;
            default:
                // Only id 0 is ever requested in this activity, so other ids get no dialog.
                return null;
        }
    }

    @OnClick({R.id.ll_download, R.id.ll_share, R.id.ll_whatsapp, R.id.ll_instagram, R.id.ll_facebook,R.id.iv_back, R.id.ll_hike})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_download:
                shareTarget = 0;

                // The name is derived exactly as in DownloadTask, so a file saved earlier is
                // recognized here.
                String filename = URLUtil.guessFileName(videoItem.getVideo(), null, null);

                String path = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

                File f_path = new File(path);

                // listFiles returns null when the folder is missing or unreadable, and an empty
                // array when it holds no files. Both cases go straight to a download.
                if (f_path.listFiles() != null && f_path.listFiles().length > 0) {
                    boolean videoExists = false;
                    for (File file : f_path.listFiles()) {
                        Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());

                        // The match ignores case. Example: a URL ending in /clip.mp4 gives
                        // clip.mp4, which also matches a stored CLIP.MP4.
                        if (filename.equalsIgnoreCase(file.getName())) {

                            Toast.makeText(HD_VideoActivityvideo.this, "Video is already downloaded", Toast.LENGTH_SHORT).show();
                            videoExists = true;
                        }
                    }
                    // A download starts only when no stored name matched.
                    if (!videoExists) {
                        startDownload();
                    }
                } else {
                    startDownload();
                }

                break;
            case R.id.ll_share:
                shareTarget = 2;

                // Same name derivation and folder as the download branch. A match is shared
                // through a chooser without downloading again.
                String filename2 = URLUtil.guessFileName(videoItem.getVideo(), null, null);

                String path2 = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

                File f_path2 = new File(path2);

                if (f_path2.listFiles() != null && f_path2.listFiles().length > 0) {
                    boolean videoExists = false;
                    for (File file : f_path2.listFiles()) {
                        Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());

                        // The loop does not stop at the first match, so every name that matches
                        // opens its own chooser.
                        if (filename2.equalsIgnoreCase(file.getName())) {

                            Uri mediaUri;
                            // Same Uri choice as onPostExecute: FileProvider from API 23, a plain
                            // file Uri below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                mediaUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", file);
                            else
                                mediaUri = Uri.fromFile(file);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);


                            try {
                                startActivity(Intent.createChooser(shareIntent, "Share Status Video..."));
                            } catch (ActivityNotFoundException e) {
                                Log.e("HD_VideoActivityvideo", "onViewClicked: " + e.getMessage());
                            }
                            videoExists = true;
                        }
                    }
                    if (!videoExists) {
                        startDownload();
                    }
                } else {
                    startDownload();
                }


                break;
            case R.id.ll_whatsapp:
                // On a match the file goes straight to one fixed package. Here a missing app shows
                // an install toast, where onPostExecute only logs it.
                shareTarget = 1;

                String filename3 = URLUtil.guessFileName(videoItem.getVideo(), null, null);

                String path3 = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

                File f_path3 = new File(path3);

                if (f_path3.listFiles() != null && f_path3.listFiles().length > 0) {
                    boolean videoExists = false;
                    for (File file : f_path3.listFiles()) {
                        Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());

                        if (filename3.equalsIgnoreCase(file.getName())) {

                            Uri mediaUri;
                            // FileProvider from API 23, a plain file Uri below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                mediaUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", file);
                            else
                                mediaUri = Uri.fromFile(file);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.setPackage("com.whatsapp");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                startActivity(shareIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(HD_VideoActivityvideo.this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
                            }
                            videoExists = true;
                        }
                    }
                    if (!videoExists) {
                        startDownload();
                    }
                } else {
                    startDownload();
                }


                break;
            case R.id.ll_instagram:
                // Existing files are sent as video/mp4 to one package, the same as case 4 of
                // onPostExecute.
                shareTarget = 4;

                String filename5 = URLUtil.guessFileName(videoItem.getVideo(), null, null);

                String path5 = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

                File f_path5 = new File(path5);

                if (f_path5.listFiles() != null && f_path5.listFiles().length > 0) {
                    boolean videoExists = false;
                    for (File file : f_path5.listFiles()) {
                        Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());

                        if (filename5.equalsIgnoreCase(file.getName())) {


                            Uri mediaUri;
                            // FileProvider from API 23, a plain file Uri below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                mediaUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", file);
                            else
                                mediaUri = Uri.fromFile(file);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setPackage("com.instagram.android");
                            shareIntent.setType("video/mp4");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                            try {
                                startActivity(shareIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(HD_VideoActivityvideo.this, "Please install instagram first", Toast.LENGTH_SHORT).show();
                            }
                            videoExists = true;
                        }
                    }
                    if (!videoExists) {
                        startDownload();
                    }
                } else {
                    startDownload();
                }
                break;
            case R.id.ll_facebook:
                // On a match the file goes to one package through a chooser, the same as case 3 of
                // onPostExecute.
                shareTarget = 3;

                String filename4 = URLUtil.guessFileName(videoItem.getVideo(), null, null);

                String path4 = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

                File f_path4 = new File(path4);

                if (f_path4.listFiles() != null && f_path4.listFiles().length > 0) {
                    boolean videoExists = false;
                    for (File file : f_path4.listFiles()) {
                        Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());

                        if (filename4.equalsIgnoreCase(file.getName())) {


                            Uri mediaUri;
                            // FileProvider from API 23, a plain file Uri below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                mediaUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", file);
                            else
                                mediaUri = Uri.fromFile(file);

                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("*/*");
                            shareIntent.setPackage("com.facebook.katana");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                            try {
                                startActivity(Intent.createChooser(shareIntent, "Share Status video"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(HD_VideoActivityvideo.this, "Please install facebook first", Toast.LENGTH_SHORT).show();
                            }

                            videoExists = true;
                        }
                    }
                    if (!videoExists) {
                        startDownload();
                    }
                } else {
                    startDownload();
                }


                break;
            case R.id.ll_hike:
                // On a match the file is sent as video/mp4 to one package, the same as case 5 of
                // onPostExecute.
                shareTarget = 5;

                String filename6 = URLUtil.guessFileName(videoItem.getVideo(), null, null);

                String path6 = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

                File f_path6 = new File(path6);

                if (f_path6.listFiles() != null && f_path6.listFiles().length > 0) {
                    boolean videoExists = false;
                    for (File file : f_path6.listFiles()) {
                        Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());

                        if (filename6.equalsIgnoreCase(file.getName())) {


                            Uri hikeUri;
                            // FileProvider from API 23, a plain file Uri below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                hikeUri = FileProvider.getUriForFile(HD_VideoActivityvideo.this, HD_VideoActivityvideo.this.getApplicationContext().getPackageName() + ".provider", file);
                            else
                                hikeUri = Uri.fromFile(file);

                            try {
                                Intent hikeIntent = new Intent(Intent.ACTION_SEND);
                                hikeIntent.setPackage("com.bsb.hike");
                                hikeIntent.setType("video/mp4");
                                hikeIntent.putExtra(Intent.EXTRA_STREAM, hikeUri);

                                startActivity(hikeIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(HD_VideoActivityvideo.this, "Please install hike first", Toast.LENGTH_SHORT).show();
                            }


                            videoExists = true;
                        }
                    }
                    if (!videoExists) {
                        startDownload();
                    }
                } else {
                    startDownload();
                }



                break;
            case R.id.iv_back:
                // The on-screen back button follows the same rule as the system back key and
                // leaves fullscreen first.
                onBackPressed();
                break;

        }
    }

}

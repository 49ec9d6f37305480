/*
 * Plays one status video passed in as JSON and lets the user save it or send it to another app,
 * with an ad shown between the tap and the action. setUpScreen wires a banner, two interstitial
 * listeners, a view-count request and the video player. onViewClicked waits 800 ms behind a
 * loading dialog, then either shows an interstitial and records the chosen action in pendingAction
 * for runPendingAction to run when the ad closes, or runs the action at once. Each action first
 * looks for the file in the HPVideoStatus folder on external storage and shares it directly;
 * otherwise startDownload hands the URL to a service, and downloadReceiver uses downloadType to
 * decide what to do with the finished file.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.garvalor.hdvideostatus.InterstitialAdActivity;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.model.response.StatusResponse;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.status_videoservice.MyService_VideovIdSt;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The interstitialAd, adMobInterstitial and uiHelper fields used below are not declared here, so
 * they come from InterstitialAdActivity, which this class extends.
 */
public class VideoHdDownloadActivity extends InterstitialAdActivity {

    @BindView(R.id.txt_title)
    TextviewQuestrial txtTitle;
    @BindView(R.id.txt_title_hide)
    TextView txtTitleHide;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back_hide)
    ImageView ivBackHide;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    UniversalVideoView videoView;
    @BindView(R.id.media_controller)
    UniversalMediaController mediaController;
    @BindView(R.id.video_layout)
    FrameLayout videoLayout;
    /**
     * videoPlayer, videoLayoutView and videoController are looked up again in setUpScreen with the
     * same ids as the bound videoView, videoLayout and mediaController, so each pair refers to the
     * same view.
     */
    private UniversalVideoView videoPlayer;
    private View videoLayoutView;
    private UniversalMediaController videoController;
    private boolean isFullscreen;
    /**
     * Parsed from the intent extra in setUpScreen; stays null when the "videostatus" extra is
     * absent.
     */
    private Uri videoUri;

    /**
     * Action codes read by runPendingAction: 1 download, 2 chooser, 3 WhatsApp, 4 Facebook, 5
     * Instagram, 6 Hike. -1 matches no case there. This numbering differs from downloadType's, so
     * the two must not be mixed.
     */
    private int pendingAction = -1;
    private ProgressDialog progressDialog;
    /**
     * Height in pixels given to the video layout when it leaves fullscreen. Layout params take raw
     * pixels, so 600 covers a different physical height on screens of different density.
     */
    private int collapsedHeight = 600;

    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.ll_instagram)
    LinearLayout llInstagram;
    @BindView(R.id.ll_hike)
    LinearLayout llHike;
    @BindView(R.id.ll_whatsapp)
    LinearLayout llWhatsapp;
    @BindView(R.id.ll_facebook)
    LinearLayout llFacebook;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.linear_download)
    LinearLayout linearDownload;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Set by each action method before it may start a download, and read by downloadReceiver when
     * the file arrives: 0 toast only, 1 WhatsApp, 2 chooser, 3 Facebook, 4 Instagram, 5 Hike.
     * Because it is one field, the latest action decides how the next finished download is
     * handled.
     */
    private int downloadType = 0;
    File storageDir = Environment.getExternalStorageDirectory();
    int selectedOption = 1;
    /**
     * Static, so the last URL handed to the service is shared by every instance of this activity.
     */
    private static String videoUrl;

    /**
     * Created only when the "videostatus" extra is present.
     */
    private ApiService apiService;

    /**
     * Decoded from the intent extra; every action method derives the file name from its getVideo()
     * URL.
     */
    private VideoItem videoStatus;

    private Gson gson;

    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    private AdView adView;

    /**
     * Shown for the 800 ms before onViewClicked decides whether an interstitial can be displayed.
     */
    private Dialog adLoadingDialog;

    /**
     * Order matters here: the intent extra must be parsed before the player block at the end,
     * because that block hands videoUri to the player and starts playback.
     */
    private void setUpScreen() {

        adLoadingDialog = new Dialog(this);
        adLoadingDialog.setContentView(R.layout.dialog_ads);
        // Not cancelable, so back cannot close it; the delayed runnable in onViewClicked dismisses
        // it.
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ivBack.setVisibility(View.VISIBLE);
        gson = new Gson();

        // The banner is built in code and added to banner_container. The listener below shows the
        // container only once an ad loads and hides it on error.
        adView = new AdView(this, getResources().getString(R.string.fb_bannerAds_id), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                bannerContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();

        // Both interstitial listeners do the same on close: run the action recorded in
        // pendingAction, then request a fresh ad so a later tap can show one. The action runs
        // before the reload is requested.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("HD_VideoActivityvideo", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("HD_VideoActivityvideo", "Interstitial ad dismissed.");
                // pendingAction still holds the code set by the tap that showed this ad. It is not
                // reset afterwards, but each tap that shows an ad overwrites it first.
                runPendingAction(pendingAction);
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load only logs; onViewClicked then falls back to AdMob, or
                // runs the action without an ad.
                Log.e("HD_VideoActivityvideo", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("HD_VideoActivityvideo", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("HD_VideoActivityvideo", "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("HD_VideoActivityvideo", "Interstitial ad impression logged!");

            }
        });

        // Only onAdClosed acts, mirroring onInterstitialDismissed. Load failures are ignored, so a
        // later tap skips this network unless it has an ad ready.
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                runPendingAction(pendingAction);

                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });

        // The extra is a VideoItem serialised as JSON; Gson rebuilds it. Without the extra,
        // videoStatus and videoUri stay null and no view count is sent.
        if (getIntent().getStringExtra("videostatus") != null) {
            String videoStatusJson = getIntent().getStringExtra("videostatus");
            videoStatus = gson.fromJson(videoStatusJson, VideoItem.class);
            videoUri = Uri.parse(videoStatus.getVideo());
            txtTitle.setText(videoStatus.getTitle());

            // The view count is raised once each time the screen is set up, asynchronously through
            // Retrofit's enqueue. Its outcome is only logged, so a failure never affects playback.
            apiService = ApiClient.getRetrofit().create(ApiService.class);

            Call<StatusResponse> viewCountCall = apiService.incrementViewCount(videoStatus.getId());

            viewCountCall.enqueue(new Callback<StatusResponse>() {
                @Override
                public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                    // Non-2xx responses are dropped silently; a 2xx whose body reports getStatus()
                    // false logs an error.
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

        videoLayoutView = findViewById(R.id.video_layout);
        videoPlayer = findViewById(R.id.videoView);
        videoController = findViewById(R.id.media_controller);
        videoPlayer.setMediaController(videoController);
        // Playback starts as soon as the screen is set up, with no user tap.
        videoPlayer.setVideoURI(videoUri);
        videoPlayer.start();

        // Every callback only logs except onScaleChange, which resizes the layout and toggles the
        // toolbar.
        videoPlayer.setVideoViewCallback(new UniversalVideoView.VideoViewCallback() {
            @Override
            public void onPause(MediaPlayer mediaPlayer) {
                Log.d("HD_VideoActivityvideo", "onPause UniversalVideoView callback");

            }

            @Override
            public void onScaleChange(boolean isFullscreen) {
                // Remembered so that the back button can leave fullscreen first
                VideoHdDownloadActivity.this.isFullscreen = isFullscreen;
                // Computed once and applied to both the back button and the toolbar: hidden in
                // fullscreen, shown again otherwise.
                int visibility = isFullscreen ? View.GONE : View.VISIBLE;
                // In fullscreen the layout fills its parent both ways. Leaving it restores full
                // width and collapsedHeight, so the inline height becomes 600 px rather than
                // whatever the XML declared.
                if (isFullscreen) {
                    ViewGroup.LayoutParams layoutParams = videoLayoutView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoLayoutView.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = videoLayoutView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = collapsedHeight;
                    videoLayoutView.setLayoutParams(layoutParams);
                }

                ivBack.setVisibility(visibility);
                toolbar.setVisibility(visibility);

            }

            @Override
            public void onStart(MediaPlayer mediaPlayer) {
                Log.d("HD_VideoActivityvideo", "onStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingStart(MediaPlayer mediaPlayer) {
                Log.d("HD_VideoActivityvideo", "onBufferingStart UniversalVideoView callback");
            }

            @Override
            public void onBufferingEnd(MediaPlayer mediaPlayer) {
                Log.d("HD_VideoActivityvideo", "onBufferingEnd UniversalVideoView callback");
            }
        });

    }

    /**
     * Records downloadType 5 first, so that if no local copy exists, the download started at the
     * end is sent to Hike once downloadReceiver reports the file. A stored file matches when its
     * name equals, ignoring case, the name URLUtil.guessFileName derives from the video URL; a URL
     * ending in /clip.mp4 matches a stored CLIP.mp4 as well as clip.mp4.
     */
    private void shareCachedVideoToHike() {

        downloadType = 5;
        String videoName = URLUtil.guessFileName(videoStatus.getVideo(), null, null);

        File VideoFile;
        boolean isDownloaded = false;

        String dir = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

        File f = new File(dir);
        // listFiles returns null when the folder does not exist or cannot be read. That case and
        // an empty folder both fall through to startDownload.
        if (f.listFiles() != null && f.listFiles().length > 0) {
            for (File file : f.listFiles()) {
                Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());
                // A local match is shared straight to the Hike package as video/mp4, and no
                // download happens.
                if (videoName.equalsIgnoreCase(file.getName())) {
                    VideoFile = new File(file.getAbsolutePath());

                    Uri shareUri;
                    // From API 23 a content Uri comes from FileProvider, whose authority must
                    // equal package name + ".provider" as declared for the app's provider. Below
                    // 23 Uri.fromFile gives a file:// Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        shareUri = FileProvider.getUriForFile(this,
                                getApplicationContext().getPackageName() + ".provider", new File(VideoFile.getAbsolutePath()));

                    } else {
                        shareUri = Uri.fromFile(VideoFile);
                    }

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("com.bsb.hike");
                    share.setType("video/mp4");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);

                    // If Hike is missing, startActivity throws and the toast is shown.
                    // isDownloaded is still set below, so a missing app never triggers a download.
                    try {
                        startActivity(share);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Please install hike first", Toast.LENGTH_SHORT).show();

                    }
                    isDownloaded = true;
                }
            }

            // Returning skips startDownload; reaching the end means no file in the folder matched.
            if (isDownloaded) {
                return;
            }
        }

        startDownload();
    }


    /**
     * Same lookup as shareCachedVideoToHike. downloadType 4 makes downloadReceiver send a freshly
     * downloaded file to the Instagram package.
     */
    private void shareCachedVideoToInstagram() {

        downloadType = 4;
        String videoName = URLUtil.guessFileName(videoStatus.getVideo(), null, null);

        File VideoFile;
        boolean isDownloaded = false;

        String dir = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

        File f = new File(dir);
        if (f.listFiles() != null && f.listFiles().length > 0) {
            for (File file : f.listFiles()) {
                Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());
                if (videoName.equalsIgnoreCase(file.getName())) {
                    VideoFile = new File(file.getAbsolutePath());

                    Uri shareUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        shareUri = FileProvider.getUriForFile(this,
                                getApplicationContext().getPackageName() + ".provider", new File(VideoFile.getAbsolutePath()));

                    } else {
                        shareUri = Uri.fromFile(VideoFile);
                    }

                    // Restricted to the Instagram package with type video/mp4. Any exception from
                    // startActivity, not only a missing app, shows the install toast.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("com.instagram.android");
                    share.setType("video/mp4");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);

                    try {
                        startActivity(share);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Please install instagram first", Toast.LENGTH_SHORT).show();
                    }
                    isDownloaded = true;
                }
            }

            if (isDownloaded) {
                return;
            }
        }

        startDownload();
    }

    /**
     * Same lookup. downloadType 3 routes a fresh download to the Facebook branch of
     * downloadReceiver.
     */
    private void shareCachedVideoToFacebook() {

        downloadType = 3;
        String videoName = URLUtil.guessFileName(videoStatus.getVideo(), null, null);

        File VideoFile;
        boolean isDownloaded = false;

        String dir = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

        File f = new File(dir);
        if (f.listFiles() != null && f.listFiles().length > 0) {
            for (File file : f.listFiles()) {
                Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());
                if (videoName.equalsIgnoreCase(file.getName())) {
                    VideoFile = new File(file.getAbsolutePath());

                    Uri shareUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        shareUri = FileProvider.getUriForFile(this,
                                getApplicationContext().getPackageName() + ".provider", new File(VideoFile.getAbsolutePath()));

                    } else {
                        shareUri = Uri.fromFile(VideoFile);
                    }

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    share.setPackage("com.facebook.katana");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);

                    try {
                        startActivity(Intent.createChooser(share, "Share Status video"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Please install facebook first", Toast.LENGTH_SHORT).show();
                    }
                    isDownloaded = true;
                }
            }

            if (isDownloaded) {
                return;
            }
        }

        startDownload();
    }

    /**
     * Same lookup. downloadType 1 routes a fresh download to the WhatsApp branch of
     * downloadReceiver.
     */
    private void shareCachedVideoToWhatsapp() {

        downloadType = 1;
        String videoName = URLUtil.guessFileName(videoStatus.getVideo(), null, null);

        File VideoFile;
        boolean isDownloaded = false;

        String dir = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

        File f = new File(dir);
        if (f.listFiles() != null && f.listFiles().length > 0) {
            for (File file : f.listFiles()) {
                Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());
                if (videoName.equalsIgnoreCase(file.getName())) {
                    VideoFile = new File(file.getAbsolutePath());

                    Uri shareUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        shareUri = FileProvider.getUriForFile(this,
                                getApplicationContext().getPackageName() + ".provider", new File(VideoFile.getAbsolutePath()));

                    } else {
                        shareUri = Uri.fromFile(VideoFile);
                    }

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // Grants the receiving app read access to the content Uri that FileProvider
                    // returns on API 23 and above.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // Only ActivityNotFoundException is caught here, unlike the Hike, Instagram
                    // and Facebook methods, which catch any Exception.
                    try {
                        startActivity(share);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
                    }
                    isDownloaded = true;
                }
            }

            if (isDownloaded) {
                return;
            }
        }

        startDownload();
    }

    /**
     * Same lookup. downloadType 2 makes downloadReceiver open the system chooser for a fresh
     * download.
     */
    private void shareCachedVideoViaChooser() {
        downloadType = 2;
        String videoName = URLUtil.guessFileName(videoStatus.getVideo(), null, null);

        File VideoFile;
        boolean isDownloaded = false;

        String dir = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

        File f = new File(dir);
        if (f.listFiles() != null && f.listFiles().length > 0) {
            for (File file : f.listFiles()) {
                Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());
                if (videoName.equalsIgnoreCase(file.getName())) {
                    VideoFile = new File(file.getAbsolutePath());

                    Uri shareUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        shareUri = FileProvider.getUriForFile(this,
                                getApplicationContext().getPackageName() + ".provider", new File(VideoFile.getAbsolutePath()));

                    } else {
                        shareUri = Uri.fromFile(VideoFile);
                    }

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("*/*");
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);

                    try {
                        startActivity(Intent.createChooser(share, "Share Status Video..."));
                    } catch (ActivityNotFoundException ex) {
                        Log.e("HD_VideoActivityvideo", "onViewClicked: " + ex.getMessage());
                    }
                    isDownloaded = true;
                }
            }

            if (isDownloaded) {
                return;
            }
        }

        startDownload();
    }

    /**
     * Download only. An existing copy just produces a toast. Otherwise the file is fetched, and
     * downloadType 0 makes downloadReceiver show a success toast when it arrives.
     */
    private void checkExistingDownload() {
        downloadType = 0;
        String videoName = URLUtil.guessFileName(videoStatus.getVideo(), null, null);

        boolean isDownloaded = false;

        String dir = Environment.getExternalStorageDirectory().toString() + "/HPVideoStatus/";

        File f = new File(dir);
        if (f.listFiles() != null && f.listFiles().length > 0) {
            for (File file : f.listFiles()) {
                Log.d("HD_VideoActivityvideo", "doInBackground:================>> " + file.getName());
                // The loop does not break, so a toast appears for each name that matches ignoring
                // case.
                if (videoName.equalsIgnoreCase(file.getName())) {
                    Toast.makeText(this, "Video is already downloaded", Toast.LENGTH_SHORT).show();
                    isDownloaded = true;
                }
            }

            if (isDownloaded) {
                return;
            }
        }

        startDownload();

    }

    /**
     * Hands the video URL to MyService_VideovIdSt, which does the download. downloadReceiver then
     * tracks its progress broadcasts and acts on its result according to downloadType.
     */
    private void startDownload() {
        // Passes only while the storage is mounted for writing.
        if (isExternalStorageWritable() && !isExternalStorageReadOnly()) {

            videoUrl = videoStatus.getVideo();

            // Shows the progress row that downloadReceiver fills with percentages and hides on
            // completion or failure.
            linearDownload.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);

            // Scans the external storage root, not the video file, and the completion callback
            // only logs. This does not depend on the download that starts next.
            MediaScannerConnection.scanFile(this, new String[]{Environment.getExternalStorageDirectory().toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

            // The service receives only the URL under "url"; the file path comes back later in the
            // broadcast's "filepath" extra.
            Intent intent = new Intent(this, MyService_VideovIdSt.class);
            intent.putExtra("url", videoUrl);
            startService(intent);

        } else {
            Toast.makeText(this, "Sorry, You can not download this video.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * True only in the MEDIA_MOUNTED_READ_ONLY state.
     */
    private static boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    /**
     * True only in the MEDIA_MOUNTED state, which already excludes a read-only mount.
     */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Resolves both paths canonically, so ".." segments and symbolic links are followed before
     * comparing. The target must lie below the folder: the folder itself fails, as does a sibling
     * such as HPVideoStatus2. For example, HPVideoStatus/../x.mp4 resolves to x.mp4 in the storage
     * root and returns false. Any IOException during resolution also yields false.
     */
    private static boolean isInDownloadDir(String path) {
        try {
            File base = new File(Environment.getExternalStorageDirectory(), "HPVideoStatus").getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The parameter shadows the field of the same name; both ad listeners pass the field. A value
     * outside 1 to 6, including the initial -1, does nothing.
     */
    public void runPendingAction(int pendingAction) {

        switch (pendingAction) {
            case 1:
                checkExistingDownload();
                break;

            case 2:
                shareCachedVideoViaChooser();
                break;

            case 3:
                shareCachedVideoToWhatsapp();
                break;

            case 4:
                shareCachedVideoToFacebook();
                break;

            case 5:
                shareCachedVideoToInstagram();
                break;

            case 6:
                shareCachedVideoToHike();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen; onScaleChange then restores the toolbar and
        // the collapsed height. A second press finishes the activity.
        if (this.isFullscreen) {
            videoPlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download);
        // Binding must come before setUpScreen, which uses the bound views.
        ButterKnife.bind(this);

        setUpScreen();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 builds a spinner dialog that is cancelable and shows itself; any other id returns
        // null, so no dialog is created.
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
                return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registration in onResume. Broadcasts sent while the activity is paused
        // are not received.
        unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listens only for the "com.videostatus.service.receiver" action, which the download
        // service's broadcasts must use.
        registerReceiver(downloadReceiver, new IntentFilter("com.videostatus.service.receiver"));

    }

    /**
     * Reads three extras: "result", "filepath" and "progress". A result of 0 carries progress, and
     * Activity.RESULT_OK carries the finished file's path.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt returns 0 when "result" is missing, so such a broadcast is treated as a
                // progress update.
                int resultCode = bundle.getInt("result");
                String path = bundle.getString("filepath");
                // 0 is a progress update, or a failed download's result (progress " ")
                if (resultCode == 0) {

                    String progress = bundle.getString("progress");
                    // A failed download's result broadcast carries " " as its progress; it only
                    // ends the progress row.
                    if (" ".equals(progress)) {
                        linearDownload.setVisibility(View.GONE);
                        pb.setVisibility(View.GONE);
                        return;
                    }
                    // A progress of "42" shows "42%" and moves the bar to 42 of its default
                    // maximum of 100.
                    tvProgress.setText(Integer.parseInt(progress) + "%");
                    pb.setProgress(Integer.parseInt(progress));
                }

                // Activity.RESULT_OK is -1, so this branch never overlaps the progress branch
                // above. Completion always hides the progress row, even when the path check below
                // fails.
                if (resultCode == Activity.RESULT_OK) {
                    linearDownload.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);

                    // A missing path, or one outside HPVideoStatus, ends handling with no toast
                    // and no share.
                    if (path != null && isInDownloadDir(path)) {

                        // downloadType still holds the code from the action method that started
                        // the download, so the file goes to the app chosen by the last tap.
                        switch (downloadType) {
                            case 0:
                                Toast.makeText(VideoHdDownloadActivity.this, "Video Download successfully", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                Uri shareUri;
                                // Uri choice as in the action methods: a FileProvider content Uri
                                // from API 23, a file Uri below it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    shareUri = FileProvider.getUriForFile(VideoHdDownloadActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", new File(path));

                                } else {
                                    shareUri = Uri.fromFile(new File(path));
                                }

                                Log.d("HD_VideoActivityvideo", "onPostExecute: ==========>> " + shareUri + " " + path);

                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.setType("*/*");
                                share.setPackage("com.whatsapp");
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share.putExtra(Intent.EXTRA_STREAM, shareUri);
                                try {
                                    startActivity(share);
                                } catch (ActivityNotFoundException ex) {
                                    Log.e("HD_VideoActivityvideo", "onViewClicked: " + ex.getMessage());
                                }
                                break;
                            case 2:
                                Uri chooserUri;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    chooserUri = FileProvider.getUriForFile(VideoHdDownloadActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", new File(path));

                                } else {
                                    chooserUri = Uri.fromFile(new File(path));
                                }

                                // Any exception while opening the chooser is caught and reported
                                // with a toast.
                                try {
                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.setType("*/*");
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, chooserUri);
                                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(shareIntent, "Share Status Video..."));
                                } catch (Exception e) {
                                    Toast.makeText(VideoHdDownloadActivity.this, "Please install whatsapp first", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 3:
                                Uri facebookUri;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    facebookUri = FileProvider.getUriForFile(VideoHdDownloadActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", new File(path));

                                } else {
                                    facebookUri = Uri.fromFile(new File(path));
                                }

                                // The Facebook share is wrapped in a chooser, like
                                // shareCachedVideoToFacebook.
                                try {
                                    Intent share3 = new Intent(Intent.ACTION_SEND);
                                    share3.setType("*/*");
                                    share3.setPackage("com.facebook.katana");
                                    share3.putExtra(Intent.EXTRA_STREAM, facebookUri);

                                    startActivity(Intent.createChooser(share3, "Share Sound File"));
                                } catch (Exception e) {
                                    Toast.makeText(VideoHdDownloadActivity.this, "Please install facebook first", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case 4:
                                Uri instagramUri;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    instagramUri = FileProvider.getUriForFile(VideoHdDownloadActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", new File(path));

                                } else {
                                    instagramUri = Uri.fromFile(new File(path));
                                }

                                // Any exception from startActivity, including a missing Instagram
                                // app, shows the install toast.
                                try {
                                    Intent share4 = new Intent(Intent.ACTION_SEND);
                                    share4.setPackage("com.instagram.android");
                                    share4.setType("video/mp4");
                                    share4.putExtra(Intent.EXTRA_STREAM, instagramUri);
                                    startActivity(share4);
                                } catch (Exception e) {
                                    Toast.makeText(VideoHdDownloadActivity.this, "Please install instagram first", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 5:
                                Uri hikeUri;

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    hikeUri = FileProvider.getUriForFile(VideoHdDownloadActivity.this,
                                            getApplicationContext().getPackageName() + ".provider", new File(path));

                                } else {
                                    hikeUri = Uri.fromFile(new File(path));
                                }

                                // Any exception from startActivity, including a missing Hike app,
                                // shows the install toast.
                                try {
                                    Intent share5 = new Intent(Intent.ACTION_SEND);
                                    share5.setPackage("com.bsb.hike");
                                    share5.setType("video/mp4");
                                    share5.putExtra(Intent.EXTRA_STREAM, hikeUri);
                                    startActivity(share5);
                                } catch (Exception e) {
                                    Toast.makeText(VideoHdDownloadActivity.this, "Please install hike first", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                    }

                }
            }


        }
    };

    @OnClick({R.id.iv_back, R.id.ll_download, R.id.ll_whatsapp, R.id.ll_facebook, R.id.ll_share, R.id.ll_instagram, R.id.ll_hike})
    public void onViewClicked(View view) {
        // Every button but back requires a connection; offline, each other click only shows a
        // toast.
        if (view.getId() == R.id.iv_back || uiHelper.isNetworkAvailable()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                // Every button other than back follows this pattern. Show the dialog; after 800
                // ms, dismiss it and show the Facebook interstitial if loaded, else the AdMob one.
                // With neither ready, run the action now and return without touching
                // pendingAction. The Handler is created on the main thread, so the runnable may
                // touch views.
                case R.id.ll_download:
                    adLoadingDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLoadingDialog.dismiss();
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {
                                checkExistingDownload();
                                return;
                            }
                            // Assigned right after show(). The ad's dismiss or close callback,
                            // which comes only when the user closes the ad, reads this value to
                            // run the download.
                            pendingAction = 1;
                        }
                    }, 800);
                    break;
                case R.id.ll_whatsapp:
                    adLoadingDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLoadingDialog.dismiss();

                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {
                                shareCachedVideoToWhatsapp();
                                return;
                            }
                            // Code 3 makes runPendingAction call shareCachedVideoToWhatsapp after
                            // the ad closes.
                            pendingAction = 3;
                        }
                    }, 800);
                    break;


                case R.id.ll_facebook:
                    adLoadingDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLoadingDialog.dismiss();

                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {
                                shareCachedVideoToFacebook();
                                return;
                            }
                            // Code 4 makes runPendingAction call shareCachedVideoToFacebook after
                            // the ad closes.
                            pendingAction = 4;
                        }
                    }, 800);
                    break;


                case R.id.ll_share:
                    adLoadingDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLoadingDialog.dismiss();

                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {
                                shareCachedVideoViaChooser();
                                return;
                            }
                            // Code 2 makes runPendingAction call shareCachedVideoViaChooser after
                            // the ad closes.
                            pendingAction = 2;
                        }
                    }, 800);
                    break;

                case R.id.ll_instagram:
                    adLoadingDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLoadingDialog.dismiss();

                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {
                                shareCachedVideoToInstagram();
                                return;
                            }
                            // Code 5 makes runPendingAction call shareCachedVideoToInstagram after
                            // the ad closes.
                            pendingAction = 5;
                        }
                    }, 800);
                    break;

                case R.id.ll_hike:
                    adLoadingDialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adLoadingDialog.dismiss();

                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {
                                shareCachedVideoToHike();
                                return;
                            }
                            // Code 6 makes runPendingAction call shareCachedVideoToHike after the
                            // ad closes.
                            pendingAction = 6;
                        }
                    }, 800);
                    break;
            }

        } else {
            // Reached only for non-back buttons while offline; no dialog, ad or action follows.
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}

/* Stand-in for UniversalVideoView (com.universalvideoview, not served anywhere): a VideoView that plays the URI or
   path it is given, drives a UniversalMediaController, and reports start, pause, buffering and fullscreen changes to
   its VideoViewCallback. */
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {

        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private UniversalMediaController mediaController;
    private VideoViewCallback videoViewCallback;
    /** The player of the current video, known once it is prepared; callbacks are only reported with it. */
    private MediaPlayer mediaPlayer;
    boolean fullscreen;
    private int orientationBeforeFullscreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // VideoView calls start() again once prepared when start() was asked for before; that second call reports
        // onStart with the player captured here.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (videoViewCallback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        videoViewCallback.onBufferingStart(mp);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        videoViewCallback.onBufferingEnd(mp);
                    }
                }
                return false;
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaController != null) {
                    mediaController.showPlaying(false);
                }
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        mediaController = controller;
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        videoViewCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (mediaController != null) {
            mediaController.showPlaying(true);
        }
        if (videoViewCallback != null && mediaPlayer != null) {
            videoViewCallback.onStart(mediaPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mediaController != null) {
            mediaController.showPlaying(false);
        }
        if (videoViewCallback != null && mediaPlayer != null) {
            videoViewCallback.onPause(mediaPlayer);
        }
    }

    /**
     * Fullscreen turns the screen to landscape and hides the status bar; leaving it restores the orientation asked
     * for before. The callback's onScaleChange resizes the layout.
     */
    public void setFullscreen(boolean fullscreen) {
        Activity activity = findActivity(getContext());
        if (activity != null && fullscreen != this.fullscreen) {
            if (fullscreen) {
                orientationBeforeFullscreen = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.setRequestedOrientation(orientationBeforeFullscreen);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        this.fullscreen = fullscreen;
        if (videoViewCallback != null) {
            videoViewCallback.onScaleChange(fullscreen);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

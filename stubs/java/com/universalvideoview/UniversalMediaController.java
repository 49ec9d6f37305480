/* Stand-in for UniversalVideoView's UniversalMediaController (com.universalvideoview, not served anywhere): a bar at
   the bottom of the video with a play/pause button and a fullscreen toggle for the UniversalVideoView it is given. */
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class UniversalMediaController extends FrameLayout {

    private final ImageButton playPauseButton;
    private UniversalVideoView videoView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.argb(0x80, 0, 0, 0));

        playPauseButton = new ImageButton(context);
        playPauseButton.setBackgroundColor(Color.TRANSPARENT);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        bar.addView(playPauseButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View spacer = new View(context);
        bar.addView(spacer, new LinearLayout.LayoutParams(0, 0, 1f));

        ImageButton fullscreenButton = new ImageButton(context);
        fullscreenButton.setBackgroundColor(Color.TRANSPARENT);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    videoView.setFullscreen(!videoView.fullscreen);
                }
            }
        });
        bar.addView(fullscreenButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(bar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
    }

    void showPlaying(boolean playing) {
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}

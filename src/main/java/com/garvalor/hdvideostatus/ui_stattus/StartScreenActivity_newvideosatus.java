/*
 * Shows a start screen with a logo, then opens MainActivity_HD_VIdeo after 6000 ms and finishes
 * itself. The delayed launch is posted through a Handler in onResume and removed in onStop and
 * onDestroy. Leaving the screen before it fires cancels the launch, and returning restarts the
 * full wait.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvalor.hdvideostatus.R;

public class StartScreenActivity_newvideosatus extends AppCompatActivity {

    @BindView(R.id.txt_logo)
    ImageView txtLogo;

    private Handler handler;
    private Runnable launchRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startscreen);
        ButterKnife.bind(this);
        // Zero for both animations turns off the window transition for this screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Called on every onResume, so the 6-second wait starts over each time the screen comes back.
     * A launch still pending from an earlier resume is dropped, so the main screen opens once.
     */
    private void scheduleLaunch() {
        if (handler != null) {
            handler.removeCallbacks(launchRunnable);
        }
        handler = new Handler();
        launchRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartScreenActivity_newvideosatus.this, MainActivity_HD_VIdeo.class));
                // Finishing removes the start screen from the back stack, so back from the main
                // screen does not return here.
                finish();
            }
        };
        handler.postDelayed(launchRunnable, 6000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleLaunch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the launch while the screen is not visible; the next onResume posts a fresh one.
        if (handler != null) {
            handler.removeCallbacks(launchRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(launchRunnable);
        }
    }
}

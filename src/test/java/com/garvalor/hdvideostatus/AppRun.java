/*
 * Drives the app end to end under Robolectric with native graphics. It starts the local backend
 * and launches the splash activity. It then advances the main looper six seconds so the splash
 * starts its successor, launches that intent as MainActivity_HD_VIdeo, and waits for the feed to
 * show a first row with a loaded image.
 */
package com.garvalor.hdvideostatus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvalor.hdvideostatus.ui_stattus.MainActivity_HD_VIdeo;
import com.garvalor.hdvideostatus.ui_stattus.StartScreenActivity_newvideosatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run (README: "Run the app"): starts the app from its launcher under Robolectric
 * against the backend stand-in, follows it to the main screen with its feed loaded, and saves a PNG
 * of each screen it shows in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestBackend.start();
        Activity splash = Robolectric.buildActivity(StartScreenActivity_newvideosatus.class).setup().get();
        save(splash, "1-splash");
        // Idling advances Robolectric's clock, so any delayed post the splash makes within six
        // seconds runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Robolectric records started activities instead of launching them, so the next screen is
        // built by hand from the recorded intent. This returns null if the splash started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class, next).setup().get();
        RecyclerView feed = main.findViewById(R.id.rv_video);
        // The feed counts as loaded only when its first row's image has a drawable, meaning the
        // image load has finished too.
        TestBackend.idleUntil(() -> feed.getChildCount() > 0
                && ((ImageView) feed.getChildAt(0).findViewById(R.id.iv_status)).getDrawable() != null);
        save(main, "2-main");
    }

    /** No frame is drawn here, so layout animations never advance: show them as they end. */
    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setLayoutAnimation(null);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured at the window's current size, so the bitmap below matches it exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Runs after measure and before draw, so children render in their final position and
        // alpha.
        endAnimations(root);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + new File(dir, name + ".png").getAbsolutePath());
    }
}
